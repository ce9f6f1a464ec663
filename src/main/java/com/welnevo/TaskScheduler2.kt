/*
 * Drives stored ConnectionEvent tasks from trigger events: each trigger first cancels tasks whose
 * interruption triggers match, then tries foreground tasks whose triggers match and background
 * tasks not flagged inOrder, each list in descending priority. Every run attempt goes through
 * tryExecuteTask, which checks consent, cooldown and call state, then acts on the
 * ConditionChecker's decision by executing, scheduling or parking a copy of the task with this
 * object as finish listener. onTaskFinished records completion, decides whether the task ends or
 * repeats, merges and stores its next version, and may chain further runs. The JobDao repository
 * is the shared state, and the trigger and finish paths hold one lock.
 */
package com.welnevo

import android.app.Application

class TaskScheduler2 constructor(
    application: Application,
    val sdkState: NetworkMonitor,
    val taskExecutor: TaskExecutor,
    val taskRepository: JobDao,
    val taskQueue: TaskQueue,
    val triggerMonitor: TriggerMonitor,
    val conditionChecker: ConditionChecker,
    val conditionListener: ConditionListener,
    val dependencyResolver: TaskDatabase,
    listener: TriggerListener,
    val sessionState: SessionState,
    val taskMerger: TaskScheduler,
    val timeProvider: Clock,
    callStateProvider: CallStateProvider,
    val retryPolicyProvider: RetryPolicyProvider,
    val executionState: ExecutionState,
    val triggerHistory: NetworkConfig,
    val logger: Logger,
): TriggerListener.Listener {

    val application: Application = application
    /**
     * Shared monitor for trigger, execution and finish handling; JVM monitors are reentrant, so
     * methods that lock again while called from an already locked path do not deadlock.
     */
    val lock = Any()

    init {
        // Registers this scheduler so trigger events reach onTriggered.
        listener.listener = this
    }

    override fun onTriggered(trigger: BaseTrigger, triggers: List<BaseTrigger>) {
        // Order matters: interruptions are handled before any task is started for the same
        // trigger, and foreground tasks are tried before background ones.
        synchronized(lock) {
            checkTaskTriggers()
            processTriggerEvent(trigger)
            processTaskTrigger(trigger.triggerType())
        }
    }

    fun scheduleRetry(
            task: ConnectionEvent,
            retryCount: Int
    ): ConnectionEvent {
        // The attempt number passed is one past retryCount, measured from the current UTC time;
        // retryCount 2 asks for the schedule of attempt 3.
        val retryPolicy = retryPolicyProvider.policyFor(task.schedule)
        val newSpec = retryPolicy.nextSchedule(task.schedule, retryCount + 1, timeProvider.getUtcTime())
        // The new id is the name's hash plus the current time, e.g. hash 100 at time 1000 gives
        // 1100, so it changes with the time of the call.
        return task.copy(
                id = task.name.hashCode() + timeProvider.getUtcTime(),
                schedule = newSpec
        ).let {
            // The return inside let leaves scheduleRetry directly with the stored copy.
            taskRepository.update(it)
            return it
        }
    }

    fun replaceTask(
            existingTask: ConnectionEvent,
            newTask: ConnectionEvent
    ): ConnectionEvent {
        // Keeps the existing task's other fields and schedule settings but takes the new task's
        // id, timing fields, run count, periodic flag and config, then persists the result.
        return existingTask.copy(
                id = newTask.id,
                schedule = existingTask.schedule.copy(
                        startTime = newTask.schedule.startTime,
                        lastRunTime = newTask.schedule.lastRunTime,
                        nextRunTime = newTask.schedule.nextRunTime,
                        endTime = newTask.schedule.endTime,
                        runCount = newTask.schedule.runCount,
                        isPeriodic = newTask.schedule.isPeriodic
                ),
                taskConfig = newTask.taskConfig
        ).let {
            taskRepository.update(it)
            return it
        }
    }

    fun checkTaskTriggers() {
        val tasks = taskRepository.allTasks()
        tasks.size
        // For each stored task, the first matching interruption trigger marks it interrupted and
        // cancels it; the finish listener is set only around the cancel call, and return@tasks
        // moves on to the next task instead of ending the loop.
        tasks.forEach tasks@{ task ->
            task.interruptionTriggers.forEach { trigger ->
                task.taskTag()
                if (trigger.matches(task)) {
                    task.taskTag()
                    task.taskTag()
                    task.finishListener = this
                    task.markInterrupted(true)
                    task.taskTag()
                    taskExecutor.cancel(task)
                    task.finishListener = null
                    return@tasks
                }
            }
            task.taskTag()
        }
    }

    fun processTriggerEvent(trigger: BaseTrigger) {
        synchronized(lock) {
            val tasks = taskRepository.allTasks()
            if (tasks.isEmpty()) {
                // With no stored tasks the intensive-running flag is cleared, so it cannot stay
                // set with nothing left to finish.
                executionState.isIntensiveTaskRunning.set(false)
            }
            // compareValues with the arguments swapped sorts by descending priority: priorities 1,
            // 5, 3 become 5, 3, 1.
            val foregroundTasks = taskRepository.foregroundTasks()
                    .sortedWith { t1, t2 -> compareValues(t2.priority, t1.priority) }

            // Only repository rows are rewritten; the local sorted list still holds every entry,
            // so same-named tasks are still iterated below.
            removeDuplicateTasks(foregroundTasks)

            foregroundTasks.forEach { task ->
                if (task.triggers.any { trigger.types().contains(it.type()) }) {
                    tryExecuteTask(task, false, trigger.triggerType())
                } else {
                    task.taskTag()
                }
            }
        }
    }

    fun processTaskTrigger(triggerType: TriggerType) {
        synchronized(lock) {
            val tasks = taskRepository.allTasks()
            if (tasks.isEmpty()) {
                executionState.isIntensiveTaskRunning.set(false)
            }
            val backgroundTasks = taskRepository.backgroundTasks()
                    .sortedWith { t1, t2 -> compareValues(t2.priority, t1.priority) }

            removeDuplicateTasks(backgroundTasks)
            backgroundTasks.size
            backgroundTasks.forEach { task ->
                if (!task.schedule.inOrder) {
                    tryExecuteTask(task, false, triggerType)
                } else {
                    task.taskTag()
                }
            }
        }
    }

    fun tryExecuteTask(task: ConnectionEvent, afterBootCompleted : Boolean, triggerType: TriggerType) {
        val taskSpecId = task.name
        synchronized(lock) {
            // Nothing below happens unless consent, cooldown and call checks pass; a passing task
            // has the trigger recorded by id before the action is decided.
            val canExecute = canRunTask(task)
            if (canExecute) {
                triggerHistory.recordTrigger(task.id, triggerType.value())
                if (!task.schedule.inOrder) {
                    //Dont store in_order tasks to DB
                    if (!taskRepository.contains(task)) {
                        task.taskTag()
                        taskRepository.insert(task)
                    } else {
                        task.taskTag()
                    }
                }
                val action = conditionChecker.decideAction(task, afterBootCompleted, triggerType)
                when (action) {
                    // The stored original is marked executing while a copy stamped with the
                    // current lastRunTime runs; the only difference from the next case is the
                    // false flag passed to execute.
                    TaskAction.EXECUTE_IMMEDIATELY -> {
                        val copyTask = copyTask(task).also {
                            task.taskTag()
                        }

                        copyTask.finishListener = this
                        taskRepository.markExecuting(task)

                        taskExecutor.execute(copyTask, false)
                    }

                    TaskAction.EXECUTE_IMMEDIATELY_IGNORE_DELAY -> {
                        val copyTask = copyTask(task).also {
                            task.taskTag()
                        }

                        copyTask.finishListener = this
                        taskRepository.markExecuting(task)
                        taskExecutor.execute(copyTask, true)
                    }

                    TaskAction.WAITING_FOR_TRIGGERS -> {
                        // The new state is set on a copy and that copy is stored; the passed task
                        // keeps its prior state.
                        task.copy().also {
                            it.state = TaskStatus.WAITING_FOR_TRIGGERS
                            taskRepository.update(it)
                        }
                    }

                    // EXECUTE_LATER and SCHEDULE take the same path through scheduleTask.
                    TaskAction.EXECUTE_LATER -> {
                        scheduleTask(task)
                    }

                    TaskAction.SCHEDULE -> {
                        scheduleTask(task)
                    }

                    TaskAction.DO_NOT_HAVE_CONSENT -> {
                        task.taskTag()
                    }

                    TaskAction.DO_NOTHING -> {
                        task.taskTag()
                    }
                }
            }
        }
    }

    fun removeMissingTasks(
        subTasksWithTriggers1: ArrayList<ConnectionEvent>,
        assignedJobs: List<ConnectionEvent>,
    ) {
        subTasksWithTriggers1.map { it.name }
        assignedJobs.map { task -> task.name }

        // Cancels each assigned job whose name is absent from the first list; an empty first list
        // cancels all of them.
        assignedJobs.forEach { task ->
            if (subTasksWithTriggers1.isEmpty() || !subTasksWithTriggers1.any { taskSubWithTrigger -> taskSubWithTrigger.name == task.name }) {
                cancelTask(task)
            }
        }

    }

    fun removeDuplicateTasks(tasksWithTriggers: List<ConnectionEvent>) {
        // For a name occurring more than once, each entry with that name logs the count and is
        // deleted and reinserted in turn; two entries named "a" give two log lines of "has 2
        // items".
        tasksWithTriggers.forEach { task ->
            val sameTasks = tasksWithTriggers.filter { it.name == task.name }
            val sameTasksSize = sameTasks.size
            if (sameTasksSize > 1) {
                logger.log("Task ${task.name} has $sameTasksSize items, instead of 1")
                taskRepository.delete(task)
                taskRepository.insert(task)

            }
        }
    }

    fun expireStaleTasks(isAnyCallActive: Boolean) {
        val properties = taskRepository.allTasks()
        properties.forEach { task ->
            // tasks last run more than one hour ago are unscheduled
            val shouldDelete =
                    isAnyCallActive || conditionChecker.clock.getUtcTime() - task.schedule.lastRunTime > 3600000L

            if (shouldDelete) {
                task.state = TaskStatus.UNSCHEDULED
                taskExecutor.cancel(task)
                // The executor's finished result, not the original, is what the repository marks
                // finished.
                val inserted = taskExecutor.finish(task)
                taskRepository.markFinished(inserted)
            }
        }
    }

    fun canRunTask(task: ConnectionEvent): Boolean {
        // inOrder tasks bypass the consent check; without consent any other task stops SDK
        // monitoring and is refused.
        if (sdkState.hasConsent() || task.schedule.inOrder) {
            if (conditionChecker.cooldownChecker.isInCooldown(task.id)) {
                task.taskTag()
                return false
            }
            if (conditionChecker.callStateChecker.isCallActive(task)) {
                task.taskTag()
                return false
            }
            return true
        } else {
            SdkController.stopMonitoring(application)
            return false
        }
    }

    /**
     * Like the immediate case in tryExecuteTask, but the stamped copy goes to the executor's
     * schedule with false and the original is not marked executing.
     */
    fun scheduleTask(task: ConnectionEvent) {
        val copyTask = copyTask(task).also {
            task.taskTag()
        }
        copyTask.finishListener = this
        taskExecutor.schedule(copyTask, false)
    }

    fun onTaskFinished(task: ConnectionEvent, afterBootCompleted: Boolean) {
        synchronized(lock) {
            // The queue entry is removed and the executor's finished version obtained before the
            // original is marked finished.
            taskQueue.remove(task)
            var finishedTask = taskExecutor.finish(task)
            finishedTask.taskTag()

            taskRepository.markFinished(task)
            if (task.isIntensive) {
                executionState.isIntensiveTaskRunning.set(false)
                // The last intensive time is stored only after boot completed and for tasks not
                // flagged inOrder.
                if (afterBootCompleted && !task.schedule.inOrder) {
                    task.taskTag()
                    taskRepository.setLastIntensiveTaskTime(
                            timeProvider.getUtcTime()
                    )
                }
            }
            // The execution count from the repository is the value later passed to scheduleRetry
            // as the retry count; -1 ends the task below.
            val taskId = taskRepository.executionCount(finishedTask)
            finishedTask.taskTag()
            // The task ends if the count is -1, it is unscheduled or inOrder, or it has a bounded
            // repeat without repeatOnTrigger that is 0 or reached: repeatCount 3 ends at count 3
            // and continues at count 2.
            if (taskId == -1
                    || finishedTask.state == TaskStatus.UNSCHEDULED
                    || finishedTask.schedule.inOrder
                    || (finishedTask.schedule.repeatCount != -1 && !finishedTask.schedule.repeatOnTrigger &&
                            (finishedTask.schedule.repeatCount == 0 ||
                                        finishedTask.schedule.repeatCount <=
                                        taskRepository.executionCount(finishedTask)))
            ) {
                // Among ending tasks, only names starting with "custom", matched case-sensitively,
                // are cancelled and deleted.
                if (finishedTask.name.startsWith(
                        "custom",
                        false
                )
                ) {
                    cancelTask(finishedTask)
                }

            } else {
                // isInOrder picks between a retry schedule built from the count and reusing the
                // finished task as is.
                val inOrder = isInOrder(task, afterBootCompleted)
                val nextTask = if (inOrder) {
                    scheduleRetry(finishedTask, taskId)
                } else {
                    finishedTask
                }
                finishedTask.finishListener = null
                val mergedTask =
                taskMerger.merge(nextTask)
                taskRepository.update(mergedTask)
                // repeatOnTrigger tasks get a WAITING_FOR_TRIGGERS copy stored and return early,
                // which also skips intensive chaining after boot.
                if (mergedTask.schedule.repeatOnTrigger) {
                    mergedTask.copy().also {
                        it.state = TaskStatus.WAITING_FOR_TRIGGERS
                        taskRepository.update(it)
                    }
                    return
                }
                // An in-order result is tried again at once with the task-finished trigger type.
                if (inOrder) {
                    mergedTask.taskTag()
                    tryExecuteTask(mergedTask, false, TriggerType.TASK_FINISHED_WORK_TRIGGER)
                }
                finishedTask = nextTask
            }
            // finishedTask now holds the next version, whose name is excluded from the intensive
            // tasks tried.
            if (afterBootCompleted) {
                triggerIntensiveTasks(finishedTask)
            }
        }
    }

    /**
     * Cancels execution, deletes the task and disables both its run and interruption triggers.
     */
    fun cancelTask(task: ConnectionEvent) {
        taskExecutor.cancel(task)
        taskRepository.delete(task)
        dependencyResolver.setTriggersEnabled(task.triggers, false)
        dependencyResolver.setTriggersEnabled(task.interruptionTriggers, false)
    }

    fun triggerIntensiveTasks(task: ConnectionEvent) {
        // Keeps intensive background tasks with a different name, in descending priority.
        val tasks =
                taskRepository.backgroundTasks()
                        .filterNot { it.name == task.name || !it.isIntensive }
                        .sortedWith { o1, o2 -> compareValues(o2.priority, o1.priority) }

        tasks.forEach { taskIntensive ->
            tryExecuteTask(taskIntensive, false, TriggerType.SCHEDULE_INTENSIVE_TASK_TRIGGER)
        }
    }

    fun schedulePreconfiguredTask(task: ConnectionEvent) {
        val retryPolicy = retryPolicyProvider.policyFor(task.schedule)
        // The window starts now by the policy's clock and ends one duration later: now 1000 and
        // duration 500 give start 1000 and end 1500, with runCount reset to 0.
        val currentTimeMillis = retryPolicy.clock.getUtcTime()
        val endTime = currentTimeMillis + task.schedule.duration
        val task = task.copy(
                schedule = task.schedule.copy(
                        startTime = currentTimeMillis,
                        endTime = endTime,
                        runCount = 0
                )
        )
        task.taskTag()
        tryExecuteTask(task, false, TriggerType.SCHEDULE_PRECONFIGURED_TASK_TRIGGER)
    }

    fun copyTask(task: ConnectionEvent): ConnectionEvent {
        // The copy's lastRunTime is the current time; tasks not flagged inOrder are stored at
        // once, so the repository sees that time.
        val spec = task.schedule.copy(lastRunTime = timeProvider.getUtcTime())
        spec.scheduleType.toString()

        return task.copy(
                schedule = spec
        ).apply {
            if (!spec.inOrder) {
                taskRepository.update(this)
            }
        }
    }

    companion object {
        /**
         * Returns false only before boot completes, with a non-empty current and non-null previous
         * job name both found in task.jobs and previous earlier: jobs a, b, c with previous a and
         * current c give false, previous c and current a give true.
         */
        @JvmStatic
        fun isInOrder(task: ConnectionEvent, afterBootCompleted: Boolean): Boolean {
            if (!afterBootCompleted) {
                val previousTaskId = task.previousJobName
                val currentTaskId = task.currentJobName
                task.taskTag()

                if (currentTaskId.isNotEmpty() && previousTaskId != null) {
                    val jobNames = task.jobs.map { it.name() }
                    val previousIndex = jobNames.indexOf(previousTaskId)
                    val currentIndex = jobNames.indexOf(currentTaskId)

                    if (previousIndex != -1 && currentIndex != -1 && previousIndex < currentIndex
                    ) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
