package com.welnevo

import android.os.Bundle

/**
 * Turns job extras into a JobRequest and back: EXECUTION_TYPE names the task, JOB_TAG tags it and
 * PAYLOAD carries its arguments.
 */
class JobBundleRegistry {
    fun toBundle(request: JobRequest): Bundle =
        Bundle().apply {
            BundleUtils.putExecutionType(this, request.taskType)
            putString(JOB_TAG, request.jobTag)
            putBundle(PAYLOAD, request.payload)
        }

    /**
     * Null extras give null. An unknown task name gives a request without a task type.
     */
    fun resolve(bundle: Bundle?): Any? {
        if (bundle == null) return null
        val type = bundle.getString("EXECUTION_TYPE")?.let { name -> TaskType.values().firstOrNull { it.name == name } }
        return JobRequest(bundle.getString(JOB_TAG) ?: type?.name ?: "", type, bundle.getBundle(PAYLOAD) ?: Bundle())
    }

    companion object {
        const val JOB_TAG = "JOB_TAG"
        const val PAYLOAD = "PAYLOAD"
    }
}
