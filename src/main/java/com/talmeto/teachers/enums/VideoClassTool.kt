/*
 * Represents the video tool a class is held on as a sealed set of four subclasses, each fixing a
 * numeric id and an optional user id. Every subclass uses the base writeToParcel, and the
 * companion named CREATOR reads the id back to choose the subclass, so one creator serves the
 * whole sealed base.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable

sealed class VideoClassTool constructor(val id: Int, val user: String?): Parcelable {

    class Skype (userId: String? = null) : VideoClassTool(VIDEO_CLASS_TOOL_SKYPE_ID, userId)
    class Zoom (userId: String? = null) : VideoClassTool(VIDEO_CLASS_TOOL_ZOOM_ID, userId)
    class GoogleMeet (userId: String? = null) : VideoClassTool(VIDEO_CLASS_TOOL_GOOGLE_MEET_ID, userId)
    class Discord (userId: String? = null) : VideoClassTool(VIDEO_CLASS_TOOL_DISCORD_ID, userId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(user)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<VideoClassTool> {
        private const val VIDEO_CLASS_TOOL_DISCORD_ID = 1
        private const val VIDEO_CLASS_TOOL_GOOGLE_MEET_ID = 2
        private const val VIDEO_CLASS_TOOL_SKYPE_ID = 3
        private const val VIDEO_CLASS_TOOL_ZOOM_ID = 4

        override fun createFromParcel(parcel: Parcel): VideoClassTool {
            val id = parcel.readInt()
            // This is null when the user was written as null.
            val user = parcel.readString()

            // Example: Zoom("abc") writes 4 then "abc" and is read back as Zoom("abc"); an id
            // outside 1 to 4 throws.
            return when (id) {
                VIDEO_CLASS_TOOL_SKYPE_ID -> Skype(user)
                VIDEO_CLASS_TOOL_ZOOM_ID ->  Zoom(user)
                VIDEO_CLASS_TOOL_GOOGLE_MEET_ID ->  GoogleMeet(user)
                VIDEO_CLASS_TOOL_DISCORD_ID ->  Discord(user)
                else -> throw IllegalArgumentException("Failed to convert parcel")
            }
        }

        override fun newArray(size: Int): Array<VideoClassTool?> {
            return arrayOfNulls(size)
        }
    }
}
