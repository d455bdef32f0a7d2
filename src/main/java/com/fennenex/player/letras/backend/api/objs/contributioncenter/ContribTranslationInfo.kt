/*
 * Gson model of a translation summary on a listed song: a non-null language and status, with no id
 * or lyrics.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribTranslationInfo(
        @Expose
        @SerializedName("lang")
        val language: String,

        @Expose
        @SerializedName("status")
        val status: String
)
