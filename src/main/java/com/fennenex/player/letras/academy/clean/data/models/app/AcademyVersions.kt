/*
 * Gson-mapped config holding the minimum build version the academy requires.
 */
package com.fennenex.player.letras.academy.clean.data.models.app

import com.google.gson.annotations.SerializedName

class AcademyVersions(
        @SerializedName("min_api19_required") val requiredMinBuildVersion: Int
)
