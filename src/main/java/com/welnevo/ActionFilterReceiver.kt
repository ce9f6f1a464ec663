package com.welnevo

import android.content.IntentFilter

/**
 * A receiver that names the actions it is registered for.
 */
interface ActionFilterReceiver {
    val intentFilter: IntentFilter
}
