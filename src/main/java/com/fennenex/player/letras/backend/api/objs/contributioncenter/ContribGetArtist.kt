/*
 * Gson model of an artist read from the contribution center, with its name, dns, id and image URL;
 * songs is nullable and defaults to null.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribGetArtist(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("dns")
        val dns: String,

        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("image")
        val imageUrl: String,

        @Expose
        @SerializedName("songs")
        val songs: List<ContribGetNestedSong>? = null
)
