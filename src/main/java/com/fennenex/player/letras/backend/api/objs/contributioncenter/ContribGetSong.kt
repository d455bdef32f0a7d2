/*
 * Gson model of one song read from the contribution center, with its name, id, dns, language,
 * status, revision flags, translations, lyrics, composers and nested artist. strike and
 * instrumental default to false, and translations and composers default to empty lists. revisions
 * and lyrics are nullable but have no default, so every constructor call must pass them.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribGetSong(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("dns")
        val dns: String,

        @Expose
        @SerializedName("lang")
        val language: String,

        @Expose
        @SerializedName("status")
        val status: String,

        @Expose
        @SerializedName("revisions")
        val revisions: ContribRevisions?,

        @Expose
        @SerializedName("translations")
        val translations: List<ContribTranslation>? = emptyList(),

        @Expose
        @SerializedName("strike")
        val strike: Boolean = false,

        @Expose
        @SerializedName("instrumental")
        val instrumental: Boolean = false,

        @Expose
        @SerializedName("lyrics")
        val lyrics: String?,

        @Expose
        @SerializedName("composers")
        val composers: List<ContribSongwriter>? = emptyList(),

        @Expose
        @SerializedName("artist")
        val artist: ContribGetNestedArtist
)
