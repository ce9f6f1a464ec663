package com.welnevo

/**
 * Result of a job that a trigger started: the shared job fields plus the trigger's type.
 */
internal data class TriggeredJob(
    override val id: Long,
    override val taskId: Long,
    override val timeOfResult: Long,
    override val taskName: String,
    override val jobType: String,
    override val dataEndpoint: String,
    @JvmField val triggerType: String,
) : JobResult2()
