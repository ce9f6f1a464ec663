package com.welnevo

import java.util.Collections

/**
 * The tasks TaskSdkService has accepted and not finished yet.
 */
class TaskStore {
    val tasks: MutableList<TaskType> = Collections.synchronizedList(mutableListOf())
}
