/*
 * Groups the CDN provider, quality string and video id into one value.
 */
package com.welnevo

data class RemoteUrlParameters(
    val platform: CdnProvider,
    val quality: String,
    val videoId: String,
)
