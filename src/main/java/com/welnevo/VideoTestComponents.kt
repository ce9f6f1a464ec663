/*
 * Groups the player, CDN provider, resource, optional getters and URL format, and the length of
 * one video test.
 */
package com.welnevo

internal data class VideoTestComponents(
    internal val videoTest: VideoPlayer,
    internal val platform: CdnProvider,
    internal val resource: String,
    internal val urlFormat: String?,
    internal val resourceGetter: ResourceGetter?,
    internal val testLength: Long,
    internal val remoteResourceGetter: RemoteResourceGetter?
)
