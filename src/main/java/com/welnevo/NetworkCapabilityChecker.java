/*
 * Answers questions about the device's current network from Android NetworkCapabilities, using
 * null to mean an answer is unavailable. Capability and transport getters go through
 * checkCapability or checkTransport, which compare deviceInfo.sdkInt with a minimum level, fetch
 * capabilities with getNetworkCapabilities and test one integer code. getNetworkCapabilities needs
 * the PermissionGate to pass and a non-null ConnectivityManager, then picks a network by SDK
 * level. The bandwidth getters reuse that lookup, while getCapabilitiesString reads the
 * NetworkCapabilities given to the constructor.
 */
package com.welnevo;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.Arrays;

public final class NetworkCapabilityChecker implements DeviceCapabilities {

    public final ConnectivityManager connectivityManager;
    public final PermissionGate permissionChecker;
    public final FeatureFlags2 deviceInfo;
    public final NetworkCapabilities capabilities;

    public NetworkCapabilityChecker(ConnectivityManager connectivityManager, PermissionGate permissionChecker,
                      FeatureFlags2 deviceInfo, NetworkCapabilities capabilities) {
        this.connectivityManager = connectivityManager;
        this.permissionChecker = permissionChecker;
        this.deviceInfo = deviceInfo;
        this.capabilities = capabilities;
    }

    /**
     * Returns null when sdkInt is below minSdk or no capabilities are found, otherwise whether the
     * capability code is present. For example, isValidated calls this with (23, 16), so on SDK 22
     * it returns null before ConnectivityManager is queried.
     */
    public final Boolean checkCapability(int minSdk, int code) {
        if (deviceInfo.sdkInt < minSdk) {
            return null;
        }
        NetworkCapabilities capabilities = getNetworkCapabilities();
        if (capabilities != null) {
            return capabilities.hasCapability(code);
        }
        return null;
    }

    /**
     * Same SDK and null handling as checkCapability, but tests a transport code with hasTransport.
     */
    public final Boolean checkTransport(int minSdk, int code) {
        if (deviceInfo.sdkInt < minSdk) {
            return null;
        }
        NetworkCapabilities capabilities = getNetworkCapabilities();
        if (capabilities != null) {
            return capabilities.hasTransport(code);
        }
        return null;
    }

    /**
     * Looked up again on every call and never stored, so each getter sees the network at that
     * moment; returns null when permission is missing or connectivityManager is null.
     */
    public final NetworkCapabilities getNetworkCapabilities() {
        if (!permissionChecker.hasPermission()) {
            return null;
        }
        if (connectivityManager != null) {
            // On SDK 21 or 22, returns the capabilities of the first network in getAllNetworks
            // whose NetworkInfo is connected; if none is connected, control falls through to the
            // active-network check.
            if (deviceInfo.sdkInt == 21 || deviceInfo.sdkInt == 22) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return connectivityManager.getNetworkCapabilities(network);
                    }
                }
            }
            // ConnectivityManager.getActiveNetwork was added in API 23, so this path runs only
            // when supportsActiveNetwork() is true; getNetworkCapabilities may still return null,
            // for example with no active network, and that null reaches the caller.
            if (deviceInfo.supportsActiveNetwork()) {
                Network activeNetwork = connectivityManager.getActiveNetwork();

                return connectivityManager.getNetworkCapabilities(activeNetwork);
            }
        }

        return null;

    }

    /**
     * Capability getters pass a raw capability code plus the lowest SDK level that accepts it; a
     * null from checkCapability is returned unchanged.
     */
    @Override
    public Boolean isMms() {
        return checkCapability(21, 0);
    }

    @Override
    public Boolean isSupl() {
        return checkCapability(21, 1);
    }

    @Override
    public Boolean isDun() {
        return checkCapability(21, 2);
    }

    @Override
    public Boolean isFota() {
        return checkCapability(21, 3);
    }

    @Override
    public Boolean isIms() {
        return checkCapability(21, 4);
    }

    @Override
    public Boolean isWifiP2p() {
        return checkCapability(21, 5);
    }

    @Override
    public Boolean isWifiP2pCapability() {
        return checkCapability(21, 6);
    }

    @Override
    public Boolean isIa() {
        return checkCapability(21, 7);
    }

    @Override
    public Boolean isRcs() {
        return checkCapability(21, 8);
    }

    @Override
    public Boolean isCbs() {
        return checkCapability(21, 9);
    }

    @Override
    public Boolean isXcap() {
        return checkCapability(21, 10);
    }

    @Override
    public Boolean isNotMetered() {
        return checkCapability(21, 11);
    }

    @Override
    public Boolean isInternet() {
        return checkCapability(21, 12);
    }

    @Override
    public Boolean isNotRestricted() {
        return checkCapability(21, 13);
    }

    @Override
    public Boolean isTrusted() {
        return checkCapability(21, 14);
    }

    @Override
    public Boolean isNotVpn() {
        return checkCapability(21, 15);
    }

    /**
     * Requires SDK 23, so SDK 21 and 22 get null even when capabilities are available.
     */
    @Override
    public Boolean isValidated() {
        return checkCapability(23, 16);
    }

    @Override
    public Boolean isCaptivePortal() {
        return checkCapability(23, 17);
    }

    @Override
    public Boolean isCapability18() {
        return checkCapability(28, 18);
    }

    @Override
    public Boolean isCapability19() {
        return checkCapability(28, 19);
    }

    @Override
    public Boolean isCapability20() {
        return checkCapability(28, 20);
    }

    @Override
    public Boolean isCapability21() {
        return checkCapability(28, 21);
    }

    @Override
    public Boolean isNetworkCapability31B() {
        return checkCapability(31, 29);
    }

    @Override
    public Boolean isNetworkCapability31A() {
        return checkCapability(31, 32);
    }

    /**
     * Returns null unless canCheckExtendedTransport() is true, and checkTransport then also
     * requires SDK 35.
     */
    @Override
    public Boolean isTransportCapabilityF() {
        if (deviceInfo.canCheckExtendedTransport()) {
            return checkTransport(35, 10);
        }
        return null;
    }

    @Override
    public Boolean isEims() {
        return checkCapability(35, 36);
    }

    @Override
    public Boolean isCellularTransport() {
        return checkTransport(21, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @Override
    public Boolean isWifiTransport() {
        return checkTransport(21, NetworkCapabilities.TRANSPORT_WIFI);
    }

    @Override
    public Boolean isBluetoothTransport() {
        return checkTransport(21, NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }

    @Override
    public Boolean isEthernetTransport() {
        return checkTransport(21, NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    @Override
    public Boolean isVpnTransport() {
        return checkTransport(21, NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Wi-Fi Aware and LoWPAN need SDK 26 and 27 respectively; older devices get null.
     */
    @Override
    public Boolean isWifiAwareTransport() {
        return checkTransport(26, NetworkCapabilities.TRANSPORT_WIFI_AWARE);
    }

    @Override
    public Boolean isLowpanTransport() {
        return checkTransport(27, NetworkCapabilities.TRANSPORT_LOWPAN);
    }

    /**
     * No SDK gate here: null comes only from getNetworkCapabilities, otherwise the link's
     * downstream bandwidth estimate in kilobits per second.
     */
    @Override
    public Integer getDownstreamBandwidthKbps() {
        NetworkCapabilities capabilities = getNetworkCapabilities();
        if (capabilities != null) {
            return capabilities.getLinkDownstreamBandwidthKbps();
        }
        return null;
    }

    @Override
    public Integer getUpstreamBandwidthKbps() {
        NetworkCapabilities capabilities = getNetworkCapabilities();
        if (capabilities != null) {
            return capabilities.getLinkUpstreamBandwidthKbps();
        }
        return null;
    }

    /**
     * Skips getNetworkCapabilities and the PermissionGate, reading the constructor's capabilities
     * instead; null when supportsCapabilityList() is false.
     */
    @Override
    public String getCapabilitiesString() {
        if (deviceInfo.supportsCapabilityList()) {
            // getCapabilities returns an int array, so Arrays.toString gives e.g. "[12, 13]" and
            // removing spaces yields "[12,13]".
            return Arrays.toString(capabilities.getCapabilities()).replaceAll(" ", "");
        }
        return null;
    }
}
