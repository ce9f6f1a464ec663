package com.welnevo

import org.json.JSONObject

/**
 * A result the SDK stores and uploads. Job results give their id, task, type, endpoint and time
 * and add their fields in appendToJson; action records (such as SendResultsTask) give their job
 * id, session, duration and time and add their fields in populateJson. Each side's members
 * default from the other's, so both kinds map the same way.
 */
abstract class JobResult2 {
    open val jobId: Long get() = 0L
    open val sessionId: String get() = ""
    open val duration: Long get() = 0L
    open val timestamp: Long get() = 0L
    open val action: String get() = ""
    open val label: String get() = ""

    open val id: Long get() = jobId
    open val taskId: Long get() = jobId
    open val taskName: String get() = action
    open val jobType: String get() = action
    open val dataEndpoint: String get() = ""
    open val timeOfResult: Long get() = timestamp
    open val jobName: String get() = jobType

    open fun populateJson(json: JSONObject) {}

    /**
     * Action records add their session, duration and label, then their own fields.
     */
    open fun appendToJson(json: JSONObject) {
        if (sessionId.isNotEmpty()) json.put("session_id", sessionId)
        if (duration != 0L) json.put("duration", duration)
        if (label.isNotEmpty()) json.put("label", label)
        populateJson(json)
    }

    fun toJson(): JSONObject =
        JSONObject()
            .put("id", id)
            .put("task_id", taskId)
            .put("task_name", taskName)
            .put("job_type", jobType)
            .put("data_endpoint", dataEndpoint)
            .put("time_of_result", timeOfResult)
            .also { appendToJson(it) }
}
