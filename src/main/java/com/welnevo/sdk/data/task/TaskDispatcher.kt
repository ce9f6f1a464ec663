package com.welnevo.sdk.data.task

import android.app.Application
import android.os.Bundle
import com.welnevo.ServiceLocator
import com.welnevo.TaskStore
import com.welnevo.TaskType

/**
 * Runs the tasks TaskSdkService receives (below API 26) on the SDK executor; each task is in the
 * task store while it runs.
 */
class TaskDispatcher(
    private val serviceLocator: ServiceLocator,
) {
    fun execute(
        taskType: TaskType?,
        request: Request,
    ) {
        if (taskType == null) return
        val store = serviceLocator.taskStore ?: TaskStore().also { serviceLocator.taskStore = it }
        store.tasks.add(taskType)
        val application = serviceLocator.appContext as Application
        serviceLocator.executor.execute {
            try {
                JobRunner.execute(application, taskType, taskType.name, request.bundle, "")
            } catch (e: Exception) {
                serviceLocator.logger.error(taskType.name, e)
            } finally {
                store.tasks.remove(taskType)
            }
        }
    }

    class Request(
        val bundle: Bundle,
    )
}
