/*
 * Applies a fetched config under the fixed name "back" and keeps scheduled work in line with it.
 * setName merges default task items into the fetched config and saves it. When the key is empty or
 * has changed, it also records a stop time, notifies the tracker, reschedules and stores the SDK
 * priority list. start loads the store if needed before scheduling, and every scheduling pass ends
 * by clearing and flushing taskDatabase.
 */
package com.welnevo

import android.content.SharedPreferences

class BackNavigationTask(
    val configRepository: ConfigFetcher,
    val configStore: ConfigStore2,
    val taskScheduler: TaskScheduler2,
    val taskDatabase: TaskDatabase,
    val settingsProvider: Clock,
    val logger: Logger,
    val taskItemMapper: TaskItemMapper,
    val sdkPriorityUpdater: JobTracker,
    val sharedPreferencesProvider: SharedPreferencesProvider
) : TestRunner(configStore, settingsProvider) {

    /**
     * Returned by getName and used as the key under which stop records its timestamp.
     */
    val backDirection: String = "back"

    override fun getName(): String {
        return backDirection
    }

    override fun setName(name: String) {
        when (val result = configRepository.fetch(name)) {
            is ConfigResult.Success -> {
                // Read before save so the key comparison below sees the config in force before
                // this fetch.
                val previousConfig = configStore.currentConfig()
                val configResult = result.aggregatedConfig

                ConfigDefaults.acquire()

                val defaultTaskItemsList = DefaultTaskItems.items

                val defaultTaskSchedulerConfig = TaskSchedulerConfig(
                    taskConfig = TaskConfig(0),
                    taskItemConfigs = defaultTaskItemsList,
                    useTelephonyCallState = true,
                )

                // Configured items come first in their own order, and defaults are appended after
                // them.
                val newTaskItemConfigs = ArrayList<JobDefinition>()
                newTaskItemConfigs.addAll(configResult.taskSchedulerConfig.taskItemConfigs)

                // Append each default task item whose id is not already configured
                for (defaultTaskItemConfig in defaultTaskItemsList) {
                    // On an empty list a default is added without a scan, and later defaults are
                    // checked against it, so a repeated id among the defaults keeps only its first
                    // entry. Example: configured ids [a, b] with default ids [b, c] give [a, b,
                    // c], with b taken from the fetched config.
                    if (newTaskItemConfigs.isNotEmpty()) {
                        var sameId = false

                        for (taskItemConfig in newTaskItemConfigs) {
                            if (taskItemConfig.id == defaultTaskItemConfig.id) {
                                sameId = true
                                break
                            }
                        }

                        if (sameId) {
                            continue
                        }
                    }

                    newTaskItemConfigs.add(defaultTaskItemConfig)
                }

                val newConfigResult = configResult.copy(
                    taskSchedulerConfig = TaskSchedulerConfig(
                        taskConfig = configResult.taskSchedulerConfig.taskConfig,
                        taskItemConfigs = newTaskItemConfigs,
                        useTelephonyCallState = configResult.taskSchedulerConfig.useTelephonyCallState
                    )
                )

                val updateConfigResult = ConfigResult.Success(newConfigResult)

                configStore.save(updateConfigResult)

                // Runs when the fetched key is empty or differs from the previous one; an
                // unchanged non-empty key only saves the merged config.
                if (configResult.key.isEmpty() || configResult.key != previousConfig.key) {
                    val newConfig = updateConfigResult.aggregatedConfig

                    // stop records the current time under "back", but only for a non-empty key.
                    if (newConfig.key.isNotEmpty()) {
                        this.stop()
                    }

                    sdkPriorityUpdater.onStateChanged(newConfig)

                    scheduleTasks()

                    val newSdkPriorityList = newConfig.sdkConfig.priorities.sdkPriorityList
                    val editor: SharedPreferences.Editor? = sharedPreferencesProvider.getSharedPreferences()
                        .edit()
                        .putString("sdkPriorityList", newSdkPriorityList)
                    // commit writes synchronously, and the safe call skips the write when editor
                    // is null.
                    editor?.commit()
                }
            }

            is ConfigResult.Failure -> logger.error("Unable to initialise config: $name", result.exception)

            else -> Unit
        }
    }

    override fun start() {
        // Loads only when not yet loaded, so repeated start calls do not reload the store.
        if (!configStore.isLoaded()) {
            configStore.load()
        }
        scheduleTasks()
    }

    override fun stop() {
        configStore.setTimestamp(
            settingsProvider.currentTimeMillis(),
            backDirection
        )
    }

    fun flushEntries() {
        taskDatabase.clearAll()

        taskDatabase.flush()
    }

    /**
     * Reads items from configStore, so it uses whatever setName last saved; the database is
     * emptied and flushed only after taskScheduler has the mapped tasks.
     */
    fun scheduleTasks() {
        val scheduledTasks = configStore.taskSchedulerConfig().taskItemConfigs.map(taskItemMapper::toTask)

        taskScheduler.scheduleTasks(scheduledTasks)

        flushEntries()
    }
}
