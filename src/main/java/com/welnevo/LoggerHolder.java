/*
 * Wraps one ErrorHandler in a public final field, set at construction.
 */
package com.welnevo;

public final class LoggerHolder {


    public final ErrorHandler logger;

    public LoggerHolder(ErrorHandler logger) {
        this.logger = logger;
    }

}
