/*
 * Boolean flags, each false by default, mapped from Portuguese JSON keys: nome to songTitle,
 * proprietario to artistName, compositor to songwriter, inexistente to nonexistentSong and
 * ortografia to lyrics.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribRevisions(
        @Expose
        @SerializedName("nome")
        val songTitle: Boolean = false,

        @Expose
        @SerializedName("proprietario")
        val artistName: Boolean = false,

        @Expose
        @SerializedName("compositor")
        val songwriter: Boolean = false,

        @Expose
        @SerializedName("inexistente")
        val nonexistentSong: Boolean = false,

        @Expose
        @SerializedName("ortografia")
        val lyrics: Boolean = false
)
