/*
 * Models a station whose settings are bound from JSON by JsonField names, and exposes it as a
 * BaseVideo item that can become a Vimedia carrying the station's referer, user agent and extra
 * headers. toVimedia builds the media through the BaseVideo helper and then passes it to
 * applyToMedia, which resolves the user agent and copies the headers. Station also implements
 * Parcelable: writeToParcel and CREATOR must handle the fields in exactly the same order, and
 * nullable booleans and enums each use a presence flag written before the value.
 */
package app.renrorex.models

import android.os.Parcel
import android.os.Parcelable
import app.media4.UserAgentHeaders
import annotations.JsonField
import app.renrorex.models.bases.BaseVideo
import app.renrorex.models.bases.BaseVideo.BaseVideoHelper.Companion.toVimedia
import app.renrorex.models.interfaces.Item
import app.renrorex.filter.VideoFilters
import intercept.TextTarget
import media.HostParser
import media.ImageScale
import station.StationReferer
import garnorix.models.Vimedia

/**
 * The host field also accepts the alternate JSON key isHost. CREATOR passes the values it reads to
 * this constructor by position, so the order of these parameters is part of the parcel format.
 */
data class Station(@field:JsonField("audio") var audio: Boolean? = null,
                   @field:JsonField("desktop") var desktop: Boolean? = null,
                   @field:JsonField("embed") var embed: Boolean? = null,
                   @field:JsonField("epgId") var epgId: String? = null,
                   @field:JsonField("headers") var headers: MutableMap<String?, String?> = mutableMapOf(),
                   @field:JsonField(alternate = arrayOf("isHost"), value = "host") var host: Boolean? = null,
                   @field:JsonField("hostParser") var hostParser: HostParser? = null,
                   @field:JsonField("image") var image: String? = null,
                   @field:JsonField("imageScale") var imageScale: ImageScale? = null,
                   @field:JsonField("info") var info: String? = null,
                   @field:JsonField("name") override var name: String? = null,
                   @field:JsonField("referer") var referer: String? = null,
                   @field:JsonField("retries") var retries: Int = 0,
                   @field:JsonField("url") override var url: String = "",
                   @field:JsonField("userAgent") var userAgent: String? = null
) : BaseVideo {

  /**
   * If the helper returns null, the sort key becomes an empty string.
   */
  override val sortKey: String get() = Item.ItemHelper.getNormalizedName(this).orEmpty()

  override fun getMimeType(): String? = image

  override fun isStreamable(): Boolean? = audio

  override fun isLocal(): Boolean? = embed

  /**
   * Returns false whenever VideoFilters rejects the url. Otherwise it returns host, which may
   * still be null.
   */
  fun getHostIfMatching(): Boolean? = if (VideoFilters.isAllowed(this, url)) host else false

  // Without an explicit user agent, only desktop stations fall back to the default one
  fun resolveUserAgent(): String? {
    // An empty user agent becomes null here, so the check below treats empty and null the same
    // way.
    var userAgent = userAgent.takeIf { it.isNullOrEmpty() == false }
    if (userAgent.isNullOrEmpty()) {
      userAgent = TextTarget.defaultUserAgent()
      // For a station that is not a desktop one, the default is dropped. For example, desktop =
      // null with userAgent = "" gives null, and applyToMedia then adds no User-Agent header.
      if (isDesktop().not()) userAgent = null
    }
    return userAgent
  }

  fun applyToMedia(media: Vimedia, setReferer: Boolean) {
    // toVimedia always passes true, so only direct callers can skip the referer.
    if (setReferer) StationReferer.applyReferer(media, referer)
    resolveUserAgent()?.let { media.addHeader("User-Agent", it) }
    // Entries with a null key or value are skipped. All other entries are added after the resolved
    // User-Agent header.
    for ((key, value) in headers) if (key != null && value != null) media.addHeader(key, value)
    UserAgentHeaders.applyUserAgent(media, desktop)
  }

  fun toVimedia(): Vimedia {
    // The cast makes this call resolve to the BaseVideoHelper extension instead of this member,
    // which would otherwise call itself.
    val vimedia = (this as BaseVideo).toVimedia()
    applyToMedia(vimedia, true)
    return vimedia
  }

  fun isDesktop(): Boolean = desktop == true

  fun hasEpgId(): Boolean = epgId.isNullOrEmpty().not()

  /**
   * Every write here must match a read in CREATOR at the same position, or the fields after it
   * come back shifted.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeNullableBoolean(audio)
      writeNullableBoolean(desktop)
      writeNullableBoolean(embed)
      writeString(epgId)
      // The map is stored as its size followed by key and value pairs. writeString keeps null keys
      // and values.
      writeInt(headers.size)
      headers.forEach { (key, value) ->
        writeString(key)
        writeString(value)
      }
      writeNullableBoolean(host)
      // Stores a flag of 1 or 0, then the enum name only when the flag is 1. On reading, valueOf
      // needs that name to be a constant of HostParser.
      writeInt(hostParser?.let { 1 } ?: 0)
      hostParser?.name?.let { writeString(it) }
      writeString(image)
      writeInt(imageScale?.let { 1 } ?: 0)
      imageScale?.name?.let { writeString(it) }
      writeString(info)
      writeString(name)
      writeString(referer)
      writeInt(retries)
      writeString(url)
      writeString(userAgent)
    }
  }

  override fun describeContents() = 0

  companion object {
    @Suppress("unused")
    @JvmField val CREATOR = object : Parcelable.Creator<Station> {
      override fun createFromParcel(parcel: Parcel) = Station(
          parcel.readNullableBoolean(),
          parcel.readNullableBoolean(),
          parcel.readNullableBoolean(),
          parcel.readString(),
          mutableMapOf<String?, String?>()
            .apply {
              // The size is read before the pairs. A size of 0 gives an empty map.
              val count = parcel.readInt()
              repeat(count) {
                val key = parcel.readString()
                val value = parcel.readString()
                put(key, value)
              }
            },
          parcel.readNullableBoolean(),
          parcel.readInt().takeIf { it != 0 }?.let { HostParser.valueOf(parcel.readString()!!) },
          parcel.readString(),
          parcel.readInt().takeIf { it != 0 }?.let { ImageScale.valueOf(parcel.readString()!!) },
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<Station?>(size)
    }
  }
}

// A nullable boolean is stored as a presence flag followed by the value
internal fun Parcel.readNullableBoolean(): Boolean? = if (readInt() == 0) null else readInt() != 0

/**
 * Writes null as a single 0, true as 1,1 and false as 1,0. This pairs with readNullableBoolean.
 */
internal fun Parcel.writeNullableBoolean(value: Boolean?) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeInt(if (value) 1 else 0)
  }
}
