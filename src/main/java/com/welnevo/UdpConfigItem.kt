/*
 * Holds the settings for one UDP test: ports, packet counts and sizes, send rate and target URL.
 */
package com.welnevo

data class UdpConfigItem(
    val echoFactor: Int,
    val localPort: Int,
    val numberPacketsToSend: Int,
    val packetHeaderSizeBytes: Int,
    val payloadLengthBytes: Int,
    val remotePort: Int,
    val targetSendRateKbps: Int,
    val testName: String,
    val url: String
)
