/*
 * Converts between the flat TaskEntity row and the Task object in both directions. List fields are
 * stored as comma-joined names and parsed back through enums and factories, and names that do not
 * resolve are dropped. Status goes through its enum name and the controller type through its code.
 * Runtime services a Task needs, such as the listener, storage and monitors, are not stored in the
 * row but taken from AppServices on each read. The data usage limit is translated through the task
 * repository in both directions.
 */
package com.welnevo

class TaskEntityConverter(val dependencies: AppServices) : EntityMapper<TaskEntity, Task> {

    override fun toTaskRecord(entity: TaskEntity): Task {
        val id = entity.id
        val name = entity.name
        val tag = entity.tag
        // Both trigger lists go through parseTaskTypes, so unknown or blank names disappear
        // instead of failing the read.
        val taskTypes = parseTaskTypes(entity.taskTypes)
        val dependsOn = parseTaskTypes(entity.dependsOn)
        // Arguments are positional, so their order must follow the ScheduleSpec constructor;
        // toTaskRow reads the same fields back by name.
        val scheduleInfo = ScheduleSpec(
            entity.scheduleType,
            entity.taskDelay,
            entity.taskCreatedTime,
            entity.taskFinishedTime,
            entity.taskRetries,
            entity.windowStartTimeSeconds,
            entity.windowStartTimeMillis,
            entity.windowEndTimeMillis,
            entity.taskPeriodicId,
            entity.priority,
            entity.networkIntensive,
            entity.manualExecution,
            entity.consentRequired
        )
        // Each piece, blank ones included, goes to TaskType.fromName, and a null result drops that
        // piece; a row whose names all fail gives an empty jobs list. A fresh taskFactory is
        // fetched for each name.
        val taskNames = entity.taskNames.split(",")
        val jobs = taskNames.map { taskName ->
            val taskFactory = dependencies.taskFactory()
            TaskType.fromName(taskName)?.let { taskType ->
                taskFactory.createTask(taskType, name)
            }
        }.filterNotNull()
        val taskListener = dependencies.taskListener()
        // Matches a constant by exact name; a stored value that matches none falls back to READY
        // rather than throwing.
        val scheduledTaskStatus =
            TaskStatus.values().find { it.name == entity.scheduledTaskStatus } ?: TaskStatus.READY
        val rescheduleOnFail = entity.rescheduleOnFail
        val stopOnFail = entity.stopOnFail
        val taskExecutorConfig = dependencies.networkConfig()
        val tasksGroupId = entity.tasksGroupId
        val callStateProvider = dependencies.callStateProvider()
        val storage = dependencies.storage()
        val signalMonitor = dependencies.signalMonitor()
        val sampler = dependencies.sampler()
        val connectionMonitor = dependencies.connectionMonitor()
        val dataInsertsEnabled = entity.dataInsertsEnabled
        val configStore = dependencies.configStore2()
        val executionCount = entity.executionCount
        val maxSuspensionTime = entity.maxSuspensionTime
        val checkConnectivityOnExactAlarmDelay = entity.checkConnectivityOnExactAlarmDelay
        val taskControllerType = TaskControllerType.fromCode(entity.taskControllerTypeCode)
        // Blank pieces are removed, so an empty column, which split turns into one empty string,
        // gives an empty list.
        val allowedNetworkTypeNames = entity.allowedNetworkTypeNames.split(",").filterNot { it.isBlank() }
        val statsToReport = entity.statsToReport
        // Maps the stored id to the in-memory limit, and toTaskRow uses fromTaskId for the reverse
        // step.
        val dataUsageLimit = dependencies.taskRepository().toTaskId(entity.dataUsageLimitId)
        val parsedBaseScheduleOnAlarmResultType = entity.parsedBaseScheduleOnAlarmResultType
        val networkInfo = dependencies.networkInfo()
        // The first sixteen arguments are positional and must keep the Task constructor's order;
        // the rest are named.
        return Task(
            id,
            name,
            tag,
            taskTypes,
            dependsOn,
            scheduleInfo,
            jobs,
            taskListener,
            taskExecutorConfig,
            callStateProvider,
            storage,
            signalMonitor,
            sampler,
            configStore,
            connectionMonitor,
            scheduledTaskStatus,
            rescheduleOnFail = rescheduleOnFail,
            stopOnFail = stopOnFail,
            dataInsertsEnabled = dataInsertsEnabled,
            tasksGroupId = tasksGroupId,
            executionCount = executionCount,
            maxSuspensionTime = maxSuspensionTime,
            taskControllerType = taskControllerType,
            checkConnectivityOnExactAlarmDelay = checkConnectivityOnExactAlarmDelay,
            allowedNetworkTypeNames = allowedNetworkTypeNames,
            statsToReport = statsToReport,
            dataUsageLimit = dataUsageLimit,
            parsedBaseScheduleOnAlarmResultType = parsedBaseScheduleOnAlarmResultType,
            networkInfo = networkInfo
        )
    }

    override fun toTaskRow(task: Task): TaskEntity {
        val id = task.id
        val name = task.name
        val tag = task.tag
        // Stores each trigger's name joined by commas, and parseTaskTypes matches these pieces
        // against TriggerType constant names when reading.
        val taskTypes = task.taskTypes.joinToString(separator = ",") { it.name }
        val dependsOn = task.dependsOn.joinToString(separator = ",") { it.name }
        val scheduleInfo = task.scheduleInfo
        val taskCreatedTime = scheduleInfo.taskCreatedTime
        val taskFinishedTime = scheduleInfo.taskFinishedTime
        val taskPeriodicId = scheduleInfo.taskPeriodicId
        val taskRetries = scheduleInfo.taskRetries
        // Jobs are written with toString, and on reading only pieces that TaskType.fromName
        // resolves come back as jobs.
        val taskNames = task.jobs.joinToString(separator = ",") { it.toString() }
        val scheduleType = scheduleInfo.scheduleType
        val taskDelay = scheduleInfo.taskDelay
        val windowStartTimeSeconds = scheduleInfo.windowStartTimeSeconds
        val windowStartTimeMillis = scheduleInfo.windowStartTimeMillis
        val windowEndTimeMillis = scheduleInfo.windowEndTimeMillis
        val priority = scheduleInfo.priority
        val scheduledTaskStatus = task.scheduledTaskStatus.name
        val networkIntensive = scheduleInfo.networkIntensive
        val manualExecution = scheduleInfo.manualExecution
        val consentRequired = scheduleInfo.consentRequired
        val rescheduleOnFail = task.rescheduleOnFail
        val stopOnFail = task.stopOnFail
        val tasksGroupId = task.tasksGroupId
        val dataInsertsEnabled = task.dataInsertsEnabled
        // Execution count, suspension time and controller type are taken from controllerConfig
        // here, while toTaskRecord passes them to the Task constructor directly.
        val controllerConfig = task.controllerConfig
        val executionCount = controllerConfig.executionCount
        val maxSuspensionTime = controllerConfig.maxSuspensionTime
        val checkConnectivityOnExactAlarmDelay = task.checkConnectivityOnExactAlarmDelay
        // Stored as its code and rebuilt with TaskControllerType.fromCode.
        val taskControllerTypeCode = controllerConfig.taskControllerType.code
        val allowedNetworkTypeNames = task.allowedNetworkTypeNames.joinToString(separator = ",") { it }
        val statsToReport = task.statsToReport
        val dataUsageLimitId = dependencies.taskRepository().fromTaskId(task.dataUsageLimit)
        val parsedBaseScheduleOnAlarmResultType = task.parsedBaseScheduleOnAlarmResultType
        // Positional arguments must follow the TaskEntity constructor's parameter order.
        return TaskEntity(
            id,
            name,
            tag,
            taskTypes,
            dependsOn,
            taskCreatedTime,
            taskFinishedTime,
            taskPeriodicId,
            taskRetries,
            taskNames,
            scheduleType,
            taskDelay,
            windowStartTimeSeconds,
            windowStartTimeMillis,
            windowEndTimeMillis,
            priority,
            scheduledTaskStatus,
            networkIntensive,
            manualExecution,
            consentRequired,
            rescheduleOnFail,
            stopOnFail,
            tasksGroupId,
            dataInsertsEnabled,
            executionCount,
            maxSuspensionTime,
            checkConnectivityOnExactAlarmDelay,
            taskControllerTypeCode,
            allowedNetworkTypeNames,
            statsToReport,
            dataUsageLimitId,
            parsedBaseScheduleOnAlarmResultType
        )
    }

    /**
     * Splits on commas, drops blank pieces and keeps those equal to a TriggerType constant name.
     * It then builds a trigger for each through the factory, skipping null results. Example: with
     * A and B as constants and X not, "A,,B,X" yields triggers for A and B in that order, and an
     * empty string yields an empty list.
     */
    fun parseTaskTypes(s: String): ArrayList<Trigger> {
        return ArrayList(
            s
                .split(",")
                .filter { !it.isBlank() }
                .mapNotNull { TriggerType.values().find { t -> t.name == it } }
                .mapNotNull { dependencies.triggerFactory().create(it) }
        )
    }
}
