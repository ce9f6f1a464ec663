package app.sensing

import android.os.Build

/** Applies block to the receiver on API 28 (P) and above; null below it or for a null receiver. */
fun <T : Any> T?.runOnApi28(block: (Any?) -> String?): String? =
    if (this != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) block(this) else null

/** Applies block to the receiver on API 29 (Q) and above; null below it or for a null receiver. */
fun <T : Any> T?.runOnApi29(block: (Any?) -> String?): String? =
    if (this != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) block(this) else null
