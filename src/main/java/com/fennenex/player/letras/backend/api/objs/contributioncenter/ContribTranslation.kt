/*
 * Gson model of one translation, used both in ContribGetSong and in ContribPostSong. id, name and
 * lyrics are nullable without defaults, while language and status default to null.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribTranslation(
        @Expose
        @SerializedName("id")
        val id: Int?,

        @Expose
        @SerializedName("lang")
        val language: String? = null,

        @Expose
        @SerializedName("status")
        val status: String? = null,

        @Expose
        @SerializedName("name")
        val name: String?,

        @Expose
        @SerializedName("lyrics")
        val lyrics: String?
)
