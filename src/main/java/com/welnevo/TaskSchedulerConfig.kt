/*
 * Holds the base task config, the list of job definitions and a call-state flag, with value
 * equality over all three.
 */
package com.welnevo

class TaskSchedulerConfig(
    val taskConfig: TaskConfig,
    val taskItemConfigs: List<JobDefinition>,
    val useTelephonyCallState: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskSchedulerConfig) return false

        if (taskConfig != other.taskConfig) return false
        // List equality goes element by element and depends on order, so the same items in another
        // order make the configs unequal.
        if (taskItemConfigs != other.taskItemConfigs) return false
        if (useTelephonyCallState != other.useTelephonyCallState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskConfig.value.hashCode()
        result = 31 * result + taskItemConfigs.hashCode()
        result = 31 * result + useTelephonyCallState.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskSchedulerConfig(taskConfig=$taskConfig, taskItemConfigs=$taskItemConfigs, useTelephonyCallState=$useTelephonyCallState)"
    }


}
