/*
 * Answers WifiInfoApi queries from two live sources: WifiManager's current connection info and the
 * scan result whose BSSID matches the connected BSSID. Nothing is cached; each getter re-reads the
 * platform, and scan-based getters walk the whole scan list on every call. Most getters return
 * null when the Wi-Fi state permission is missing, the manager is absent, the API level is too low
 * or no scan result matches. The first and last timestamps come from the shared TimestampCache,
 * read under its lock.
 */
package com.welnevo;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WifiInfoSource implements WifiInfoApi {
    public final WifiManager wifiManager;
    public final PermissionGate permissionGate;
    public final FeatureFlags2 featureFlags;
    public final Context context;
    public final Clock2 clock;
    public final TimestampCache timestampCache;

    public WifiInfoSource(WifiManager wifiManager,
                          PermissionGate permissionGate,
                          FeatureFlags2 featureFlags,
                          Application contextApplication,
                          Clock2 clock,
                          TimestampCache timestampCache) {
        this.wifiManager = wifiManager;
        this.permissionGate = permissionGate;
        this.featureFlags = featureFlags;
        // Keeps the application context rather than the passed Application; getSimOperatorName
        // later uses it to look up TelephonyManager.
        this.context = contextApplication.getApplicationContext();
        this.clock = clock;
        this.timestampCache = timestampCache;
    }

    @Override
    public Boolean isTwtResponder() {
        // On API 35+ a missing scan match yields false, not null; below API 35 the answer is null.
        if (featureFlags.isApi35OrAbove()) {
            ScanResult result = findScanResult();
            return result != null && result.isTwtResponder();
        }
        return null;
    }

    @Override
    public Boolean isWifiEnabled() {
        // Permission is checked before the manager, and both checks must pass, otherwise the
        // result is null.
        return (permissionGate.hasWifiStatePermission() && wifiManager != null) ? wifiManager.isWifiEnabled() : null;
    }

    @Override
    public Integer getLinkSpeed() {
        WifiInfo info = getConnectionInfo();
        return info != null ? info.getLinkSpeed() : null;
    }

    @Override
    public String getSsid() {
        WifiInfo info = getConnectionInfo();
        // Example: a getSSID value of "Cafe" wrapped in double quotes becomes Cafe. A value
        // without a quote at both ends, or null, is returned unchanged.
        String ssid = info != null ? info.getSSID() : null;
        // Strip the surrounding quotes the platform adds to UTF-8 SSIDs
        return ssid != null && ssid.length() != 0 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"'
                ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    @Override
    public Integer getCenterFreq1() {
        ScanResult result = findScanResult();
        // centerFreq1 is read only on API 23+ and only from the scan result matching the connected
        // BSSID.
        return (result != null && featureFlags.isApi23OrAbove()) ? result.centerFreq1 : null;
    }

    @Override
    public Boolean is80211mcResponder() {
        ScanResult result = findScanResult();
        return (result != null && featureFlags.isApi23OrAbove()) ? result.is80211mcResponder() : null;
    }

    @Override
    public Boolean isWpaPersonalSupported() {
        // Needs only API 35+. No permission check is made here, unlike the connection-info
        // getters.
        return featureFlags.isApi35OrAbove() ? wifiManager.isWpaPersonalSupported() : null;
    }

    @Override
    public Boolean isWepSupported() {
        return featureFlags.isApi35OrAbove() ? wifiManager.isWepSupported() : null;
    }

    @Override
    public Integer getScanFrequency() {
        ScanResult result = findScanResult();
        return (result != null && featureFlags.isApi23OrAbove()) ? result.frequency : null;
    }

    /**
     * Returns the first scan result whose BSSID equals the connected BSSID. When not connected,
     * getBssid is null, equals never matches, and the result is null. A SecurityException from
     * getScanResults or from the connection lookup also ends in null.
     */
    public ScanResult findScanResult() {
        ScanResult scanResult = null;
        try {
            List<ScanResult> scanResults = wifiManager != null ? wifiManager.getScanResults() : null;
            String currentBssid = getBssid();
            if (scanResults != null) {
                Iterator<ScanResult> it = scanResults.iterator();
                while (it.hasNext()) {
                    ScanResult next = it.next();
                    if (next.BSSID.equals(currentBssid)) {
                        scanResult = next;
                        break;
                    }
                }
            }
        } catch (SecurityException ignored) {
        }
        return scanResult;
    }

    public WifiInfo getConnectionInfo() {
        // Shared gate for every connection-info getter: without the Wi-Fi state permission or a
        // manager, the result is null.
        return (permissionGate.hasWifiStatePermission() && wifiManager != null) ? wifiManager.getConnectionInfo() : null;
    }

    @Override
    public String getPasspointUniqueId() {
        if (!featureFlags.isApi35OrAbove()) return null;
        WifiInfo info = getConnectionInfo();
        return info != null ? info.getPasspointUniqueId() : null;
    }

    @Override
    public String getSimOperatorName() {
        String operatorName = null;
        // Requires API 31+ and the Wi-Fi state permission. A null or -1 subscription id from the
        // connection info stops the lookup.
        if (featureFlags.isApi31OrAbove() && permissionGate.hasWifiStatePermission()) {
            Integer subscriptionId = getSubscriptionId();
            if (subscriptionId != null && subscriptionId != -1) {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                if (tm != null) {
                    // Rebinds TelephonyManager to the Wi-Fi connection's subscription. The
                    // operator name is read only when that SIM is in the ready state, and an empty
                    // name becomes null.
                    tm = tm.createForSubscriptionId(subscriptionId);
                    if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        operatorName = tm.getSimOperatorName();
                        if (operatorName.isEmpty()) {
                            operatorName = null;
                        }
                    }
                }
            }
        }
        return operatorName;
    }

    @Override
    public Integer getRxLinkSpeedMbps() {
        WifiInfo info = getConnectionInfo();
        return (info != null && featureFlags.isApi29OrAbove()) ? info.getRxLinkSpeedMbps() : null;
    }

    @Override
    public String getVenueName() {
        ScanResult result = findScanResult();
        // venueName is a CharSequence converted to a String. It needs API 23+ and a matched scan
        // result.
        return (result != null && featureFlags.isApi23OrAbove()) ? result.venueName.toString() : null;
    }

    @Override
    public Boolean isAggressiveRoamingModeSupported() {
        return featureFlags.isApi35OrAbove() ? wifiManager.isAggressiveRoamingModeSupported() : null;
    }

    @Override
    public Integer getSignalLevel() {
        // WifiManager.calculateSignalLevel buckets the RSSI into 5 levels, 0 to 4. The connection
        // info is queried here and again inside getRssi.
        return (getConnectionInfo() != null) ?
                WifiManager.calculateSignalLevel(getRssi(), 5) : null;
    }

    @Override
    public Integer getConnectionFrequency() {
        WifiInfo info = getConnectionInfo();
        // Connection frequency is returned only on API 21+.
        return (info != null && featureFlags.isApi21OrAbove()) ? info.getFrequency() : null;
    }

    @Override
    public String getCapabilities() {
        ScanResult result = findScanResult();
        return result != null ? result.capabilities : null;
    }

    @Override
    public String getBssid() {
        WifiInfo info = getConnectionInfo();
        return info != null ? info.getBSSID() : null;
    }

    @Override
    public Integer getCurrentSecurityType() {
        if (!featureFlags.isApi31OrAbove()) return null;
        WifiInfo info = getConnectionInfo();
        return info != null ? info.getCurrentSecurityType() : null;
    }

    @Override
    public Boolean isPasspointNetwork() {
        ScanResult result = findScanResult();
        return (result != null && featureFlags.isApi23OrAbove()) ? result.isPasspointNetwork() : null;
    }

    @Override
    public Boolean isHiddenSsid() {
        WifiInfo info = getConnectionInfo();
        return info != null ? info.getHiddenSSID() : null;
    }

    @Override
    public Long getFirstTimestamp() {
        TimestampCache cache = timestampCache;
        // Reads under the cache's lock object so the value is consistent with any writer
        // synchronized on the same lock.
        synchronized (cache.lock) {
            return cache.firstTimestamp;
        }
    }

    @Override
    public Boolean isD2dSupportedWhenInfraStaDisabled() {
        return featureFlags.isApi35OrAbove() ? wifiManager.isD2dSupportedWhenInfraStaDisabled() : null;
    }

    @Override
    public Long getScanAgeMicros() {
        ScanResult result = findScanResult();
        if (result != null) {
            // Converts the current elapsed-realtime nanoseconds to microseconds and subtracts the
            // scan's timestamp, which the platform gives in microseconds since boot. For example,
            // 5,000,000,000 ns now and a timestamp of 4,200,000 give 800,000 µs.
            return TimeUnit.MICROSECONDS.convert(SystemClock.elapsedRealtimeNanos(), TimeUnit.NANOSECONDS)
                    - result.timestamp;
        }
        return null;
    }

    @Override
    public Boolean is80211azNtbResponder() {
        // Same pattern as isTwtResponder: false on no match at API 35+, and null below that.
        if (featureFlags.isApi35OrAbove()) {
            ScanResult result = findScanResult();
            return result != null && result.is80211azNtbResponder();
        }
        return null;
    }

    @Override
    public Integer getRssi() {
        WifiInfo info = getConnectionInfo();
        return info != null ? info.getRssi() : null;
    }

    @Override
    public Integer getCenterFreq0() {
        ScanResult result = findScanResult();
        return (result != null && featureFlags.isApi23OrAbove()) ? result.centerFreq0 : null;
    }

    @Override
    public String getSupplicantState() {
        WifiInfo info = getConnectionInfo();
        // The supplicant state enum is returned as its toString name.
        return info != null ? info.getSupplicantState().toString() : null;
    }

    @Override
    public Long getLastTimestamp() {
        TimestampCache cache = timestampCache;
        // Uses the same locking as getFirstTimestamp.
        synchronized (cache.lock) {
            return cache.lastTimestamp;
        }
    }

    @Override
    public String describeConnection() {
        WifiInfo info = getConnectionInfo();
        return info != null ? info.toString() : null;
    }

    @Override
    public Integer getIpAddress() {
        WifiInfo info = getConnectionInfo();
        // Returns the IPv4 address as the raw int that WifiInfo reports, without conversion.
        return info != null ? info.getIpAddress() : null;
    }

    @Override
    public Integer getChannelWidth() {
        ScanResult result = findScanResult();
        return (result != null && featureFlags.isApi23OrAbove()) ? result.channelWidth : null;
    }

    @Override
    public String getOperatorFriendlyName() {
        ScanResult result = findScanResult();
        return (result != null && featureFlags.isApi23OrAbove()) ? result.operatorFriendlyName.toString() : null;
    }

    @Override
    public Integer getPreferredLinkSpeed() {
        WifiInfo info = getConnectionInfo();
        if (info == null) return null;
        // On API 29+ the transmit link speed is used; older levels fall back to getLinkSpeed.
        return featureFlags.isApi29OrAbove() ?
                info.getTxLinkSpeedMbps() : info.getLinkSpeed();
    }

    @Override
    public Integer getSubscriptionId() {
        WifiInfo info = getConnectionInfo();
        // Null below API 31; getSimOperatorName treats a null here as having no subscription.
        return (info != null && featureFlags.isApi31OrAbove()) ? info.getSubscriptionId() : null;
    }

    @Override
    public Integer getWifiStandard() {
        WifiInfo info = getConnectionInfo();
        // The Wi-Fi standard is returned only on API 30+.
        return (info != null && featureFlags.isApi30OrAbove()) ? info.getWifiStandard() : null;
    }
}
