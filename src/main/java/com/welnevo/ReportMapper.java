/*
 * Flattens one device snapshot into a single HashMap of report columns keyed by fixed upper-case
 * names. transform reads each nested info group of the snapshot in a fixed order and writes their
 * fields into one fresh map, partly inline and partly through the static put helpers, which all
 * take the same map. For most fields an entry is written only when the value is non-null, and a
 * Boolean becomes the Integer 1 or 0, so an unknown value is left out instead of being stored as
 * null. Permission values are the exception: they are handed to the delegate ReportSource and
 * whatever it returns is stored. The only instance state is that delegate, and every call builds
 * and returns a new map.
 */
package com.welnevo;

import java.util.HashMap;

/**
 * A ReportSource whose transform turns a snapshot object into a column map. The public static
 * helpers can also fill any caller-supplied map without an instance. No helper key is also written
 * by transform itself or by another helper, so reordering the helper calls inside transform does
 * not change the resulting map.
 */
public final class ReportMapper implements ReportSource {
    /**
     * Second ReportSource that converts each permission value in transform; it is not used for
     * anything else here. It is final, so it is fixed at construction, and transform dereferences
     * it only when the snapshot carries a non-null permission state.
     */
    public final ReportSource delegate;

    /**
     * Stores the delegate as given, with no null check, so a null delegate only fails later, when
     * transform reaches a snapshot that has permissions.
     */
    public ReportMapper(ReportSource delegate) {
        this.delegate = delegate;
    }

    /**
     * Copies the three public-IP fields into map and mutates the caller's map in place. Every
     * helper reads each field through a guard on the container, so a null publicIpInfo writes
     * nothing, and a null field leaves its key absent rather than mapped to null. A key already in
     * map is replaced, because HashMap.put overwrites.
     */
    public static void putPublicIpInfo(PublicIpInfo publicIpInfo, HashMap<String, Object> map) {
        // The container is checked again for every field instead of once at the top, so each field
        // stands alone and one missing value never stops the fields after it.
        String lastPublicIp = publicIpInfo != null ? publicIpInfo.lastPublicIp : null;
        if (lastPublicIp != null) {
            map.put("LAST_PUBLIC_IP", lastPublicIp);
        }
        // The timestamp is stored as the same Long, with no unit or clock conversion in this
        // class.
        Long lastPublicIpTimestamp = publicIpInfo != null ? publicIpInfo.lastPublicIpTimestamp : null;
        if (lastPublicIpTimestamp != null) {
            map.put("LAST_PUBLIC_IP_TIMESTAMP", lastPublicIpTimestamp);
        }
        // The IP list arrives as one String and is stored as one String; it is not split or
        // counted here.
        String lastPublicIps = publicIpInfo != null ? publicIpInfo.lastPublicIps : null;
        if (lastPublicIps != null) {
            map.put("LAST_PUBLIC_IPS", lastPublicIps);
        }
    }

    /**
     * Writes at most the two connection keys. A null result or null fields leave both absent, so a
     * consumer cannot tell a missing connection from an empty one.
     */
    public static void putConnectionInfo(DeviceConnectionResult deviceConnectionResult, HashMap<String, Object> map) {
        String connectionId = deviceConnectionResult != null ? deviceConnectionResult.id : null;
        if (connectionId != null) {
            map.put("CONNECTION_ID", connectionId);
        }
        // The start time is copied unchanged as a Long under CONNECTION_START_TIME.
        Long connectionStartTime = deviceConnectionResult != null ? deviceConnectionResult.startTime : null;
        if (connectionStartTime != null) {
            map.put("CONNECTION_START_TIME", connectionStartTime);
        }
    }

    /**
     * Writes up to nine WCDMA entries. The six identity fields go under WCDMA_ keys and the three
     * signal fields under CS_WCDMA_ keys. Every value stays an Integer, with no range check, so
     * whatever the source holds, including any sentinel it uses for unavailable values, is copied
     * as is.
     */
    public static void putWcdmaCellInfo(WcdmaCellInfo wcdmaCellInfo, HashMap<String, Object> map) {
        Integer cid = wcdmaCellInfo != null ? wcdmaCellInfo.cid : null;
        if (cid != null) {
            map.put("WCDMA_CID", cid);
        }
        Integer lac = wcdmaCellInfo != null ? wcdmaCellInfo.lac : null;
        if (lac != null) {
            map.put("WCDMA_LAC", lac);
        }
        Integer mcc = wcdmaCellInfo != null ? wcdmaCellInfo.mcc : null;
        if (mcc != null) {
            map.put("WCDMA_MCC", mcc);
        }
        Integer mnc = wcdmaCellInfo != null ? wcdmaCellInfo.mnc : null;
        if (mnc != null) {
            map.put("WCDMA_MNC", mnc);
        }
        Integer psc = wcdmaCellInfo != null ? wcdmaCellInfo.psc : null;
        if (psc != null) {
            map.put("WCDMA_PSC", psc);
        }
        Integer uarfcn = wcdmaCellInfo != null ? wcdmaCellInfo.uarfcn : null;
        if (uarfcn != null) {
            map.put("WCDMA_UARFCN", uarfcn);
        }
        // From here the key prefix changes to CS_WCDMA_ and the key names no longer repeat the
        // field names; the asu field, for example, lands under CS_WCDMA_ASU.
        Integer csWcdmaAsu = wcdmaCellInfo != null ? wcdmaCellInfo.asu : null;
        if (csWcdmaAsu != null) {
            map.put("CS_WCDMA_ASU", csWcdmaAsu);
        }
        Integer csWcdmaDbm = wcdmaCellInfo != null ? wcdmaCellInfo.dbm : null;
        if (csWcdmaDbm != null) {
            map.put("CS_WCDMA_DBM", csWcdmaDbm);
        }
        Integer csWcdmaLevel = wcdmaCellInfo != null ? wcdmaCellInfo.level : null;
        if (csWcdmaLevel != null) {
            map.put("CS_WCDMA_LEVEL", csWcdmaLevel);
        }
    }

    /**
     * Writes up to thirteen LTE entries. Cell identity and channel values use LTE_ keys, the
     * signal measurements use CS_LTE_ keys, and the connection status returns to the LTE_ prefix.
     * All are Integers copied without conversion.
     */
    public static void putLteCellInfo(LteCellInfo lteCellInfo, HashMap<String, Object> map) {
        Integer ci = lteCellInfo != null ? lteCellInfo.ci : null;
        if (ci != null) {
            map.put("LTE_CI", ci);
        }
        Integer pci =  lteCellInfo != null ? lteCellInfo.pci : null;
        if (pci != null) {
            map.put("LTE_PCI", pci);
        }
        Integer tac =  lteCellInfo != null ? lteCellInfo.tac : null;
        if (tac != null) {
            map.put("LTE_TAC", tac);
        }
        Integer mcc =  lteCellInfo != null ? lteCellInfo.mcc : null;
        if (mcc != null) {
            map.put("LTE_MCC", mcc);
        }
        Integer mnc =  lteCellInfo != null ? lteCellInfo.mnc : null;
        if (mnc != null) {
            map.put("LTE_MNC", mnc);
        }
        // The EARFCN keeps the LTE_ prefix, although the local name follows the signal fields'
        // naming; the key, not the local name, is what appears in the report.
        Integer lteEarfcn =  lteCellInfo != null ? lteCellInfo.earfcn : null;
        if (lteEarfcn != null) {
            map.put("LTE_EARFCN", lteEarfcn);
        }
        Integer csLteAsu =  lteCellInfo != null ? lteCellInfo.asu : null;
        if (csLteAsu != null) {
            map.put("CS_LTE_ASU", csLteAsu);
        }
        // RSRQ and RSSNR are stored raw; no scaling to dB or other units is done here.
        Integer csLteRsrq =  lteCellInfo != null ? lteCellInfo.rsrq : null;
        if (csLteRsrq != null) {
            map.put("CS_LTE_RSRQ", csLteRsrq);
        }
        Integer csLteRssnr =  lteCellInfo != null ? lteCellInfo.rssnr : null;
        if (csLteRssnr != null) {
            map.put("CS_LTE_RSSNR", csLteRssnr);
        }
        Integer csLteDbm =  lteCellInfo != null ? lteCellInfo.dbm : null;
        if (csLteDbm != null) {
            map.put("CS_LTE_DBM", csLteDbm);
        }
        Integer csLteLevel =  lteCellInfo != null ? lteCellInfo.level : null;
        if (csLteLevel != null) {
            map.put("CS_LTE_LEVEL", csLteLevel);
        }
        // Timing advance is copied as the Integer the source holds, with no distance conversion.
        Integer csLteTimingAdvance =  lteCellInfo != null ? lteCellInfo.timingAdvance : null;
        if (csLteTimingAdvance != null) {
            map.put("CS_LTE_TIMING_ADVANCE", csLteTimingAdvance);
        }
        // Stored under LTE_CI_CONNECTION_STATUS, not a CS_LTE_ key, even though it follows the
        // signal group.
        Integer lteCiConnectionStatus =  lteCellInfo != null ? lteCellInfo.ciConnectionStatus : null;
        if (lteCiConnectionStatus != null) {
            map.put("LTE_CI_CONNECTION_STATUS", lteCiConnectionStatus);
        }
    }

    /**
     * Writes up to thirteen CDMA entries: five network and position fields under CDMA_ keys and
     * eight signal fields split between CS_CDMA_ and CS_EVDO_ keys. CS_CDMA_DBM here is a
     * different key from CDMA_DBM written by putSignalStrengthInfo, so both can appear in one
     * report.
     */
    public static void putCdmaCellInfo(CdmaCellInfo cdmaCellInfo, HashMap<String, Object> map) {
        Integer bsid = cdmaCellInfo != null ? cdmaCellInfo.bsid : null;
        if (bsid != null) {
            map.put("CDMA_BSID", bsid);
        }
        Integer sysId = cdmaCellInfo != null ? cdmaCellInfo.sysId : null;
        if (sysId != null) {
            map.put("CDMA_SYS_ID", sysId);
        }
        Integer netId = cdmaCellInfo != null ? cdmaCellInfo.netId : null;
        if (netId != null) {
            map.put("CDMA_NET_ID", netId);
        }
        // Base-station latitude and longitude are Integers and are stored without any scaling to
        // degrees; for example, a source value of 1234567 is stored as 1234567.
        Integer lat = cdmaCellInfo != null ? cdmaCellInfo.lat : null;
        if (lat != null) {
            map.put("CDMA_LAT", lat);
        }
        Integer lng = cdmaCellInfo != null ? cdmaCellInfo.lng : null;
        if (lng != null) {
            map.put("CDMA_LNG", lng);
        }
        Integer csCdmaAsu = cdmaCellInfo != null ? cdmaCellInfo.cdmaAsu : null;
        if (csCdmaAsu != null) {
            map.put("CS_CDMA_ASU", csCdmaAsu);
        }
        Integer csCdmaDbm = cdmaCellInfo != null ? cdmaCellInfo.cdmaDbm : null;
        if (csCdmaDbm != null) {
            map.put("CS_CDMA_DBM", csCdmaDbm);
        }
        Integer csCdmaEcio = cdmaCellInfo != null ? cdmaCellInfo.cdmaEcio : null;
        if (csCdmaEcio != null) {
            map.put("CS_CDMA_ECIO", csCdmaEcio);
        }
        Integer csCdmaLevel = cdmaCellInfo != null ? cdmaCellInfo.cdmaLevel : null;
        if (csCdmaLevel != null) {
            map.put("CS_CDMA_LEVEL", csCdmaLevel);
        }
        // EVDO measurements are read from the same CDMA object and use their own CS_EVDO_ prefix.
        Integer csEvdoDbm = cdmaCellInfo != null ? cdmaCellInfo.evdoDbm : null;
        if (csEvdoDbm != null) {
            map.put("CS_EVDO_DBM", csEvdoDbm);
        }
        Integer csEvdoEcio = cdmaCellInfo != null ? cdmaCellInfo.evdoEcio : null;
        if (csEvdoEcio != null) {
            map.put("CS_EVDO_ECIO", csEvdoEcio);
        }
        Integer csEvdoLevel = cdmaCellInfo != null ? cdmaCellInfo.evdoLevel : null;
        if (csEvdoLevel != null) {
            map.put("CS_EVDO_LEVEL", csEvdoLevel);
        }
        Integer csEvdoSnr = cdmaCellInfo != null ? cdmaCellInfo.evdoSnr : null;
        if (csEvdoSnr != null) {
            map.put("CS_EVDO_SNR", csEvdoSnr);
        }
    }

    /**
     * Copies up to twenty-five traffic counters as Longs: thirteen DT_DELTA_ entries, counting the
     * interval, then twelve DT_TOT_ totals, each split into tx and rx and into Wi-Fi and cell.
     * Nothing is summed, differenced or turned into a rate; every value passes through unchanged.
     */
    public static void putDataTrafficInfo(DataTrafficInfo dataTrafficInfo, HashMap<String, Object> map) {
        Long dtDeltaTxBytesWifi = dataTrafficInfo != null ? dataTrafficInfo.deltaTxBytesWifi : null;
        if (dtDeltaTxBytesWifi != null) {
            map.put("DT_DELTA_TX_BYTES_WIFI", dtDeltaTxBytesWifi);
        }
        Long dtDeltaRxBytesWifi = dataTrafficInfo != null ? dataTrafficInfo.deltaRxBytesWifi : null;
        if (dtDeltaRxBytesWifi != null) {
            map.put("DT_DELTA_RX_BYTES_WIFI", dtDeltaRxBytesWifi);
        }
        Long dtDeltaTxBytesCell = dataTrafficInfo != null ? dataTrafficInfo.deltaTxBytesCell : null;
        if (dtDeltaTxBytesCell != null) {
            map.put("DT_DELTA_TX_BYTES_CELL", dtDeltaTxBytesCell);
        }
        Long dtDeltaRxBytesCell = dataTrafficInfo != null ? dataTrafficInfo.deltaRxBytesCell : null;
        if (dtDeltaRxBytesCell != null) {
            map.put("DT_DELTA_RX_BYTES_CELL", dtDeltaRxBytesCell);
        }
        // The interval is stored as its own entry and no rate is computed from it. For example, a
        // cell rx delta of 4096 and an interval of 60000 land as two separate entries, 4096 and
        // 60000.
        Long dtDeltaInterval = dataTrafficInfo != null ? dataTrafficInfo.deltaInterval : null;
        if (dtDeltaInterval != null) {
            map.put("DT_DELTA_INTERVAL", dtDeltaInterval);
        }
        Long dtDeltaTxDropsWifi = dataTrafficInfo != null ? dataTrafficInfo.deltaTxDropsWifi : null;
        if (dtDeltaTxDropsWifi != null) {
            map.put("DT_DELTA_TX_DROPS_WIFI", dtDeltaTxDropsWifi);
        }
        Long dtDeltaTxPacketsWifi = dataTrafficInfo != null ? dataTrafficInfo.deltaTxPacketsWifi : null;
        if (dtDeltaTxPacketsWifi != null) {
            map.put("DT_DELTA_TX_PACKETS_WIFI", dtDeltaTxPacketsWifi);
        }
        Long dtDeltaTxDropsCell = dataTrafficInfo != null ? dataTrafficInfo.deltaTxDropsCell : null;
        if (dtDeltaTxDropsCell != null) {
            map.put("DT_DELTA_TX_DROPS_CELL", dtDeltaTxDropsCell);
        }
        Long dtDeltaTxPacketsCell = dataTrafficInfo != null ? dataTrafficInfo.deltaTxPacketsCell : null;
        if (dtDeltaTxPacketsCell != null) {
            map.put("DT_DELTA_TX_PACKETS_CELL", dtDeltaTxPacketsCell);
        }
        Long dtDeltaRxDropsWifi = dataTrafficInfo != null ? dataTrafficInfo.deltaRxDropsWifi : null;
        if (dtDeltaRxDropsWifi != null) {
            map.put("DT_DELTA_RX_DROPS_WIFI", dtDeltaRxDropsWifi);
        }
        Long dtDeltaRxPacketsWifi = dataTrafficInfo != null ? dataTrafficInfo.deltaRxPacketsWifi : null;
        if (dtDeltaRxPacketsWifi != null) {
            map.put("DT_DELTA_RX_PACKETS_WIFI", dtDeltaRxPacketsWifi);
        }
        Long dtDeltaRxDropsCell = dataTrafficInfo != null ? dataTrafficInfo.deltaRxDropsCell : null;
        if (dtDeltaRxDropsCell != null) {
            map.put("DT_DELTA_RX_DROPS_CELL", dtDeltaRxDropsCell);
        }
        Long dtDeltaRxPacketsCell = dataTrafficInfo != null ? dataTrafficInfo.deltaRxPacketsCell : null;
        if (dtDeltaRxPacketsCell != null) {
            map.put("DT_DELTA_RX_PACKETS_CELL", dtDeltaRxPacketsCell);
        }
        // The totals start here. They are read independently of the deltas, and nothing checks
        // that a total is at least its matching delta.
        Long dtTotTxDropsWifi = dataTrafficInfo != null ? dataTrafficInfo.totTxDropsWifi : null;
        if (dtTotTxDropsWifi != null) {
            map.put("DT_TOT_TX_DROPS_WIFI", dtTotTxDropsWifi);
        }
        Long dtTotTxPacketsWifi = dataTrafficInfo != null ? dataTrafficInfo.totTxPacketsWifi : null;
        if (dtTotTxPacketsWifi != null) {
            map.put("DT_TOT_TX_PACKETS_WIFI", dtTotTxPacketsWifi);
        }
        Long dtTotTxDropsCell = dataTrafficInfo != null ? dataTrafficInfo.totTxDropsCell : null;
        if (dtTotTxDropsCell != null) {
            map.put("DT_TOT_TX_DROPS_CELL", dtTotTxDropsCell);
        }
        Long dtTotTxPacketsCell = dataTrafficInfo != null ? dataTrafficInfo.totTxPacketsCell : null;

        if (dtTotTxPacketsCell != null) {
            map.put("DT_TOT_TX_PACKETS_CELL", dtTotTxPacketsCell);
        }
        Long dtTotRxDropsWifi = dataTrafficInfo != null ? dataTrafficInfo.totRxDropsWifi : null;

        if (dtTotRxDropsWifi != null) {
            map.put("DT_TOT_RX_DROPS_WIFI", dtTotRxDropsWifi);
        }
        Long dtTotRxPacketsWifi = dataTrafficInfo != null ? dataTrafficInfo.totRxPacketsWifi : null;

        if (dtTotRxPacketsWifi != null) {
            map.put("DT_TOT_RX_PACKETS_WIFI", dtTotRxPacketsWifi);
        }
        Long dtTotRxDropsCell = dataTrafficInfo != null ? dataTrafficInfo.totRxDropsCell : null;

        if (dtTotRxDropsCell != null) {
            map.put("DT_TOT_RX_DROPS_CELL", dtTotRxDropsCell);
        }
        Long dtTotRxPacketsCell = dataTrafficInfo != null ? dataTrafficInfo.totRxPacketsCell : null;

        if (dtTotRxPacketsCell != null) {
            map.put("DT_TOT_RX_PACKETS_CELL", dtTotRxPacketsCell);

        }
        // The byte totals are read last, after all drop and packet totals. Order of insertion has
        // no effect on a HashMap, so this ordering does not affect the result.
        Long dtTotRxBytesCell = dataTrafficInfo != null ? dataTrafficInfo.totRxBytesCell : null;

        if (dtTotRxBytesCell != null) {
            map.put("DT_TOT_RX_BYTES_CELL", dtTotRxBytesCell);
        }
        Long dtTotRxBytesWifi = dataTrafficInfo != null ? dataTrafficInfo.totRxBytesWifi : null;

        if (dtTotRxBytesWifi != null) {
            map.put("DT_TOT_RX_BYTES_WIFI", dtTotRxBytesWifi);
        }
        Long dtTotTxBytesCell = dataTrafficInfo != null ? dataTrafficInfo.totTxBytesCell : null;

        if (dtTotTxBytesCell != null) {
            map.put("DT_TOT_TX_BYTES_CELL", dtTotTxBytesCell);
        }
        Long dtTotTxBytesWifi = dataTrafficInfo != null ? dataTrafficInfo.totTxBytesWifi : null;
        if (dtTotTxBytesWifi != null) {
            map.put("DT_TOT_TX_BYTES_WIFI", dtTotTxBytesWifi);
        }
    }

    /**
     * Writes up to nine GSM entries. Identity and channel fields go under GSM_ keys and the three
     * signal fields under CS_GSM_ keys, all Integers copied without conversion.
     */
    public static void putGsmCellInfo(GsmCellInfo gsmCellInfo, HashMap<String, Object> map) {
        Integer cid = gsmCellInfo != null ? gsmCellInfo.cid : null;
        if (cid != null) {
            map.put("GSM_CID", cid);
        }
        Integer lac = gsmCellInfo != null ? gsmCellInfo.lac : null;
        if (lac != null) {
            map.put("GSM_LAC", lac);
        }
        Integer mcc = gsmCellInfo != null ? gsmCellInfo.mcc : null;
        if (mcc != null) {
            map.put("GSM_MCC", mcc);
        }
        Integer mnc = gsmCellInfo != null ? gsmCellInfo.mnc : null;
        if (mnc != null) {
            map.put("GSM_MNC", mnc);
        }
        Integer arfcn = gsmCellInfo != null ?  gsmCellInfo.arfcn : null;
        if (arfcn != null) {
            map.put("GSM_ARFCN", arfcn);
        }
        Integer bsic = gsmCellInfo != null ? gsmCellInfo.bsic : null;
        if (bsic != null) {
            map.put("GSM_BSIC", bsic);
        }
        // Signal values switch to the CS_GSM_ prefix. They are separate from GSM_SIGNAL_STRENGTH
        // and GSM_BIT_ERROR_RATE, which putSignalStrengthInfo writes from a different object.
        Integer csGsmAsu = gsmCellInfo != null ? gsmCellInfo.asu : null;
        if (csGsmAsu != null) {
            map.put("CS_GSM_ASU", csGsmAsu);
        }
        Integer csGsmDbm = gsmCellInfo != null ? gsmCellInfo.dbm : null;
        if (csGsmDbm != null) {
            map.put("CS_GSM_DBM", csGsmDbm);
        }
        Integer csGsmLevel = gsmCellInfo != null ? gsmCellInfo.level : null;
        if (csGsmLevel != null) {
            map.put("CS_GSM_LEVEL", csGsmLevel);
        }
    }

    /**
     * Writes the display network type, its override type and the update time. The _INT suffix
     * marks that the raw Integer codes are stored, not names.
     */
    public static void putDisplayInfo(DisplayInfo displayInfo, HashMap<String, Object> map) {
        Integer dntInt = displayInfo != null ? displayInfo.networkType : null;
        if (dntInt != null) {
            map.put("DISPLAY_NETWORK_TYPE_INT", dntInt);
        }
        Integer odntInt = displayInfo != null ? displayInfo.overrideNetworkType : null;
        if (odntInt != null) {
            map.put("DISPLAY_OVERRIDE_NETWORK_TYPE_INT", odntInt);
        }
        // The update time is a Long and is copied unchanged under
        // DISPLAY_NETWORK_TYPE_UPDATE_TIME.
        Long dntUpdtime = displayInfo != null ? displayInfo.updateTime : null;
        if (dntUpdtime != null) {
            map.put("DISPLAY_NETWORK_TYPE_UPDATE_TIME", dntUpdtime);
        }
    }

    /**
     * Copies Wi-Fi state into map, mixing String, Integer and Long values, which are stored with
     * their own types. Each Boolean field becomes 1 for true and 0 for false, and a null Boolean
     * leaves its key absent. Most keys start with WF_ or LAST_WF_, but the capability flags at the
     * end and WIFI_ON do not.
     */
    public static void putWifiInfo(WifiInfo2 wifiInfo, HashMap<String, Object> map) {
        String bssid = wifiInfo != null ? wifiInfo.bssid : null;
        if (bssid != null) {
            map.put("WF_BSSID", bssid);
        }
        // WF_FREQ comes from freq, and a separate WF_FQ is written later from fq; the two fields
        // are copied independently and nothing relates them here.
        Integer frequency = wifiInfo != null ? wifiInfo.freq : null;
        if (frequency != null) {
            map.put("WF_FREQ", frequency);
        }
        String ssid = wifiInfo != null ? wifiInfo.ssid : null;
        if (ssid != null) {
            map.put("WF_SSID", ssid);
        }
        // Both the container and the Boolean are tested before unboxing, because a conditional on
        // a null Boolean would throw NullPointerException. The && short-circuits, so hiddenSsid is
        // never read when wifiInfo is null. For example, TRUE gives 1, FALSE gives 0, and null
        // gives no WF_HIDDEN_SSID key.
        Integer hiddenSsid = wifiInfo != null && wifiInfo.hiddenSsid != null
                ? (wifiInfo.hiddenSsid ? 1 : 0) : null;
        if (hiddenSsid != null) {
            map.put("WF_HIDDEN_SSID", hiddenSsid);
        }
        Integer linkSpeed = wifiInfo != null ? wifiInfo.linkSpeed : null;
        if (linkSpeed != null) {
            map.put("WF_LINK_SPD", linkSpeed);
        }
        Integer rssi = wifiInfo != null ? wifiInfo.rssi : null;
        if (rssi != null) {
            map.put("WF_RSSI", rssi);
        }
        // The IP address is kept as the Integer the source provides; no dotted-string formatting
        // or byte-order change happens here.
        Integer ip = wifiInfo != null ? wifiInfo.ip : null;
        if (ip != null) {
            map.put("WF_IP", ip);
        }

        // The supplicant state is stored as a String exactly as supplied.
        String supState = wifiInfo != null ? wifiInfo.supplicantState : null;
        if (supState != null) {
            map.put("WF_SUPPLICANT_STATE", supState);
        }

        String capabilities = wifiInfo != null ? wifiInfo.capabilities : null;
        if (capabilities != null) {
            map.put("WF_CAPABILITIES", capabilities);
        }

        // The two center frequencies and the channel width are Integers stored raw under
        // WF_CENTER_FQ_0, WF_CENTER_FQ_1 and WF_CHANNEL_WD.
        Integer cfq0 = wifiInfo != null ? wifiInfo.centerFq0 : null;
        if (cfq0 != null) {
            map.put("WF_CENTER_FQ_0", cfq0);
        }

        Integer cfq1 = wifiInfo != null ? wifiInfo.centerFq1 : null;
        if (cfq1 != null) {
            map.put("WF_CENTER_FQ_1", cfq1);
        }

        Integer channelWidth = wifiInfo != null ? wifiInfo.channelWidth : null;
        if (channelWidth != null) {
            map.put("WF_CHANNEL_WD", channelWidth);
        }

        Integer fq = wifiInfo != null ? wifiInfo.fq : null;
        if (fq != null) {
            map.put("WF_FQ", fq);
        }

        // Uses the same Boolean-to-1/0 pattern, under the key WF_80211MC.
        Integer supported8021mc = wifiInfo != null && wifiInfo.is80211mc != null
                ? (wifiInfo.is80211mc ? 1 : 0) : null;
        if (supported8021mc != null) {
            map.put("WF_80211MC", supported8021mc);
        }

        Integer isPasspoint = wifiInfo != null && wifiInfo.passpoint != null
                ? (wifiInfo.passpoint ? 1 : 0) : null;
        if (isPasspoint != null) {
            map.put("WF_PASSPOINT", isPasspoint);
        }

        Integer wfLevel = wifiInfo != null ? wifiInfo.level : null;
        if (wfLevel != null) {
            map.put("WF_LEVEL", wfLevel);
        }
        String wfOn = wifiInfo != null ? wifiInfo.operatorName : null;
        if (wfOn != null) {
            map.put("WF_OPERATOR_NAME", wfOn);
        }

        String wfVn = wifiInfo != null ? wifiInfo.venueName : null;
        if (wfVn != null) {
            map.put("WF_VENUE_NAME", wfVn);
        }

        // The scan age is a Long copied unchanged; no age is computed here from a timestamp.
        Long wfScanAge = wifiInfo != null ? wifiInfo.scanAge : null;
        if (wfScanAge != null) {
            map.put("WF_SCAN_AGE", wfScanAge);
        }

        // WIFI_ON has no WF_ prefix, although it is read from the Wi-Fi object.
        Integer wifiOn = wifiInfo != null && wifiInfo.wifiOn != null
                ? (wifiInfo.wifiOn ? 1 : 0) : null;
        if (wifiOn != null) {
            map.put("WIFI_ON", wifiOn);
        }

        Integer wfStandard = wifiInfo != null ? wifiInfo.standard : null;
        if (wfStandard != null) {
            map.put("WF_STANDARD", wfStandard);
        }

        // WF_SUBSCRIPTION_ID is distinct from SUBSCRIPTION_ID, which transform writes from
        // telephony info, so both can be present with different values.
        Integer subscriptionId = wifiInfo != null ? wifiInfo.subscriptionId : null;
        if (subscriptionId != null) {
            map.put("WF_SUBSCRIPTION_ID", subscriptionId);
        }

        // Transmit and receive link speeds are stored as separate Integers beside the general
        // WF_LINK_SPD, with no relation checked between them.
        Integer txLinkSpeedMbps = wifiInfo != null ? wifiInfo.txLinkSpeedMbps : null;
        if (txLinkSpeedMbps != null) {
            map.put("WF_TX_LINK_SPEED_MBPS", txLinkSpeedMbps);
        }

        Integer rxLinkSpeedMbps = wifiInfo != null ? wifiInfo.rxLinkSpeedMbps : null;
        if (rxLinkSpeedMbps != null) {
            map.put("WF_RX_LINK_SPEED_MBPS", rxLinkSpeedMbps);
        }

        String provisionerCarrierName = wifiInfo != null ? wifiInfo.provisionerCarrierName : null;
        if (provisionerCarrierName != null) {
            map.put("WF_PROVISIONER_CARRIER_NAME", provisionerCarrierName);
        }

        Integer currentSecurityType = wifiInfo != null ? wifiInfo.currentSecurityType : null;
        if (currentSecurityType != null) {
            map.put("WF_CURRENT_SECURITY_TYPE", currentSecurityType);
        }

        String wfInfoString = wifiInfo != null ? wifiInfo.infoString : null;
        if (wfInfoString != null) {
            map.put("WF_INFO_STRING", wfInfoString);
        }

        // Both durations are Longs copied without unit conversion.
        Long wfObtainingIpAddressDuration = wifiInfo != null ? wifiInfo.obtainingIpAddressDuration : null;
        if (wfObtainingIpAddressDuration != null) {
            map.put("WF_OBTAINING_IP_ADDRESS_DURATION", wfObtainingIpAddressDuration);
        }

        Long wfAuthenticationDuration = wifiInfo != null ? wifiInfo.authenticationDuration : null;
        if (wfAuthenticationDuration != null) {
            map.put("WF_AUTHENTICATION_DURATION", wfAuthenticationDuration);
        }

        String wfPasspointUniqueId = wifiInfo != null ? wifiInfo.passpointUniqueId : null;
        if (wfPasspointUniqueId != null) {
            map.put("WF_PASSPOINT_UNIQUE_ID", wfPasspointUniqueId);
        }

        // The last-seen BSSID, its timestamp and the last SSID use the LAST_WF_ prefix, so they
        // never collide with the current WF_BSSID and WF_SSID.
        String lastWfBssid = wifiInfo != null ? wifiInfo.lastBssid : null;
        if (lastWfBssid != null) {
            map.put("LAST_WF_BSSID", lastWfBssid);
        }

        Long lastWfBssidTimestamp = wifiInfo != null ? wifiInfo.lastBssidTimestamp : null;
        if (lastWfBssidTimestamp != null) {
            map.put("LAST_WF_BSSID_TIMESTAMP", lastWfBssidTimestamp);
        }

        String lastWfSsid = wifiInfo != null ? wifiInfo.lastSsid : null;
        if (lastWfSsid != null) {
            map.put("LAST_WF_SSID", lastWfSsid);
        }

        // This flag and the five after it use IS_ keys with no WF_ prefix, but follow the same 1/0
        // conversion and null skipping.
        Integer isAggressiveRoamingModeSupported = wifiInfo != null && wifiInfo.aggressiveRoamingModeSupported != null
                ? (wifiInfo.aggressiveRoamingModeSupported ? 1 : 0) : null;
        if (isAggressiveRoamingModeSupported != null) {
            map.put("IS_AGGRESSIVE_ROAMING_MODE_SUPPORTED", isAggressiveRoamingModeSupported);
        }

        Integer isD2dSupportedWhenInfraStaDisable = wifiInfo != null && wifiInfo.d2dSupportedWhenInfraStaDisabled != null
                ? (wifiInfo.d2dSupportedWhenInfraStaDisabled ? 1 : 0) : null;
        if (isD2dSupportedWhenInfraStaDisable != null) {
            map.put("IS_D2D_SUPPORTED_WHEN_INFRA_STA_DISABLED", isD2dSupportedWhenInfraStaDisable);
        }

        Integer isWepSupported = wifiInfo != null && wifiInfo.wepSupported != null
                ? (wifiInfo.wepSupported ? 1 : 0) : null;
        if (isWepSupported != null) {
            map.put("IS_WEP_SUPPORTED", isWepSupported);
        }

        Integer isWpaPersonalSupported = wifiInfo != null && wifiInfo.wpaPersonalSupported != null
                ? (wifiInfo.wpaPersonalSupported ? 1 : 0) : null;
        if (isWpaPersonalSupported != null) {
            map.put("IS_WPA_PERSONAL_SUPPORTED", isWpaPersonalSupported);
        }

        Integer is80211azNtbResponder = wifiInfo != null && wifiInfo.is80211azNtbResponder != null
                ? (wifiInfo.is80211azNtbResponder ? 1 : 0) : null;
        if (is80211azNtbResponder != null) {
            map.put("IS_80211AZ_NTB_RESPONDER", is80211azNtbResponder);
        }

        Integer isTwtResponder = wifiInfo != null && wifiInfo.twtResponder != null
                ? (wifiInfo.twtResponder ? 1 : 0) : null;
        if (isTwtResponder != null) {
            map.put("IS_TWT_RESPONDER", isTwtResponder);
        }
    }

    /**
     * Writes the eSIM enabled flag as 1 or 0 and copies the OS version String and default eUICC
     * card id Integer. The parameter is final, which has no effect on the map.
     */
    public static void putEsimInfo(final EsimInfo esimInfo, HashMap<String, Object> map) {
        Integer isEsimEnabled = esimInfo != null && esimInfo.esimEnabled != null
                ? (esimInfo.esimEnabled ? 1 : 0) : null;
        if (isEsimEnabled != null) {
            map.put("IS_ESIM_ENABLED", isEsimEnabled);
        }
        String esimOsVersion = esimInfo != null ? esimInfo.osVersion : null;
        if (esimOsVersion != null) {
            map.put("ESIM_OS_VERSION", esimOsVersion);
        }
        // The card id is an Integer copied unchanged under ESIM_CARD_ID_FOR_DEFAULT_EUICC.
        Integer esimCardIdForDefaultEuicc = esimInfo != null ? esimInfo.cardIdForDefaultEuicc : null;
        if (esimCardIdForDefaultEuicc != null) {
            map.put("ESIM_CARD_ID_FOR_DEFAULT_EUICC", esimCardIdForDefaultEuicc);
        }
    }

    /**
     * Copies the signal-strength fields under unprefixed keys such as CDMA_DBM and EVDO_SNR. These
     * differ from the CS_ keys written by the cell helpers, so the same measurement can appear
     * twice, once from each source object.
     */
    public static void putSignalStrengthInfo(SignalStrengthInfo signalStrengthInfo, HashMap<String, Object> map) {
        Integer gsmSignalStrength = signalStrengthInfo != null ? signalStrengthInfo.gsmSignalStrength : null;
        if (gsmSignalStrength != null) {
            map.put("GSM_SIGNAL_STRENGTH", gsmSignalStrength);
        }
        Integer gsmBitErrorRate = signalStrengthInfo != null ? signalStrengthInfo.gsmBitErrorRate : null;
        if (gsmBitErrorRate != null) {
            map.put("GSM_BIT_ERROR_RATE", gsmBitErrorRate);
        }
        Integer cdmaDbm = signalStrengthInfo != null ? signalStrengthInfo.cdmaDbm : null;
        if (cdmaDbm != null) {
            map.put("CDMA_DBM", cdmaDbm);
        }
        Integer cdmaEcio = signalStrengthInfo != null ? signalStrengthInfo.cdmaEcio : null;
        if (cdmaEcio != null) {
            map.put("CDMA_ECIO", cdmaEcio);
        }
        Integer evdoDbm = signalStrengthInfo != null ? signalStrengthInfo.evdoDbm : null;
        if (evdoDbm != null) {
            map.put("EVDO_DBM", evdoDbm);
        }
        Integer evdoEcio = signalStrengthInfo != null ? signalStrengthInfo.evdoEcio : null;
        if (evdoEcio != null) {
            map.put("EVDO_ECIO", evdoEcio);
        }
        Integer evdoSnr = signalStrengthInfo != null ? signalStrengthInfo.evdoSnr : null;
        if (evdoSnr != null) {
            map.put("EVDO_SNR", evdoSnr);
        }
        // The full signal-strength String and its time are stored alongside the individual
        // numbers; nothing here parses one from the other.
        String signalStrengthString = signalStrengthInfo != null ? signalStrengthInfo.signalStrengthString : null;
        if (signalStrengthString != null) {
            map.put("SIGNAL_STRENGTH_STRING", signalStrengthString);
        }
        Long signalStrengthTime = signalStrengthInfo != null ? signalStrengthInfo.time : null;
        if (signalStrengthTime != null) {
            map.put("SIGNAL_STRENGTH_TIME", signalStrengthTime);
        }
    }

    /**
     * Writes up to seven SIM entries. Carrier ids and the SIM state stay Integers, names and group
     * id stay Strings, and ACCESS_POINT_NAME has no SIM_ prefix.
     */
    public static void putSimInfo(SimInfo simInfo, HashMap<String, Object> map) {
        Integer simCarrierId = simInfo != null ? simInfo.carrierId : null;
        if (simCarrierId != null) {
            map.put("SIM_CARRIER_ID", simCarrierId);
        }
        String simCarrierName = simInfo != null ? simInfo.carrierName : null;
        if (simCarrierName != null) {
            map.put("SIM_CARRIER_NAME", simCarrierName);
        }
        Integer simSpecificCarrierId = simInfo != null ? simInfo.specificCarrierId : null;
        if (simSpecificCarrierId != null) {
            map.put("SIM_SPECIFIC_CARRIER_ID", simSpecificCarrierId);
        }
        String simSpecificCarrierName = simInfo != null ? simInfo.specificCarrierName : null;
        if (simSpecificCarrierName != null) {
            map.put("SIM_SPECIFIC_CARRIER_NAME", simSpecificCarrierName);
        }
        Integer simState = simInfo != null ? simInfo.simState : null;
        if (simState != null) {
            map.put("SIM_STATE", simState);
        }
        String simGroupIdLevel1 = simInfo != null ? simInfo.groupIdLevel1 : null;
        if (simGroupIdLevel1 != null) {
            map.put("SIM_GROUP_ID_LEVEL1", simGroupIdLevel1);
        }
        String accessPointName = simInfo != null ? simInfo.accessPointName : null;
        if (accessPointName != null) {
            map.put("ACCESS_POINT_NAME", accessPointName);
        }
    }

    /**
     * LIGHT is the only Float this helper writes; it and the Integer accuracy are copied
     * unchanged.
     */
    public static void putLightInfo(LightSensorInfo lightSensorInfo, HashMap<String, Object> map) {
        Float light = lightSensorInfo != null ? lightSensorInfo.light : null;
        if (light != null) {
            map.put("LIGHT", light);
        }

        Integer lightAcc = lightSensorInfo != null ? lightSensorInfo.accuracy : null;
        if (lightAcc != null) {
            map.put("LIGHT_ACC", lightAcc);
        }
    }

    /**
     * Copies the four storage and RAM byte counts as Longs. No free-plus-used total or percentage
     * is computed.
     */
    public static void putMemoryInfo(MemoryInfo memoryInfo, HashMap<String, Object> map) {
        Long deviceStorageFreeBytes = memoryInfo != null ? memoryInfo.storageFreeBytes : null;
        if (deviceStorageFreeBytes != null) {
            map.put("DEVICE_STORAGE_FREE_BYTES", deviceStorageFreeBytes);
        }

        Long deviceStorageUsedBytes = memoryInfo != null ? memoryInfo.storageUsedBytes : null;
        if (deviceStorageUsedBytes != null) {
            map.put("DEVICE_STORAGE_USED_BYTES", deviceStorageUsedBytes);
        }

        Long deviceRamFreeBytes = memoryInfo != null ? memoryInfo.ramFreeBytes : null;
        if (deviceRamFreeBytes != null) {
            map.put("DEVICE_RAM_FREE_BYTES", deviceRamFreeBytes);
        }

        Long deviceRamUsedBytes = memoryInfo != null ? memoryInfo.ramUsedBytes : null;
        if (deviceRamUsedBytes != null) {
            map.put("DEVICE_RAM_USED_BYTES", deviceRamUsedBytes);
        }
    }

    /**
     * Writes up to thirty-one network-capability entries: twenty-eight Boolean flags, each stored
     * as 1 or 0 under an NC_IS_ key, two Integer bandwidths and one capabilities String. Each flag
     * stands alone, so a null flag drops only its own key.
     */
    public static void putNetworkCapabilities(NetworkCapabilitiesInfo networkCapabilitiesInfo, HashMap<String, Object> map) {
        Integer isCaptivePortal = networkCapabilitiesInfo != null && networkCapabilitiesInfo.captivePortal != null
                ? (networkCapabilitiesInfo.captivePortal ? 1 : 0) : null;
        if (isCaptivePortal != null) {
            map.put("NC_IS_CAPTIVE_PORTAL", isCaptivePortal);
        }
        Integer isCbsAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.cbsAvailable != null
                ? (networkCapabilitiesInfo.cbsAvailable ? 1 : 0) : null;
        if (isCbsAvailable != null) {
            map.put("NC_IS_CBS_AVAILABLE", isCbsAvailable);
        }
        Integer isDunAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.dunAvailable != null
                ? (networkCapabilitiesInfo.dunAvailable ? 1 : 0) : null;
        if (isDunAvailable != null) {
            map.put("NC_IS_DUN_AVAILABLE", isDunAvailable);
        }
        Integer isEimsAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.eimsAvailable != null
                ? (networkCapabilitiesInfo.eimsAvailable ? 1 : 0) : null;
        if (isEimsAvailable != null) {
            map.put("NC_IS_EIMS_AVAILABLE", isEimsAvailable);
        }
        Integer isForegroundApps = networkCapabilitiesInfo != null && networkCapabilitiesInfo.foregroundApps != null
                ? (networkCapabilitiesInfo.foregroundApps ? 1 : 0) : null;
        if (isForegroundApps != null) {
            map.put("NC_IS_FOREGROUND_APPS", isForegroundApps);
        }
        Integer isFotaAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.fotaAvailable != null
                ? (networkCapabilitiesInfo.fotaAvailable ? 1 : 0) : null;
        if (isFotaAvailable != null) {
            map.put("NC_IS_FOTA_AVAILABLE", isFotaAvailable);
        }
        Integer isIaAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.iaAvailable != null
                ? (networkCapabilitiesInfo.iaAvailable ? 1 : 0) : null;
        if (isIaAvailable != null) {
            map.put("NC_IS_IA_AVAILABLE", isIaAvailable);
        }
        Integer isImsAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.imsAvailable != null
                ? (networkCapabilitiesInfo.imsAvailable ? 1 : 0) : null;
        if (isImsAvailable != null) {
            map.put("NC_IS_IMS_AVAILABLE", isImsAvailable);
        }
        Integer isInternetAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.internetAvailable != null
                ? (networkCapabilitiesInfo.internetAvailable ? 1 : 0) : null;
        if (isInternetAvailable != null) {
            map.put("NC_IS_INTERNET_AVAILABLE", isInternetAvailable);
        }
        Integer isMmsAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.mmsAvailable != null
                ? (networkCapabilitiesInfo.mmsAvailable ? 1 : 0) : null;
        if (isMmsAvailable != null) {
            map.put("NC_IS_MMS_AVAILABLE", isMmsAvailable);
        }
        Integer isRcsAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.rcsAvailable != null
                ? (networkCapabilitiesInfo.rcsAvailable ? 1 : 0) : null;
        if (isRcsAvailable != null) {
            map.put("NC_IS_RCS_AVAILABLE", isRcsAvailable);
        }
        Integer isSuplAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.suplAvailable != null
                ? (networkCapabilitiesInfo.suplAvailable ? 1 : 0) : null;
        if (isSuplAvailable != null) {
            map.put("NC_IS_SUPL_AVAILABLE", isSuplAvailable);
        }
        Integer isWifiP2pAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.wifiP2pAvailable != null
                ? (networkCapabilitiesInfo.wifiP2pAvailable ? 1 : 0) : null;
        if (isWifiP2pAvailable != null) {
            map.put("NC_IS_WIFI_P2P_AVAILABLE", isWifiP2pAvailable);
        }
        Integer isXcapAvailable = networkCapabilitiesInfo != null && networkCapabilitiesInfo.xcapAvailable != null
                ? (networkCapabilitiesInfo.xcapAvailable ? 1 : 0) : null;
        if (isXcapAvailable != null) {
            map.put("NC_IS_XCAP_AVAILABLE", isXcapAvailable);
        }
        // The NOT_ flags keep their negated meaning: notMetered true is stored as
        // NC_IS_NOT_METERED 1, not inverted into a metered flag.
        Integer isNotCongested = networkCapabilitiesInfo != null && networkCapabilitiesInfo.notCongested != null
                ? (networkCapabilitiesInfo.notCongested ? 1 : 0) : null;
        if (isNotCongested != null) {
            map.put("NC_IS_NOT_CONGESTED", isNotCongested);
        }
        Integer isNotMetered = networkCapabilitiesInfo != null && networkCapabilitiesInfo.notMetered != null
                ? (networkCapabilitiesInfo.notMetered ? 1 : 0) : null;
        if (isNotMetered != null) {
            map.put("NC_IS_NOT_METERED", isNotMetered);
        }
        Integer isNotRestricted = networkCapabilitiesInfo != null && networkCapabilitiesInfo.notRestricted != null
                ? (networkCapabilitiesInfo.notRestricted ? 1 : 0) : null;
        if (isNotRestricted != null) {
            map.put("NC_IS_NOT_RESTRICTED", isNotRestricted);
        }
        Integer isNotRoaming = networkCapabilitiesInfo != null && networkCapabilitiesInfo.notRoaming != null
                ? (networkCapabilitiesInfo.notRoaming ? 1 : 0) : null;
        if (isNotRoaming != null) {
            map.put("NC_IS_NOT_ROAMING", isNotRoaming);
        }
        Integer isNotSuspended = networkCapabilitiesInfo != null && networkCapabilitiesInfo.notSuspended != null
                ? (networkCapabilitiesInfo.notSuspended ? 1 : 0) : null;
        if (isNotSuspended != null) {
            map.put("NC_IS_NOT_SUSPENDED", isNotSuspended);
        }
        Integer isNotVpn = networkCapabilitiesInfo != null && networkCapabilitiesInfo.notVpn != null
                ? (networkCapabilitiesInfo.notVpn ? 1 : 0) : null;
        if (isNotVpn != null) {
            map.put("NC_IS_NOT_VPN", isNotVpn);
        }
        Integer isTrusted = networkCapabilitiesInfo != null && networkCapabilitiesInfo.trusted != null
                ? (networkCapabilitiesInfo.trusted ? 1 : 0) : null;
        if (isTrusted != null) {
            map.put("NC_IS_TRUSTED", isTrusted);
        }
        Integer isValidated = networkCapabilitiesInfo != null && networkCapabilitiesInfo.validated != null
                ? (networkCapabilitiesInfo.validated ? 1 : 0) : null;
        if (isValidated != null) {
            map.put("NC_IS_VALIDATED", isValidated);
        }
        Integer isTransportBluetooth = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportBluetooth != null
                ? (networkCapabilitiesInfo.transportBluetooth ? 1 : 0) : null;
        if (isTransportBluetooth != null) {
            map.put("NC_IS_TRANSPORT_BLUETOOTH", isTransportBluetooth);
        }
        Integer isTransportCellular = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportCellular != null
                ? (networkCapabilitiesInfo.transportCellular ? 1 : 0) : null;
        if (isTransportCellular != null) {
            map.put("NC_IS_TRANSPORT_CELLULAR", isTransportCellular);
        }
        Integer isTransportEthernet = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportEthernet != null
                ? (networkCapabilitiesInfo.transportEthernet ? 1 : 0) : null;
        if (isTransportEthernet != null) {
            map.put("NC_IS_TRANSPORT_ETHERNET", isTransportEthernet);
        }
        Integer isTransportLowpan = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportLowpan != null
                ? (networkCapabilitiesInfo.transportLowpan ? 1 : 0) : null;
        if (isTransportLowpan != null) {
            map.put("NC_IS_TRANSPORT_LOWPAN", isTransportLowpan);
        }
        Integer isTransportVpn = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportVpn != null
                ? (networkCapabilitiesInfo.transportVpn ? 1 : 0) : null;
        if (isTransportVpn != null) {
            map.put("NC_IS_TRANSPORT_VPN", isTransportVpn);
        }
        Integer isTransportWifi = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportWifi != null
                ? (networkCapabilitiesInfo.transportWifi ? 1 : 0) : null;
        if (isTransportWifi != null) {
            map.put("NC_IS_TRANSPORT_WIFI", isTransportWifi);
        }
        Integer isTransportWifiAware = networkCapabilitiesInfo != null && networkCapabilitiesInfo.transportWifiAware != null
                ? (networkCapabilitiesInfo.transportWifiAware ? 1 : 0) : null;
        if (isTransportWifiAware != null) {
            map.put("NC_IS_TRANSPORT_WIFI_AWARE", isTransportWifiAware);
        }
        // The bandwidths are raw Integer kbps values placed between the flags; no conversion is
        // made.
        Integer upstreamBandwidthKbps = networkCapabilitiesInfo != null ? networkCapabilitiesInfo.upstreamBandwidthKbps : null;
        if (upstreamBandwidthKbps != null) {
            map.put("NC_UPSTREAM_BANDWIDTH_KBPS", upstreamBandwidthKbps);
        }
        Integer downstreamBandwidthKbps = networkCapabilitiesInfo != null ? networkCapabilitiesInfo.downstreamBandwidthKbps : null;
        if (downstreamBandwidthKbps != null) {
            map.put("NC_DOWNSTREAM_BANDWIDTH_KBPS", downstreamBandwidthKbps);
        }
        Integer isNetworkEnterprise = networkCapabilitiesInfo != null && networkCapabilitiesInfo.networkEnterprise != null
                ? (networkCapabilitiesInfo.networkEnterprise ? 1 : 0) : null;
        if (isNetworkEnterprise != null) {
            map.put("NC_IS_NETWORK_ENTERPRISE", isNetworkEnterprise);
        }
        Integer isConnectedToHeadUnit = networkCapabilitiesInfo != null && networkCapabilitiesInfo.connectedToHeadUnit != null
                ? (networkCapabilitiesInfo.connectedToHeadUnit ? 1 : 0) : null;
        if (isConnectedToHeadUnit != null) {
            map.put("NC_IS_CONNECTED_TO_HEAD_UNIT", isConnectedToHeadUnit);
        }
        // NC_CAPABILITIES holds the capabilities String as supplied, beside the individual flags
        // decoded from the same object.
        String networkCapabilities = networkCapabilitiesInfo != null ? networkCapabilitiesInfo.capabilities : null;
        if (networkCapabilities != null) {
            map.put("NC_CAPABILITIES", networkCapabilities);
        }
        Integer isLocalNetwork = networkCapabilitiesInfo != null && networkCapabilitiesInfo.localNetwork != null
                ? (networkCapabilitiesInfo.localNetwork ? 1 : 0) : null;
        if (isLocalNetwork != null) {
            map.put("NC_IS_LOCAL_NETWORK", isLocalNetwork);
        }
        Integer isSatellite = networkCapabilitiesInfo != null && networkCapabilitiesInfo.satellite != null
                ? (networkCapabilitiesInfo.satellite ? 1 : 0) : null;
        if (isSatellite != null) {
            map.put("NC_IS_SATELLITE", isSatellite);
        }
    }

    /**
     * Precondition: obj is a non-null DeviceSnapshot. Any other type throws ClassCastException at
     * the cast, and null throws NullPointerException on the first field read. The result is a new
     * HashMap, so entries have no guaranteed iteration order.
     */
    @Override
    public final Object transform(Object obj) {
        DeviceSnapshot deviceSnapshot = (DeviceSnapshot) obj;
        // A new map per call means results of separate calls never share entries, and the caller
        // owns the returned map.
        HashMap<String, Object> hashMap = new HashMap<>();
        // These first entries are written without null checks. HashMap accepts null values, so
        // these keys are present even when the snapshot field is null, unlike the guarded keys
        // elsewhere.
        hashMap.put("_id", deviceSnapshot.id);
        hashMap.put("TIME", deviceSnapshot.time);
        hashMap.put("NAME", deviceSnapshot.name);
        hashMap.put("ANDROID_SDK", deviceSnapshot.androidSdk);
        // The Android version, unlike the SDK value above, is written only when non-null.
        String androidVersion = deviceSnapshot.androidVersion;
        if (androidVersion != null) {
            hashMap.put("ANDROID_VRS", androidVersion);
        }
        hashMap.put("APP_VRS_CODE", deviceSnapshot.appVersionCode);
        hashMap.put("CLIENT_VRS_CODE", deviceSnapshot.appVersionCode);
        hashMap.put("APP_VRS_CODE", deviceSnapshot.appVersionCode);
        hashMap.put("DC_VRS_CODE", deviceSnapshot.dcVersionCode);
        hashMap.put("DB_VRS_CODE", deviceSnapshot.dbVersionCode);
        // Config revision, config id, hash, cohort and connection type are also written
        // unconditionally, so they may map to null.
        hashMap.put("REPORT_CONFIG_REVISION", deviceSnapshot.reportConfigRevision);
        hashMap.put("REPORT_CONFIG_ID", deviceSnapshot.reportConfigId);
        hashMap.put("CONFIG_HASH", deviceSnapshot.configHash);
        hashMap.put("COHORT_ID", deviceSnapshot.cohortId);
        hashMap.put("NETWORK_CONNECTION_TYPE", deviceSnapshot.networkConnectionType);
        // The cells summary is a single String copied as is; the per-technology cell entries come
        // later from the put helpers.
        String cellsInfo = deviceSnapshot.cellsInfo;
        if (cellsInfo != null) {
            hashMap.put("CELLS_INFO", cellsInfo);
        }
        // The four telephony flags use the 1/0 conversion with null skipping. The preferred
        // network mode is a raw Integer.
        TelephonySettings telephonySettings = deviceSnapshot.telephonySettings;
        // Example: dataEnabled TRUE gives DATA_ENABLED 1. A null telephonySettings or a null
        // dataEnabled leaves the key absent.
        Integer dataEnabled = telephonySettings != null && telephonySettings.dataEnabled != null ? (telephonySettings.dataEnabled ? 1 : 0) : null;
        if (dataEnabled != null) {
            hashMap.put("DATA_ENABLED", dataEnabled);
        }
        Integer preferredNetworkMode = telephonySettings != null ? telephonySettings.preferredNetworkMode : null;
        if (preferredNetworkMode != null) {
            hashMap.put("PREFERRED_NETWORK_MODE", preferredNetworkMode);
        }
        Integer adaptiveConnectivityEnabled = telephonySettings != null && telephonySettings.adaptiveConnectivityEnabled != null
                ? (telephonySettings.adaptiveConnectivityEnabled ? 1 : 0) : null;
        if (adaptiveConnectivityEnabled != null) {
            hashMap.put("ADAPTIVE_CONNECTIVITY_ENABLED", adaptiveConnectivityEnabled);
        }
        Integer airplaneModeOn = telephonySettings != null && telephonySettings.airplaneModeOn != null
                ? (telephonySettings.airplaneModeOn ? 1 : 0) : null;
        if (airplaneModeOn != null) {
            hashMap.put("IS_AIRPLANE_MODE_ON", airplaneModeOn);
        }
        Integer tethering = telephonySettings != null && telephonySettings.tethering != null
                ? (telephonySettings.tethering ? 1 : 0) : null;
        if (tethering != null) {
            hashMap.put("IS_TETHERING", tethering);
        }
        // Service-state fields go under SS_ keys, except NETWORK_REGISTRATION_INFO.
        ServiceStateInfo serviceStateInfo = deviceSnapshot.serviceState;
        // Only serviceStateInfo is null-checked here, not isManual, so a non-null service state
        // yields SS_IS_MANUAL as 1 or 0. The same holds for SS_ROAMING below.
        Integer ssIsManual = serviceStateInfo != null ? (serviceStateInfo.isManual ? 1 : 0) : null;

        if (ssIsManual != null) {
            hashMap.put("SS_IS_MANUAL", ssIsManual);
        }
        String operatorAlphaLong = serviceStateInfo != null ? serviceStateInfo.operatorAlphaLong : null;
        if (operatorAlphaLong != null) {
            hashMap.put("SS_OPERATOR_ALPHA_LNG", operatorAlphaLong);
        }
        String operatorNumeric = serviceStateInfo != null ? serviceStateInfo.operatorNumeric : null;
        if (operatorNumeric != null) {
            hashMap.put("SS_OPERATOR_NUM", operatorNumeric);
        }
        Integer ssRoaming = serviceStateInfo != null ? (serviceStateInfo.roaming ? 1 : 0) : null;
        if (ssRoaming != null) {
            hashMap.put("SS_ROAMING", ssRoaming);
        }
        Integer ssState = serviceStateInfo != null ? serviceStateInfo.state : null;
        if (ssState != null) {
            hashMap.put("SS_STATE", ssState);
        }
        // This flag, unlike isManual and roaming, is itself null-checked before unboxing, so a
        // null value drops the key.
        Integer usingCarrierAggregation = serviceStateInfo != null && serviceStateInfo.usingCarrierAggregation != null
                ? (serviceStateInfo.usingCarrierAggregation ? 1 : 0) : null;
        if (usingCarrierAggregation != null) {
            hashMap.put("SS_IS_USING_CARRIER_AGGREGATION", usingCarrierAggregation);
        }
        String ssStringValue = serviceStateInfo != null ? serviceStateInfo.stringValue : null;
        if (ssStringValue != null) {
            hashMap.put("SS_STRING_VALUE", ssStringValue);
        }
        // Cell bandwidths arrive as one String and are stored without parsing.
        String cellBandwidths = serviceStateInfo != null ? serviceStateInfo.cellBandwidths : null;
        if (cellBandwidths != null) {
            hashMap.put("SS_CELL_BANDWIDTHS", cellBandwidths);
        }
        Long ssUpdateTime = serviceStateInfo != null ? serviceStateInfo.updateTime : null;
        if (ssUpdateTime != null) {
            hashMap.put("SS_UPDATE_TIME", ssUpdateTime);
        }

        // Read from the service state but stored under NETWORK_REGISTRATION_INFO, with no SS_
        // prefix.
        String networkRegistrationInfo = serviceStateInfo != null ? serviceStateInfo.networkRegistrationInfo : null;
        if (networkRegistrationInfo != null) {
            hashMap.put("NETWORK_REGISTRATION_INFO", networkRegistrationInfo);
        }

        // Each of the eight permission values goes through the delegate, and its return value is
        // stored directly, so the PM_ keys are present whenever permissionState is non-null, even
        // if the delegate returns null. When permissionState is null none of them is written.
        PermissionState permissionState = deviceSnapshot.permissions;
        if (permissionState != null) {
            hashMap.put("PM_READ_PHONE_STATE", this.delegate.transform(permissionState.readPhoneState));
            hashMap.put("PM_READ_BASIC_PHONE_STATE", this.delegate.transform(permissionState.readBasicPhoneState));
            hashMap.put("PM_ACCESS_FINE_LOCATION", this.delegate.transform(permissionState.accessFineLocation));
            hashMap.put("PM_ACCESS_COARSE_LOCATION", this.delegate.transform(permissionState.accessCoarseLocation));
            hashMap.put("PM_ACCESS_BACKGROUND_LOCATION", this.delegate.transform(permissionState.accessBackgroundLocation));
            hashMap.put("PM_ACCESS_WIFI_STATE", this.delegate.transform(permissionState.accessWifiState));
            hashMap.put("PM_ACCESS_NETWORK_STATE", this.delegate.transform(permissionState.accessNetworkState));
            hashMap.put("PM_RECEIVE_BOOT_COMPLETED", this.delegate.transform(permissionState.receiveBootCompleted));
        }
        // The check leaves out all twelve location keys together. For example, latitude 52.1 with
        // a null longitude writes no ALTITUDE, LOC_TIME or any other location entry, even where
        // those values are known.
        LocationInfo locationInfo = deviceSnapshot.location;
        // Location fields are only reported when both coordinates are known.
        if (!(locationInfo == null || locationInfo.latitude == null || locationInfo.longitude == null)) {
            // Inside the guarded block each remaining field is still optional; a null altitude
            // drops only ALTITUDE.
            Double altitude = locationInfo.altitude;
            if (altitude != null) {
                hashMap.put("ALTITUDE", altitude);
            }
            Double latitude = locationInfo.latitude;

            if (latitude != null) {
                hashMap.put("LATITUDE", latitude);
            }
            Double longitude = locationInfo.longitude;

            if (longitude != null) {
                hashMap.put("LONGITUDE", longitude);
            }
            Double accuracy = locationInfo.accuracy;

            if (accuracy != null) {
                hashMap.put("LOC_ACCURACY", accuracy);
            }
            Long age = locationInfo.age;

            if (age != null) {
                hashMap.put("LOC_AGE", age);
            }
            // The locationInfo null check is already done by the enclosing if, so only the Boolean
            // itself needs testing before it becomes 1 or 0.
            Integer isMockingEnabled = locationInfo.mockingEnabled != null ? (locationInfo.mockingEnabled ? 1 : 0) : null;

            if (isMockingEnabled != null) {
                hashMap.put("LOC_MOCKING_ENABLED", isMockingEnabled);
            }
            Double speed = locationInfo.speed;

            if (speed != null) {
                hashMap.put("LOC_SPEED", speed);
            }
            Long locTime = locationInfo.time;

            if (locTime != null) {
                hashMap.put("LOC_TIME", locTime);
            }
            String provider = locationInfo.provider;

            if (provider != null) {
                hashMap.put("LOC_PROVIDER", provider);
            }
            // Altitude values keep their types: the MSL altitude stays a Double, while both
            // altitude accuracies stay Floats.
            Double mslAltitudeMeters = locationInfo.mslAltitudeMeters;

            if (mslAltitudeMeters != null) {
                hashMap.put("LOC_MSL_ALTITUDE_METERS", mslAltitudeMeters);
            }
            Float mslAltitudeAccuracyMeters = locationInfo.mslAltitudeAccuracyMeters;

            if (mslAltitudeAccuracyMeters != null) {
                hashMap.put("LOC_MSL_ALTITUDE_ACCURACY_METERS", mslAltitudeAccuracyMeters);
            }
            Float altitudeAccuracyMeters = locationInfo.altitudeAccuracyMeters;
            if (altitudeAccuracyMeters != null) {
                hashMap.put("ALTITUDE_ACCURACY_METERS", altitudeAccuracyMeters);
            }
        }
        // Location settings contribute only LOC_ENABLED, written as 1 or 0 and only when the flag
        // is non-null.
        LocationSettingsResult locationSettingsResult = deviceSnapshot.locationSettings;
        if (locationSettingsResult != null) {
            Integer locEnabled = locationSettingsResult.locationEnabled != null
                    ? (locationSettingsResult.locationEnabled ? 1 : 0) : null;
            if (locEnabled != null) {
                hashMap.put("LOC_ENABLED", locEnabled);
            }
        }
        // Subscription data goes under SB_ keys. The counts and ids are raw Integers and the role
        // flags are converted to 1/0.
        SubscriptionInfo subscriptionInfo = deviceSnapshot.subscription;
        Integer activeCount = subscriptionInfo != null ? subscriptionInfo.activeCount : null;
        if (activeCount != null) {
            hashMap.put("SB_ACTIVE_COUNT", activeCount);
        }
        Integer activeCountMax = subscriptionInfo != null ? subscriptionInfo.activeCountMax : null;
        if (activeCountMax != null) {
            hashMap.put("SB_ACTIVE_COUNT_MAX", activeCountMax);
        }
        String sbCarrierName = subscriptionInfo != null ? subscriptionInfo.carrierName : null;
        if (sbCarrierName != null) {
            hashMap.put("SB_CARRIER_NAME", sbCarrierName);
        }
        // SB_DATA_ROAMING is an Integer from the source and is stored as is, unlike the Boolean
        // SB_IS_ flags converted below.
        Integer sbDataRoaming = subscriptionInfo != null ? subscriptionInfo.dataRoaming : null;
        if (sbDataRoaming != null) {
            hashMap.put("SB_DATA_ROAMING", sbDataRoaming);
        }
        String sbDisplayName = subscriptionInfo != null ? subscriptionInfo.displayName : null;
        if (sbDisplayName != null) {
            hashMap.put("SB_DISPLAY_NAME", sbDisplayName);
        }
        Integer sbId = subscriptionInfo != null ? subscriptionInfo.id : null;
        if (sbId != null) {
            hashMap.put("SB_ID", sbId);
        }
        // The five SIM-role flags each become 1 or 0 on their own; nothing checks that only one
        // subscription holds a role.
        Integer isDataSim = subscriptionInfo != null && subscriptionInfo.dataSim != null
                ? (subscriptionInfo.dataSim ? 1 : 0) : null;
        if (isDataSim != null) {
            hashMap.put("SB_IS_DATA_SIM", isDataSim);
        }
        Integer isDefaultSim = subscriptionInfo != null && subscriptionInfo.defaultSim != null
                ? (subscriptionInfo.defaultSim ? 1 : 0) : null;
        if (isDefaultSim != null) {
            hashMap.put("SB_IS_DEFAULT_SIM", isDefaultSim);
        }
        Integer isSmsSim = subscriptionInfo != null && subscriptionInfo.smsSim != null
                ? (subscriptionInfo.smsSim ? 1 : 0) : null;
        if (isSmsSim != null) {
            hashMap.put("SB_IS_SMS_SIM", isSmsSim);
        }
        Integer isVoiceSim = subscriptionInfo != null && subscriptionInfo.voiceSim != null
                ? (subscriptionInfo.voiceSim ? 1 : 0) : null;
        if (isVoiceSim != null) {
            hashMap.put("SB_IS_VOICE_SIM", isVoiceSim);
        }
        Integer isActiveDataSim = subscriptionInfo != null && subscriptionInfo.activeDataSim != null
                ? (subscriptionInfo.activeDataSim ? 1 : 0) : null;
        if (isActiveDataSim != null) {
            hashMap.put("SB_IS_ACTIVE_DATA_SIM", isActiveDataSim);
        }
        // The MCC/MNC list stays one String and is not split into entries.
        String mccMncList = subscriptionInfo != null ? subscriptionInfo.mccMncList : null;
        if (mccMncList != null) {
            hashMap.put("SB_MCCMNC_LIST", mccMncList);
        }
        String sbNetworkId = subscriptionInfo != null ? subscriptionInfo.networkId : null;
        if (sbNetworkId != null) {
            hashMap.put("SB_NETWORK_ID", sbNetworkId);
        }
        Integer slotIndex = subscriptionInfo != null ? subscriptionInfo.slotIndex : null;

        if (slotIndex != null) {
            hashMap.put("SB_SLOT_INDEX", slotIndex);
        }
        Integer cardId = subscriptionInfo != null ? subscriptionInfo.cardId : null;

        if (cardId != null) {
            hashMap.put("SB_CARD_ID", cardId);
        }
        Integer isEmbedded = subscriptionInfo != null && subscriptionInfo.embedded != null
                ? (subscriptionInfo.embedded ? 1 : 0) : null;

        if (isEmbedded != null) {
            hashMap.put("SB_IS_EMBEDDED", isEmbedded);
        }
        // The active and default subscription ids are stored separately from SB_ID; nothing
        // compares them here.
        Integer activeDataId = subscriptionInfo != null ? subscriptionInfo.activeDataId : null;

        if (activeDataId != null) {
            hashMap.put("SB_ACTIVE_DATA_ID", activeDataId);
        }
        Integer defaultId = subscriptionInfo != null ? subscriptionInfo.defaultId : null;

        if (defaultId != null) {
            hashMap.put("SB_DEFAULT_ID", defaultId);
        }
        Integer defaultDataId = subscriptionInfo != null ? subscriptionInfo.defaultDataId : null;
        if (defaultDataId != null) {
            hashMap.put("SB_DEFAULT_DATA_ID", defaultDataId);
        }
        Integer defaultVoiceId = subscriptionInfo != null ? subscriptionInfo.defaultVoiceId : null;
        if (defaultVoiceId != null) {
            hashMap.put("SB_DEFAULT_VOICE_ID", defaultVoiceId);
        }
        Integer defaultSmsId = subscriptionInfo != null ? subscriptionInfo.defaultSmsId : null;
        if (defaultSmsId != null) {
            hashMap.put("SB_DEFAULT_SMS_ID", defaultSmsId);
        }

        // Telephony info feeds the unprefixed network keys. CALL_STATE is passed to MapUtil.put
        // instead of the inline null check used for the fields after it.
        NetworkInfo3 networkInfo3 = deviceSnapshot.telephonyInfo;
        MapUtil.put(hashMap, "CALL_STATE", networkInfo3 != null ? networkInfo3.callState : null);
        Integer dataActivity = networkInfo3 != null ? networkInfo3.dataActivity : null;
        if (dataActivity != null) {
            hashMap.put("DATA_ACTIVITY", dataActivity);
        }
        Integer dataState = networkInfo3 != null ? networkInfo3.dataState : null;
        if (dataState != null) {
            hashMap.put("DATA_STATE", dataState);
        }
        // Only networkInfo3 is null-checked, so any non-null telephony info yields
        // IS_NETWORK_ROAMING as 1 or 0.
        Integer isNetworkRoaming = networkInfo3 != null ? (networkInfo3.networkRoaming ? 1 : 0) : null;
        if (isNetworkRoaming != null) {
            hashMap.put("IS_NETWORK_ROAMING", isNetworkRoaming);
        }
        Integer slicingSupported = networkInfo3 != null && networkInfo3.slicingSupported != null
                ? (networkInfo3.slicingSupported ? 1 : 0) : null;
        if (slicingSupported != null) {
            hashMap.put("CAPABILITY_SLICING_SUPPORTED", slicingSupported);
        }
        String networkId = networkInfo3 != null ? networkInfo3.networkId : null;
        if (networkId != null) {
            hashMap.put("NETWORK_ID", networkId);
        }
        String networkIdSim = networkInfo3 != null ? networkInfo3.networkIdSim : null;
        if (networkIdSim != null) {
            hashMap.put("NETWORK_ID_SIM", networkIdSim);
        }
        String networkName = networkInfo3 != null ? networkInfo3.networkName : null;
        if (networkName != null) {
            hashMap.put("NETWORK_NAME", networkName);
        }
        String networkNameSim = networkInfo3 != null ? networkInfo3.networkNameSim : null;
        if (networkNameSim != null) {
            hashMap.put("NETWORK_NAME_SIM", networkNameSim);
        }
        // NETWORK_TYPE_INT comes from telephony info and is separate from
        // DISPLAY_NETWORK_TYPE_INT, which putDisplayInfo writes later.
        Integer networkType = networkInfo3 != null ? networkInfo3.networkType : null;
        if (networkType != null) {
            hashMap.put("NETWORK_TYPE_INT", networkType);
        }
        Integer voiceNetworkType = networkInfo3 != null ? networkInfo3.voiceNetworkType : null;
        if (voiceNetworkType != null) {
            hashMap.put("VOICE_NETWORK_TYPE_INT", voiceNetworkType);
        }
        Integer activeModemCount = networkInfo3 != null ? networkInfo3.activeModemCount : null;
        if (activeModemCount != null) {
            hashMap.put("ACTIVE_MODEM_COUNT", activeModemCount);
        }
        Integer supportedModemCount = networkInfo3 != null ? networkInfo3.supportedModemCount : null;
        if (supportedModemCount != null) {
            hashMap.put("SUPPORTED_MODEM_COUNT", supportedModemCount);
        }
        Integer isDataCapable = networkInfo3 != null && networkInfo3.dataCapable != null
                ? (networkInfo3.dataCapable ? 1 : 0) : null;
        if (isDataCapable != null) {
            hashMap.put("IS_DATA_CAPABLE", isDataCapable);
        }
        Integer isDataConnectionAllowed = networkInfo3 != null && networkInfo3.dataConnectionAllowed != null
                ? (networkInfo3.dataConnectionAllowed ? 1 : 0) : null;
        if (isDataConnectionAllowed != null) {
            hashMap.put("IS_DATA_CONNECTION_ALLOWED", isDataConnectionAllowed);
        }
        // The disabled reasons and equivalent home PLMNs are Strings stored as supplied, without
        // splitting.
        String dataDisabledReasons = networkInfo3 != null ? networkInfo3.dataDisabledReasons : null;
        if (dataDisabledReasons != null) {
            hashMap.put("DATA_DISABLED_REASONS", dataDisabledReasons);
        }
        String equivalentHomePlmns = networkInfo3 != null ? networkInfo3.equivalentHomePlmns : null;
        if (equivalentHomePlmns != null) {
            hashMap.put("EQUIVALENT_HOME_PLMNS", equivalentHomePlmns);
        }
        Integer isActiveNetworkMetered = networkInfo3 != null && networkInfo3.activeNetworkMetered != null
                ? (networkInfo3.activeNetworkMetered ? 1 : 0) : null;
        if (isActiveNetworkMetered != null) {
            hashMap.put("IS_ACTIVE_NETWORK_METERED", isActiveNetworkMetered);
        }
        Integer restrictBackgroundStatus = networkInfo3 != null ? networkInfo3.restrictBackgroundStatus : null;
        if (restrictBackgroundStatus != null) {
            hashMap.put("RESTRICT_BACKGROUND_STATUS", restrictBackgroundStatus);

        }
        // DNS_SERVERS is a String from telephony info, separate from the Integer DHCP_DNS1 and
        // DHCP_DNS2 entries written from the DHCP object.
        String dnsServers = networkInfo3 != null ? networkInfo3.dnsServers : null;
        if (dnsServers != null) {
            hashMap.put("DNS_SERVERS", dnsServers);

        }
        String premiumCapabilities = networkInfo3 != null ? networkInfo3.premiumCapabilitiesAvailableForPurchase : null;
        if (premiumCapabilities != null) {
            hashMap.put("PREMIUM_CAPABILITIES_AVAILABLE_FOR_PURCHASE", premiumCapabilities);
        }

        Integer mobileDataEnabledByUser = networkInfo3 != null && networkInfo3.mobileDataEnabledByUser != null
                ? (networkInfo3.mobileDataEnabledByUser ? 1 : 0) : null;
        if (mobileDataEnabledByUser != null) {
            hashMap.put("IS_MOBILE_DATE_ENABLED_BY_USER", mobileDataEnabledByUser);
        }
        // SUBSCRIPTION_ID comes from telephony info and is separate from SB_ID and
        // WF_SUBSCRIPTION_ID.
        Integer subscriptionId = networkInfo3 != null ? networkInfo3.subscriptionId : null;
        if (subscriptionId != null) {
            hashMap.put("SUBSCRIPTION_ID", subscriptionId);

        }
        // App standby flags use the 1/0 pattern. IS_APP_INACTIVE goes through MapUtil.put, while
        // the rest use the inline null check.
        AppStandbyInfo appStandbyInfo = deviceSnapshot.appStandby;
        Integer isAppInactive = appStandbyInfo != null && appStandbyInfo.appInactive != null
                ? (appStandbyInfo.appInactive ? 1 : 0) : null;
        MapUtil.put(hashMap, "IS_APP_INACTIVE", isAppInactive);
        Integer foregroundAppProcess = appStandbyInfo != null && appStandbyInfo.foregroundAppProcess != null
                ? (appStandbyInfo.foregroundAppProcess ? 1 : 0) : null;
        if (foregroundAppProcess != null) {
            hashMap.put("FOREGROUND_APP_PROCESS", foregroundAppProcess);
        }
        Integer isDeviceIdle = appStandbyInfo != null && appStandbyInfo.deviceIdle != null
                ? (appStandbyInfo.deviceIdle ? 1 : 0) : null;
        if (isDeviceIdle != null) {
            hashMap.put("IS_DEVICE_IDLE", isDeviceIdle);
        }
        Integer isPowerSaveMode = appStandbyInfo != null && appStandbyInfo.powerSaveMode != null
                ? (appStandbyInfo.powerSaveMode ? 1 : 0) : null;
        if (isPowerSaveMode != null) {
            hashMap.put("IS_POWER_SAVE_MODE", isPowerSaveMode);
        }
        // The standby bucket is copied as the raw Integer code.
        Integer standbyBucket = appStandbyInfo != null ? appStandbyInfo.standbyBucket : null;
        if (standbyBucket != null) {
            hashMap.put("APP_STANDBY_BUCKET", standbyBucket);
        }
        Integer ignoringBatteryOptimizations = appStandbyInfo != null && appStandbyInfo.ignoringBatteryOptimizations != null
                ? (appStandbyInfo.ignoringBatteryOptimizations ? 1 : 0) : null;
        if (ignoringBatteryOptimizations != null) {
            hashMap.put("IS_IGNORING_BATTERY_OPTIMIZATIONS", ignoringBatteryOptimizations);
        }
        // The experimental field is copied as one String when present.
        String experimental = deviceSnapshot.experimental;
        if (experimental != null) {
            hashMap.put("EXPERIMENTAL", experimental);
        }
        // Wi-Fi entries are written into the same map at this point; their keys do not overlap the
        // ones above.
        putWifiInfo(deviceSnapshot.wifi, hashMap);
        // DHCP_DNS1 goes through MapUtil.put, while the other DHCP addresses, the lease and the
        // netmask are Integers stored raw with inline null checks.
        DhcpInfo dhcpInfo = deviceSnapshot.dhcp;
        MapUtil.put(hashMap, "DHCP_DNS1", dhcpInfo != null ? dhcpInfo.dns1 : null);
        Integer dns2 = dhcpInfo != null ? dhcpInfo.dns2 : null;
        if (dns2 != null) {
            hashMap.put("DHCP_DNS2", dns2);
        }
        Integer gateway = dhcpInfo != null ? dhcpInfo.gateway : null;
        if (gateway != null) {
            hashMap.put("DHCP_GATEWAY", gateway);
        }
        Integer dhcpIp = dhcpInfo != null ? dhcpInfo.ip : null;
        if (dhcpIp != null) {
            hashMap.put("DHCP_IP", dhcpIp);
        }
        Integer leaseDuration = dhcpInfo != null ? dhcpInfo.leaseDuration : null;

        if (leaseDuration != null) {
            hashMap.put("DHCP_LEASE_DUR", leaseDuration);
        }
        Integer netmask = dhcpInfo != null ? dhcpInfo.netmask : null;

        if (netmask != null) {
            hashMap.put("DHCP_NETMASK", netmask);
        }
        Integer serverAddress = dhcpInfo != null ? dhcpInfo.serverAddress : null;

        if (serverAddress != null) {
            hashMap.put("DHCP_SERVER_ADDR", serverAddress);
        }
        // The network-capability entries are added here from their own object; a null object adds
        // none.
        putNetworkCapabilities(deviceSnapshot.networkCapabilities, hashMap);
        // BT_LEVEL goes through MapUtil.put and BT_SCALE is stored separately; no percentage is
        // computed. For example, level 45 and scale 100 are kept as 45 and 100.
        BatteryInfo batteryInfo = deviceSnapshot.battery;
        MapUtil.put(hashMap, "BT_LEVEL", batteryInfo != null ? batteryInfo.level : null);
        Integer btScale = batteryInfo != null ? batteryInfo.scale : null;
        if (btScale != null) {
            hashMap.put("BT_SCALE", btScale);
        }
        Integer btHealth = batteryInfo != null ? batteryInfo.health : null;

        if (btHealth != null) {
            hashMap.put("BT_HEALTH", btHealth);
        }
        Integer btPlugged = batteryInfo != null ? batteryInfo.plugged : null;

        if (btPlugged != null) {
            hashMap.put("BT_PLUGGED", btPlugged);
        }
        Integer btStatus = batteryInfo != null ? batteryInfo.status : null;

        if (btStatus != null) {
            hashMap.put("BT_STATUS", btStatus);
        }
        String btTech = batteryInfo != null ? batteryInfo.technology : null;

        if (btTech != null) {
            hashMap.put("BT_TECH", btTech);
        }
        // Temperature and voltage are Integers stored raw, with no unit conversion.
        Integer btTemp = batteryInfo != null ? batteryInfo.temperature : null;

        if (btTemp != null) {
            hashMap.put("BT_TEMP", btTemp);
        }
        Integer btVolt = batteryInfo != null ? batteryInfo.voltage : null;

        if (btVolt != null) {
            hashMap.put("BT_VOLT", btVolt);
        }
        // The battery-present flag becomes 1 or 0, and is dropped when null.
        Integer btPresent = batteryInfo != null && batteryInfo.present != null
                ? (batteryInfo.present ? 1 : 0) : null;

        if (btPresent != null) {
            hashMap.put("BT_PRESENT", btPresent);
        }
        // The current and counter values are Longs copied unchanged; the cycle count after them is
        // an Integer.
        Long currentAverage = batteryInfo != null ? batteryInfo.currentAverage : null;

        if (currentAverage != null) {
            hashMap.put("BT_CURRENT_AVERAGE", currentAverage);
        }
        Long currentNow = batteryInfo != null ? batteryInfo.currentNow : null;

        if (currentNow != null) {
            hashMap.put("BT_CURRENT_NOW", currentNow);
        }
        Long chargeCounter = batteryInfo != null ? batteryInfo.chargeCounter : null;

        if (chargeCounter != null) {
            hashMap.put("BT_CHARGE_COUNTER", chargeCounter);
        }
        Long energyCounter = batteryInfo != null ? batteryInfo.energyCounter : null;

        if (energyCounter != null) {
            hashMap.put("BT_ENERGY_COUNTER", energyCounter);
        }
        Integer chargingCycleCount = batteryInfo != null ? batteryInfo.chargingCycleCount : null;

        if (chargingCycleCount != null) {
            hashMap.put("BT_CHARGING_CYCLE_COUNT", chargingCycleCount);
        }
        // All four cell helpers are called every time. Each writes under its own prefixes, so a
        // snapshot with both GSM and LTE data gets both sets, and a null cell object adds nothing.
        putGsmCellInfo(deviceSnapshot.gsmCell, hashMap);
        putLteCellInfo(deviceSnapshot.lteCell, hashMap);
        putCdmaCellInfo(deviceSnapshot.cdmaCell, hashMap);
        putWcdmaCellInfo(deviceSnapshot.wcdmaCell, hashMap);
        putSimInfo(deviceSnapshot.sim, hashMap);

        // SCREEN_ON goes through MapUtil.put, while SCREEN_LOCKED uses the inline null check; both
        // are 1/0 conversions of nullable Booleans.
        ScreenInfo screenInfo = deviceSnapshot.screen;
        Integer screenOn = screenInfo != null && screenInfo.screenOn != null
                ? (screenInfo.screenOn ? 1 : 0) : null;
        MapUtil.put(hashMap, "SCREEN_ON", screenOn);
        Integer screenLocked = screenInfo != null && screenInfo.screenLocked != null
                ? (screenInfo.screenLocked ? 1 : 0) : null;

        if (screenLocked != null) {
            hashMap.put("SCREEN_LOCKED", screenLocked);
        }

        // The eSIM entries follow the same null skipping as the other helpers.
        putEsimInfo(deviceSnapshot.esim, hashMap);

        // Signal strength, display, public IP and traffic entries are appended here, each helper
        // handling a null source by writing nothing.
        putSignalStrengthInfo(deviceSnapshot.signalStrength, hashMap);
        putDisplayInfo(deviceSnapshot.displayInfo, hashMap);
        putPublicIpInfo(deviceSnapshot.publicIp, hashMap);
        putDataTrafficInfo(deviceSnapshot.dataTraffic, hashMap);

        // The physical channel config String and its timestamp are copied only when the config
        // object and the value are both non-null.
        PhysicalChannelConfig physicalChannelConfig = deviceSnapshot.physicalChannelConfig;
        String physicalChannelConfigString = physicalChannelConfig != null ? physicalChannelConfig.physicalChannelConfigString : null;
        if (physicalChannelConfigString != null) {
            hashMap.put("PHYSICAL_CHANNEL_CONFIG_STRING", physicalChannelConfigString);
        }

        final Long timestamp = physicalChannelConfig != null ? physicalChannelConfig.timestamp : null;
        if (timestamp != null) {
            hashMap.put("PHYSICAL_CHANNEL_CONFIG_TIMESTAMP", timestamp);
        }

        // Elapsed real time and audio mode are passed straight to MapUtil.put without a local null
        // check.
        MapUtil.put(hashMap, "ELAPSED_REAL_TIME", deviceSnapshot.elapsedRealTime);
        MapUtil.put(hashMap, "AUDIO_MODE", deviceSnapshot.audioMode);
        // Connection, memory and light entries come last among the helpers; their keys do not
        // overlap earlier entries.
        putConnectionInfo(deviceSnapshot.connection, hashMap);
        putMemoryInfo(deviceSnapshot.memory, hashMap);
        putLightInfo(deviceSnapshot.light, hashMap);
        Boolean isConnected = deviceSnapshot.connected;
        // booleanValue is called only after the null test, so a null connected never unboxes here;
        // a null passes null to MapUtil.put, and a non-null value is converted by
        // BooleanUtil.toInt and boxed.
        MapUtil.put(hashMap, "IS_CONNECTED", isConnected != null ? Integer.valueOf(BooleanUtil.toInt(isConnected.booleanValue())) : null);

        // The caller receives the map built in this call; the instance keeps no reference to it.
        return hashMap;

    }
}
