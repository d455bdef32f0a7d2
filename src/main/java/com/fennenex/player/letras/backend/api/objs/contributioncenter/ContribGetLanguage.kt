/*
 * Gson model of one language entry, a display name with its code, both declared non-null.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribGetLanguage(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("code")
        val code: String
)
