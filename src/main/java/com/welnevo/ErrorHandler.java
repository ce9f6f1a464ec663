package com.welnevo;

/**
 * Takes the errors the SDK catches: an exception alone, or with a message saying where it
 * happened.
 */
public interface ErrorHandler {
    void logException(Throwable e);

    void logError(String message, Throwable e);
}
