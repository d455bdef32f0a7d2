/*
 * Gson model of a song listed under an artist. Only name and status are non-null; id, url,
 * language and revisions may be absent. translations, a list of language and status pairs,
 * defaults to an empty list.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribGetNestedSong(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("id")
        val id: Int?,

        @Expose
        @SerializedName("url")
        val url: String?,

        @Expose
        @SerializedName("lang")
        val language: String? = null,

        @Expose
        @SerializedName("status")
        val status: String,

        @Expose
        @SerializedName("revisions")
        val revisions: ContribRevisions? = null,

        @Expose
        @SerializedName("translations")
        val translations: List<ContribTranslationInfo>? = emptyList()
)
