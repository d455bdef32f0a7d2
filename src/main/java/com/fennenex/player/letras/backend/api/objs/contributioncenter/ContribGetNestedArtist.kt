/*
 * Gson model of the artist nested in a song, with name, dns and id but no image or song list.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribGetNestedArtist(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("dns")
        val dns: String,

        @Expose
        @SerializedName("id")
        val id: Int
)
