/*
 * Always returns an empty list for any TelephonyManager passed in, including null.
 */
package com.welnevo;

import android.telephony.TelephonyManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CellInfoProvider implements CellInfoSource {

    @Override
    public final List getCellInfo(TelephonyManager telephonyManager) {
        return CollectionsKt.emptyList();
    }
}
