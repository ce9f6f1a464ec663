/*
 * Declares an empty final class with no fields or methods.
 */
package com.welnevo;

public final class TaskScheduler3 {
}
