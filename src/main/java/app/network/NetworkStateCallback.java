/*
 * Forwards connectivity callbacks to a NetworkStateHolder by publishing one of its two preset
 * states on its updates field.
 */
package app.network;

import app.flow3.NetworkStateHolder;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback
{
    public final NetworkStateHolder source;

    public NetworkStateCallback(NetworkStateHolder source)
    {
        this.source = source;
    }

    /**
     * Publishes changedState on each capability change without reading network or cap.
     */
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities cap)
    {
        source.updates.publish(source.changedState);
    }

    /**
     * Publishes lostState when the network is reported lost.
     */
    @Override
    public void onLost(Network network)
    {
        source.updates.publish(source.lostState);
    }
}
