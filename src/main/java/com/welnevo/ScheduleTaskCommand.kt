/*
 * Builds a ConnectionEvent for a requested task and passes it to the task executor. The shared
 * TaskScheduler is created on first use, then the config is reloaded and a configured task whose
 * name equals taskType is preferred. Otherwise a non-empty jobName yields a manual event with
 * screen triggers and a job of that type. The supplied schedule always replaces the event's own.
 */
package com.welnevo

import java.util.Locale

internal data class ScheduleTaskCommand(
    private val serviceLocator: ServiceLocator,
    private val id: Long,
    private val taskType: String,
    private val jobName: String,
    private val schedule: ScheduleSpec,
    private val taskNameOverride: String
) : Command {

    override fun run() {
        // The scheduler is stored on the locator, so later commands reuse it.
        if (serviceLocator.taskScheduler == null) {
            serviceLocator.taskScheduler = TaskScheduler(serviceLocator)
        }
        val event: ConnectionEvent?
        val taskScheduler = serviceLocator.taskScheduler!!
        val locator = taskScheduler.serviceLocator

        // Reload the config and look for a task of this type defined there.
        (locator.configRepository as DefaultConfigRepository).loadConfig()
        val netJob: JobDefinition? = (locator.configRepository as DefaultConfigRepository)
            .config.taskConfig.tasks.firstOrNull { it.name == taskType }
        val configuredEvent: ConnectionEvent? =
            if (netJob != null) locator.taskFactory.createTask(netJob) else null

        // Example: if taskType is not in the config and jobName is empty, event is null and
        // nothing is scheduled.
        event = if (configuredEvent == null) {
            if (jobName.isEmpty()) {
                null
            } else {
                // For example, jobName "Latency" gives "manual-sdk-job-latency". Locale.US keeps
                // the lowercasing the same on every device locale.
                val uniqueEventNameId = "manual-sdk-job-$jobName".lowercase(Locale.US)
                val screenOnTrigger = locator.triggerFactory.createTrigger(BatteryTrigger.SCREEN_ON)
                val screenOffTrigger = locator.triggerFactory.createTrigger(BatteryTrigger.SCREEN_OFF)
                val jobType = JobType.fromName(jobName)
                // If the name matches no JobType, the event is built with an empty test list.
                val job = if (jobType != null) locator.jobFactory.createJob(jobType, uniqueEventNameId) else null
                val newEvent = ConnectionEvent(
                    id = id,
                    name = uniqueEventNameId,
                    dataEndpoint = "",
                    anyTriggers = if (screenOnTrigger != null) mutableListOf(screenOnTrigger) else emptyList(),
                    preTriggers = if (screenOffTrigger != null) mutableListOf(screenOffTrigger) else emptyList(),
                    schedule = schedule,
                    testList = if (job != null) mutableListOf(job) else emptyList(),
                    resultRepository = locator.resultRepository,
                    taskRepository = locator.taskRepository,
                    systemStatus = locator.systemStatus,
                    networkStateRepository = locator.networkStateRepository,
                    dateTimeProvider = locator.dateTimeProvider,
                    taskListener = locator.taskListener,
                    taskStats = locator.taskStats,
                    configRepository = locator.configRepository,
                    superFrequentTestsEnabled = false,
                    executionState = "",
                    requiresPowerSaveModeOff = false,
                    permissionChecker = locator.permissionChecker
                )
                newEvent.copy(schedule = schedule)
            }
        } else {
            configuredEvent.copy(schedule = schedule)
        }

        event?.let {
            // A non-blank override renames the event and clears its triggers, parent task and
            // super-frequent flag.
            val finalEvent = if (taskNameOverride.isNotBlank()) {
                event.copy(
                    name = taskNameOverride,
                    anyTriggers = emptyList(),
                    preTriggers = emptyList(),
                    parentTaskName = null,
                    superFrequentTestsEnabled = false
                )
            } else {
                event
            }

            serviceLocator.taskExecutor.scheduleTask(finalEvent, false, TriggerType.SCHEDULE_TASK_COMMAND_TRIGGER)
        }
    }
}
