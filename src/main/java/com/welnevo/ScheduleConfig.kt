package com.welnevo

/**
 * Tells how tasks should be scheduled.
 * @param initialDelayInMillis InitialDelay in millis.
 * @param repeatPeriodInMillis how frequently should the task be periodically repeated
 * @param repeatCount how many times should the task repeat after initialDelay. Defaults to -1
 * @param manualExecution determines whether the task should only be triggered manually
 * @param consentRequired determines whether starting this task require consent
 * @param spacingDelayInMillis delay added to the start of the task
 * @param scheduleType how the job is going to be scheduled.
 */
data class ScheduleConfig(
    val initialDelayInMillis: Long = 0L,
    val repeatPeriodInMillis: Long = 0L,
    val repeatCount: Int = -1,
    val manualExecution: Boolean = false,
    val consentRequired: Boolean = true,
    val scheduleType: String = "ROLLING_WINDOW",
    val spacingDelayInMillis: Long = 0L
)
