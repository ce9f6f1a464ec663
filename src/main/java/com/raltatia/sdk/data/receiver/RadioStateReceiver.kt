/*
 * Turns Android Wi-Fi and connectivity broadcasts into RadioEvent dispatches through the
 * ServiceLocator's event dispatcher. intentFilter registers exactly the three actions that
 * onReceive branches on. Wi-Fi broadcasts are filtered to settled states, while connectivity
 * broadcasts always dispatch and also trigger a cellular monitor update.
 */
package com.raltatia.sdk.data.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import event.RadioEvent
import videotest.BaseReceiver
import videotest.ReceiverCallbacks

class RadioStateReceiver : BaseReceiver(), ReceiverCallbacks {

    /**
     * Each action added here needs a matching when branch in onReceive, or its broadcasts arrive
     * and are ignored.
     */
    override fun intentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) // wifi state
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION) // wifi on/off
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION) // cellular connection state
        return intentFilter
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                // A broadcast with no extras or no network info ends without dispatching anything.
                val bundle = intent.extras ?: return
                val info = bundle.get(WifiManager.EXTRA_NETWORK_INFO) ?: return
                val networkState = (info as NetworkInfo).state
                // Only CONNECTED and DISCONNECTED pass, so transitional states such as CONNECTING
                // raise no event.
                if (!listOf(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED).contains(networkState)) return

                ServiceLocator.eventDispatcher().dispatch(RadioEvent.WIFI_CONNECTED_STATE_UPDATED)
            }

            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // A missing extra defaults to WIFI_STATE_UNKNOWN, which fails the check below, as
                // do ENABLING and DISABLING.
                val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                if (wifiState !in listOf(WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_ENABLED)) return

                ServiceLocator.eventDispatcher().dispatch(RadioEvent.WIFI_ON_OFF)
            }

            ConnectivityManager.CONNECTIVITY_ACTION -> {
                // Connectivity broadcasts are not filtered, and the event is dispatched before
                // cellularMonitor().update() is called.
                ServiceLocator.eventDispatcher().dispatch(RadioEvent.CELLULAR_CONNECTED_STATE_UPDATED)
                ServiceLocator.cellularMonitor().update()
            }
        }
    }
}
