/*
 * Answers connectivity queries from Android's ConnectivityManager and WifiManager, with
 * FeatureFlags2 choosing between the capability and all-networks APIs and the older NetworkInfo
 * calls. getState is the shared core: it tests the active network for a transport, or the legacy
 * active NetworkInfo for a type, and the mobile, Wi-Fi and any-connection queries are thin calls
 * into it. getDnsServers gathers resolver addresses from networks that match the active network's
 * type, drops site- and link-local ones and runs the rest through the IPv4 or IPv6 sanitizer.
 * isMetered and DNS collection also depend on PermissionGate.
 */
package com.welnevo;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkStateProvider implements TriggerRegistry {
    public final PermissionGate permissionChecker;
    public final WifiInfoApi deviceInfo;
    public final ListenerRegistry listenerRegistry;
    public final ConnectivityManager connectivityManager;
    public final Ipv4Sanitizer ipv4Sanitizer;
    public final WifiManager wifiManager;
    public final Ipv6Sanitizer ipv6Sanitizer;
    public final FeatureFlags2 config;

    public NetworkStateProvider(
            FeatureFlags2 featureFlag,
            WifiManager wifiManager,
            ConnectivityManager connectivityManager,
            ListenerRegistry listenerRegistry,
            PermissionGate permissionChecker,
            Ipv4Sanitizer ipv4Sanitizer,
            Ipv6Sanitizer ipv6Sanitizer,
            WifiInfoApi deviceInfo) {
        this.config = featureFlag;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.listenerRegistry = listenerRegistry;
        this.permissionChecker = permissionChecker;
        this.ipv4Sanitizer = ipv4Sanitizer;
        this.ipv6Sanitizer = ipv6Sanitizer;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final ConnectionState getConnectionState() {
        // Mobile check: 0 is both the cellular transport and the mobile network type, which is why
        // getState receives the same number twice.
        return getState(0, 0);
    }

    @Override
    public final Boolean isConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // null when there is no active network, distinct from false.
        return activeNetworkInfo != null ? Boolean.valueOf(activeNetworkInfo.isConnected()) : null;
    }

    @Override
    public final int getActiveSubtype() {
        int subtype = 0;
        // Scans all networks, not only the active one, and takes the subtype of the first of type
        // 0 (mobile); the result is 0 when the flag is off or nothing matches.
        if (config.supportsAllNetworks()) {
            Network[] networks = connectivityManager.getAllNetworks();
            int length = networks.length;
            for (int i = 0; i < length; i++) {
                Network network = networks[i];
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == 0) {
                    subtype = networkInfo.getSubtype();
                    break;
                }
            }
        }

        return subtype;
    }

    @Override
    public final boolean isAnyConnected() {
        // Each getState call queries the manager again, so the two checks may see different active
        // networks.
        return getState(0, 0) == ConnectionState.CONNECTED || getState(1, 1) == ConnectionState.CONNECTED;
    }

    @Override
    public final int getActiveNetworkType() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // -1 stands for no active network, matching the None case of describeNetworkType.
        int type = -1;
        if (networkInfo != null) {
            type = networkInfo.getType();
        }
        describeNetworkType(Integer.valueOf(type));
        return type;
    }

    @Override
    public final String getDeviceName() {
        return deviceInfo.getDeviceName();
    }

    @Override
    public final ConnectionState getWifiState() {
        // 1 is both the Wi-Fi transport and the Wi-Fi network type.
        return getState(1, 1);
    }

    @Override
    public final Boolean isMetered() {
        // null, not false, when permission is not granted.
        return this.permissionChecker.isGranted() ? connectivityManager.isActiveNetworkMetered() : null;
    }

    @Override
    public final Integer getDataSaverStatus() {
        if (config.supportsRestrictBackground()) {
            // Returns the raw restrict-background status code; null when the flag disallows the
            // call.
            return connectivityManager.getRestrictBackgroundStatus();
        }
        return null;
    }

    @Override
    public final ArrayList getDnsServers() {
        // Stays null unless at least one address survives filtering, so callers get null rather
        // than an empty list.
        ArrayList<String> addresses = null;
        if (config.supportsAllNetworks() && config.supportsAllNetworks() && permissionChecker.isGranted()) {
            ArrayList allDnsServers = new ArrayList();
            Network[] allNetworks = connectivityManager.getAllNetworks();
            int length = allNetworks.length;
            for (int i = 0; i < length; i++) {
                Network network = allNetworks[i];
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // The active network's type, fetched again for each network, chooses the
                    // transport to collect: types 1 and 6 select Wi-Fi transport (1), types 0 and
                    // 2 to 5 select cellular transport (0), and any other type, -1 included,
                    // collects nothing.
                    switch (getActiveNetworkType()) {
                        case 1:
                        case 6:
                            // Capability 12 is the internet capability, so only networks offering
                            // internet contribute servers; duplicates across networks are kept.
                            if (networkCapabilities.hasTransport(1) && networkCapabilities.hasCapability(12)) {
                                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                                if (linkProperties != null) {
                                    allDnsServers.addAll(linkProperties.getDnsServers());
                                }
                            }
                            break;

                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            if (networkCapabilities.hasTransport(0) && networkCapabilities.hasCapability(12)) {
                                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                                if (linkProperties != null) {
                                    allDnsServers.addAll(linkProperties.getDnsServers());
                                }
                            }
                            break;
                    }
                }
            }

            ArrayList<String> validAddresses = new ArrayList();
            Iterator iterator = allDnsServers.iterator();

            while (iterator.hasNext()) {
                InetAddress address = (InetAddress) iterator.next();
                String sanitized = null;
                // Site-local and link-local resolvers, such as a home router's, are skipped and
                // never reach a sanitizer.
                if (address.isSiteLocalAddress() || address.isLinkLocalAddress()) {
                    continue;
                } else {
                    // IPv4 and IPv6 addresses each go through their own sanitizer; any other
                    // InetAddress subtype keeps its plain host address.
                    if (address instanceof Inet4Address) {
                        String hostAddr = ((Inet4Address) address).getHostAddress();
                        sanitized = ipv4Sanitizer.sanitize(hostAddr);
                    } else if (address instanceof Inet6Address) {
                        String hostAddr = ((Inet6Address) address).getHostAddress();
                        sanitized = ipv6Sanitizer.sanitize(hostAddr);
                    } else {
                        sanitized = address.getHostAddress();
                    }
                }

                // A sanitizer can return null to drop an address.
                if (sanitized != null) {
                    validAddresses.add(sanitized);
                }
            }

            if (!validAddresses.isEmpty()) {
                addresses = validAddresses;
            }
        }

        return addresses;
    }

    @Override
    public final boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * Labels a type code with its number, e.g. -1 gives "None (-1)", 1 gives "WIFI (1)" and 7
     * gives "Unknown type (7)"; a null argument throws NullPointerException on unboxing.
     */
    public static String describeNetworkType(Integer type) {
        String description = (type == -1) ? "None" :
                (type == 0) ? "Mobile" :
                        (type == 1) ? "WIFI" : "Unknown type";

        int typeValue = type;
        return description + " (" + typeValue + ")";
    }

    /**
     * The callback methods pass straight through to ListenerRegistry; this class keeps no listener
     * state of its own.
     */
    @Override
    public final void addListener(TriggerRegistry.ConnectionCallback callback) {
        listenerRegistry.addListener(callback);
    }
    @Override
    public final void removeListener(TriggerRegistry.ConnectionCallback callback) {
        listenerRegistry.removeListener(callback);
    }
    @Override
    public final void addStateCallback(NetworkGenerationTrigger stateCallback) {
        listenerRegistry.addStateCallback(stateCallback);
    }
    @Override
    public final void removeStateCallback(NetworkGenerationTrigger stateCallback) {
        listenerRegistry.removeStateCallback(stateCallback);
    }

    /**
     * transport is used on the capability path and type on the NetworkInfo path; callers pass the
     * same value because 0 and 1 mean mobile and Wi-Fi in both numbering schemes.
     */
    public final ConnectionState getState(int transport, int type) {
        ConnectionState connectionState = null;
        // Only the active network is tested, so a connected secondary network with that transport
        // still gives DISCONNECTED.
        if (config.supportsNetworkCapabilities()) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Missing capabilities give UNKNOWN rather than DISCONNECTED.
            if (networkCapabilities == null) {
                connectionState = ConnectionState.UNKNOWN;
            } else {
                connectionState = networkCapabilities.hasTransport(transport)
                        ? ConnectionState.CONNECTED
                        : ConnectionState.DISCONNECTED;
            }
            return connectionState;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return ConnectionState.UNKNOWN;
        }

        boolean isConnected = networkInfo.isConnected();
        // Both the type and a connected state are required, e.g. an active, connected Wi-Fi
        // network gives CONNECTED for getState(1, 1) and DISCONNECTED for getState(0, 0).
        boolean typeMatches = networkInfo.getType() == type && isConnected;

        describeNetworkType(networkInfo.getType());
        networkInfo.isConnected();

        return typeMatches ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }
}
