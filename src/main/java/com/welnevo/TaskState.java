/*
 * Five task states; $ENTRIES exposes them as Kotlin enum entries in declaration order.
 */
package com.welnevo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskState {
    READY,
    STARTED,
    STOPPED,
    FINISHED,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
