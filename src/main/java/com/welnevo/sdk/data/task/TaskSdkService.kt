/*
 * Runs, as a started service, a task described by its intent extras. It registers the application
 * with ServiceLocator and reads the task type from "EXECUTION_TYPE". It then passes that type,
 * with a request built from the extras, to a TaskDispatcher that is created once and kept in
 * ServiceLocator. Binding returns a binder from a shared EmptyHolder, and destruction clears the
 * shared task store.
 */
package com.welnevo.sdk.data.task

import android.app.Service
import android.content.Intent
import android.os.BadParcelableException
import android.os.IBinder
import com.welnevo.BinderType
import com.welnevo.BundleUtils
import com.welnevo.EmptyHolder
import com.welnevo.ServiceLocator
import com.welnevo.TaskStore
import com.welnevo.TaskType

class TaskSdkService : Service() {
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        super.onStartCommand(intent, flags, startId)
        ServiceLocator.run {
            setApplication(application)
            try {
                // A null intent, or one without extras, runs nothing and returns START_NOT_STICKY,
                // so the system will not restart the service for it.
                intent?.extras?.let {
                    BundleUtils.bundleToString(it)
                    val taskType = it.getString("EXECUTION_TYPE")?.let { type -> TaskType.valueOf(type) }
                    TaskDispatcher.Request(it).apply {
                        if (taskHandler == null) {
                            taskHandler = TaskDispatcher(this@run)
                        }
                        taskHandler?.execute(taskType, this)
                    }
                } ?: return START_NOT_STICKY
            } catch (e: BadParcelableException) {
                // Extras could not be read, so no task is run
                return START_NOT_STICKY
            }
            // START_STICKY lets the system recreate the service after it is killed and redeliver a
            // null intent. The null check above turns that redelivery into START_NOT_STICKY.
            return START_STICKY
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // A missing "BINDER_TYPE" gives a null binder, while an unknown name throws from valueOf
        // before the try below is reached.
        return intent.extras?.getString("BINDER_TYPE")?.let { BinderType.valueOf(it) }?.let {
            when (it) {
                else -> {
                    try {
                        ServiceLocator.run {
                            if (emptyHolder == null) emptyHolder = EmptyHolder()
                            emptyHolder?.binder
                        }
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        ServiceLocator.run {
            if (taskStore == null) taskStore = TaskStore()
            // If no store exists yet, an empty one is created first, so clearing always acts on a
            // store held by ServiceLocator.
            taskStore?.tasks?.clear()
        }
        super.onDestroy()
    }
}
