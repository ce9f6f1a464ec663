/*
 * Turns Bluetooth discovery intents, Wi-Fi scan results and BLE scan results into ScanEntry
 * values. Each builder passes 0L as the first field and copies the caller's timestamp, session id,
 * receive time and active flag through unchanged. The two Bluetooth builders return null when no
 * device can be read, while the Wi-Fi builder always returns an entry. Wi-Fi and BLE entries use
 * the result's own timestamp when it has one and otherwise use detectedAt.
 */
@file:JvmName("ScanResultMapper")

package app.bluetooth.scan

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.wifi.ScanResult
import app.sensing.BluetoothDeviceHelper
import ble.ScanResultCompat
import decode.RecordDecoder
import model.ScanEntry
import scan.ScanRecordJson
import wifi.WifiScanCompat

fun fromIntent(
    intent: Intent,
    detectedAt: Long,
    receivedAt: Long,
    active: Boolean,
    sessionId: Long?,
    timestamp: Long
): ScanEntry? {
    // Without a device extra there is nothing to map, so the intent yields no entry.
    val device = BluetoothDeviceHelper.getBluetoothDeviceExtra(intent) ?: return null
    // 32767 is the "no value" marker for the RSSI extra
    val rssi = runCatching {
        if (intent.hasExtra("android.bluetooth.device.extra.RSSI")) {
            val value = intent.getShortExtra("android.bluetooth.device.extra.RSSI", Short.MAX_VALUE)
            if (value != Short.MAX_VALUE) value else null
        } else {
            null
        }
    }.getOrNull()
    val signal = rssi?.toInt()
    val name = if (intent.hasExtra("android.bluetooth.device.extra.NAME")) {
        intent.getStringExtra("android.bluetooth.device.extra.NAME")
    } else {
        null
    }
    val address = BluetoothDeviceHelper.getDeviceAddress(device)
    // The intent's name wins, and the device name is used only when that extra is absent or null.
    val displayName = name ?: BluetoothDeviceHelper.getDeviceName(device)
    val kind = deviceKind(device)
    return ScanEntry(0L, timestamp, address, displayName, signal, kind, sessionId, detectedAt, receivedAt, active, null)
}

fun fromWifiScan(
    result: ScanResult,
    detectedAt: Long,
    receivedAt: Long,
    sessionId: Long?,
    active: Boolean,
    timestamp: Long,
    hideAddress: Boolean
): ScanEntry {
    // With hideAddress set, the BSSID is never read and the entry has no address.
    val bssid = if (hideAddress) null else runCatching { result.BSSID }.getOrNull()
    val ssid = runCatching { result.SSID }.getOrNull()
    val level = result.level
    val time = WifiScanCompat.timestampMillis(result) ?: detectedAt
    // The kind is fixed for Wi-Fi, the raw level is the signal, and there is no decoded extra.
    return ScanEntry(0L, timestamp, bssid, ssid, level, "daylight", sessionId, time, receivedAt, active, null)
}

suspend fun fromBleScan(
    result: android.bluetooth.le.ScanResult,
    detectedAt: Long,
    receivedAt: Long,
    sessionId: Long?,
    active: Boolean,
    kind: String,
    decoder: RecordDecoder,
    timestamp: Long
): ScanEntry? {
    val device = ScanResultCompat.device(result) ?: return null
    val record = ScanResultCompat.scanRecord(result)
    // The device name comes first, and the scan record is parsed only when that name is null and a
    // record exists.
    val name = BluetoothDeviceHelper.getDeviceName(device) ?: record?.let { ScanRecordJson.getDeviceName(it) }
    val address = BluetoothDeviceHelper.getDeviceAddress(device)
    val rssi = ScanResultCompat.rssi(result)
    val time = ScanResultCompat.timestampMillis(result) ?: detectedAt
    // The decoder is called even when the record is null, and its result fills the entry's last
    // field.
    val extra = decoder.invoke(record)
    return ScanEntry(0L, timestamp, address, name, rssi, kind, sessionId, time, receivedAt, active, extra)
}

fun deviceKind(device: BluetoothDevice): String {
    // Device type 2 or 3 gives "crop_right", and any other type gives "customize".
    if (BluetoothDeviceHelper.getDeviceType(device) != 2 && BluetoothDeviceHelper.getDeviceType(device) != 3) {
        return "customize"
    }
    return "crop_right"
}
