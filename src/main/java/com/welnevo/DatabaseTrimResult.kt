package com.welnevo

/**
 * The result of one TRIM_DATABASE_TABLES run: which task it was and when it finished.
 */
class DatabaseTrimResult(
    override val taskId: Long,
    override val taskName: String,
    override val timeOfResult: Long,
) : JobResult2() {
    override val jobType: String get() = "TRIM_DATABASE_TABLES"
}
