/*
 * Pairs a TaskDefinition with a Logger stored as its result handler; both references are fixed at
 * construction.
 */
package com.welnevo;

public final class TaskOutputPair {
    public final TaskDefinition taskDefinition;
    public final Logger resultHandler;

    public TaskOutputPair(TaskDefinition taskDefinition, Logger resultHandler) {
        this.taskDefinition = taskDefinition;
        this.resultHandler = resultHandler;
    }
}
