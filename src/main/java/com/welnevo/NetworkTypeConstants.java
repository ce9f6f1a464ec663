/*
 * Holds two fixed integer groups as read-only Kotlin lists: one holds 0 through 3, and the other
 * holds only 34.
 */
package com.welnevo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NetworkTypeConstants {

    public static final List NETWORK_TYPE_GROUP_ONE = CollectionsKt.listOf(new Integer[]{
            0,
            1,
            2,
            3
    });
    public static final List NETWORK_TYPE_GROUP_TWO = CollectionsKt.listOf(34);
}
