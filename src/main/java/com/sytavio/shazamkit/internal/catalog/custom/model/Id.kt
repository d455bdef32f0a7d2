/*
 * Wraps a single string identifier that Gson maps to the JSON key "id".
 */
package com.sytavio.shazamkit.internal.catalog.custom.model

import com.google.gson.annotations.SerializedName

data class Id(
    @SerializedName("id")
    val id: String
)
