/*
 * Holds a task's cross-task delay entries as an untyped list that defaults to empty.
 */
package com.welnevo

internal data class TaskConfig(
    val crossTaskDelays: List<Any> = emptyList(),
)
