package com.welnevo

import android.os.Bundle

/**
 * One task to run, as described by a job's extras.
 */
data class JobRequest(
    val jobTag: String,
    val taskType: TaskType?,
    val payload: Bundle,
)
