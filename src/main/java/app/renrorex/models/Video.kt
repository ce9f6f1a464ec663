/*
 * Describes a playable video with a date, a duration in milliseconds, an id and optional flags,
 * and exposes it as a BaseVideo item. It can format its duration and turn its url into a local
 * file through the BaseVideo URI helper. It is Parcelable, with writeToParcel and CREATOR keeping
 * the same field order and sharing Station's nullable-boolean encoding.
 */
package app.renrorex.models

import android.os.Parcel
import android.os.Parcelable
import app.renrorex.models.bases.BaseVideo
import app.renrorex.models.bases.BaseVideo.BaseVideoHelper.Companion.toUri
import app.renrorex.models.interfaces.Item
import lg.UriParser
import util.DurationFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * url has no default, so every instance must be given one. date defaults to the moment of
 * creation.
 */
data class Video(
    var date: Date = Date(),
    var duration: Long = 0,
    var id: Long = 0,
    var audio: Boolean? = null,
    var embed: Boolean? = null,
    var image: String? = null,
    override var name: String? = null,
    var retries: Int = 0,
    override var url: String
) : BaseVideo {

  override val sortKey: String get() = Item.ItemHelper.getNormalizedName(this).orEmpty()

  override fun getMimeType(): String? = image

  override fun isStreamable(): Boolean? = audio

  override fun isLocal(): Boolean? = embed

  /**
   * duration is passed to the formatter as milliseconds.
   */
  fun formatDuration() = DurationFormatter.instance.format(duration, TimeUnit.MILLISECONDS)

  /**
   * toUri comes from BaseVideoHelper, and its result is handed to UriParser to get the file.
   */
  fun getLocalFile() = UriParser.uriToFile(toUri())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // The date is written as a Serializable object, and CREATOR reads it first and casts it
      // back.
      writeSerializable(date)
      writeLong(duration)
      writeLong(id)
      writeNullableBoolean(audio)
      writeNullableBoolean(embed)
      writeString(image)
      writeString(name)
      writeInt(retries)
      writeString(url)
    }
  }

  override fun describeContents() = 0

  companion object {
    @Suppress("unused")
    @JvmField val CREATOR = object : Parcelable.Creator<Video> {
      override fun createFromParcel(parcel: Parcel) = Video(
          parcel.readSerializable() as Date,
          parcel.readLong(),
          parcel.readLong(),
          parcel.readNullableBoolean(),
          parcel.readNullableBoolean(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<Video?>(size)
    }
  }
}
