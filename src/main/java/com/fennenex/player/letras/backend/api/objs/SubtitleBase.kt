/*
 * Gson body that pairs a song id and a video id with synced lyrics. The nested Text class turns a
 * Subtitle2's lines into verses timed in seconds, and @Keep keeps these classes and their members
 * through code shrinking.
 */
package com.fennenex.player.letras.backend.api.objs

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.Subtitle2
import unnamed.isNotNull

@Keep
class SubtitleBase(
        @Expose
        @SerializedName("songID")
        val songId : Int,

        @Expose
        @SerializedName("videoID")
        val videoId: String,

        @Expose
        @SerializedName("subtitle")
        val subtitle: Text,

        @Expose
        @SerializedName("id")
        val subtitleId: Int? = null,

        @Expose
        @SerializedName("translationID")
        val translationId: Int? = null
) {
    @Keep
    class Text(videoSubtitle: Subtitle2){
        /**
         * Drops lines whose lyrics are empty or whose start or end time is missing, then divides
         * the millisecond times by 1000f; for example, 12500 ms becomes a start of 12.5 seconds.
         */
        @Expose
        @SerializedName("verses")
        private val verses = videoSubtitle.lines.filter { (it.lyrics.isNotEmpty() && it.startTimeMs.isNotNull() && it.endTimeMs.isNotNull()) }.map { Verse(it.lyrics, it.startTimeMs!! / TIME_SECOND_IN_MS, it.endTimeMs!! / TIME_SECOND_IN_MS) }

        @Keep
        class Verse(text : String, startTimeInSeconds : Float, endTimeInSeconds : Float){
            @Expose
            @SerializedName("part")
            val text : String = text

            @Expose
            @SerializedName("start")
            val startTimeInSeconds : Float = startTimeInSeconds

            @Expose
            @SerializedName("end")
            val endTimeInSeconds : Float = endTimeInSeconds
        }
    }

    companion object {
        /**
         * A Float, so the division in Text gives fractional seconds instead of truncating them.
         */
        const val TIME_SECOND_IN_MS = 1000f
    }
}
