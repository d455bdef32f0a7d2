/*
 * Carries a large image url, which Gson reads from the JSON key lg.
 */
package com.talmeto.cursosacademy.backend.dtos

import com.google.gson.annotations.SerializedName

data class ImageUrl(@SerializedName("lg") val largeImageUrl: String)
