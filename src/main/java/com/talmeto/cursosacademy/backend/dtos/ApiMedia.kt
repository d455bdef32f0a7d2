/*
 * Media item with URL, type string, alt text, width and height.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ApiMedia(
    val id: Int,
    val url: String,
    val type: String,
    val alt: String,
    val width: Int,
    val height: Int
) {
    companion object {
        /**
         * Known values for the String type field.
         */
        const val MEDIA_TYPE_IMAGE = "image"
        const val MEDIA_TYPE_AUDIO = "audio"
    }
}
