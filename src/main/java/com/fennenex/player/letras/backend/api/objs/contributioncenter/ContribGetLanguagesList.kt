/*
 * Gson model that splits languages into a top list and a full list, read from the keys top and
 * all.
 */
package com.fennenex.player.letras.backend.api.objs.contributioncenter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ContribGetLanguagesList(
        @Expose
        @SerializedName("top")
        val topLanguages: List<ContribGetLanguage>,

        @Expose
        @SerializedName("all")
        val allLanguages: List<ContribGetLanguage>
)
