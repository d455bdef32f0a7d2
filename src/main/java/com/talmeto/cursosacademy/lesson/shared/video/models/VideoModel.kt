/*
 * Describes one lesson video: its title, description, video and thumbnail addresses, an optional
 * signed cookie and its duration in seconds and in milliseconds. It can travel in Intent extras as
 * a Parcelable. writeToParcel writes the seven fields in a fixed order, and CREATOR reads them
 * back in that same order.
 */
package com.talmeto.cursosacademy.lesson.shared.video.models

import android.os.Parcel
import android.os.Parcelable

open class VideoModel(
    open val title: String,
    open val description: String,
    open val videoUrl: String,
    open val thumbUrl: String,
    open val signedCookieAuth: String?,
    open val videoDurationInSeconds: Long,
    open val videoDurationInMillis: Long
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<VideoModel> {
    override fun createFromParcel(parcel: Parcel): VideoModel {
      // Reads must follow the write order in writeToParcel exactly. The first four strings use !!,
      // so a null there throws; only signedCookieAuth may come back null.
      return VideoModel(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readLong(),
          parcel.readLong(),
      )
    }

    override fun newArray(size: Int): Array<VideoModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(title)
      writeString(description)
      writeString(videoUrl)
      writeString(thumbUrl)
      writeString(signedCookieAuth)
      writeLong(videoDurationInSeconds)
      writeLong(videoDurationInMillis)
    }
  }
}
