/*
 * Gson body for submitting a song. Only id must be given, and every other field except origin
 * defaults to null. Translations and composers reuse the ContribTranslation and ContribSongwriter
 * types that ContribGetSong also uses.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribPostSong(
        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("artist")
        val artist: ContribPostArtist? = null,

        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("instrumental")
        val instrumental: Boolean? = null,

        @Expose
        @SerializedName("lyrics")
        val lyrics: String? = null,

        @Expose
        @SerializedName("lang")
        val language: String? = null,

        @Expose
        @SerializedName("translations")
        val translations: List<ContribTranslation>? = null,

        @Expose
        @SerializedName("composers")
        val composers: List<ContribSongwriter>? = null,

        @Expose
        @SerializedName("origin")
        val origin: String = CONTRIB_ORIGIN
) {
        companion object {
                /**
                 * Default value of origin, so any submission built without an explicit origin is
                 * marked as coming from mobile Android.
                 */
                private const val CONTRIB_ORIGIN = "mobile-android"
        }
}
