/*
 * Gson body that identifies an artist in a submitted song; id must be passed but may be null, and
 * dns and name default to null.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribPostArtist(
        @Expose
        @SerializedName("id")
        val id: Int?,

        @Expose
        @SerializedName("dns")
        val dns: String? = null,

        @Expose
        @SerializedName("name")
        val name: String? = null
)
