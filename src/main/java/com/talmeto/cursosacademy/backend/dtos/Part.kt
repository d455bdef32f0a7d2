/*
 * Tags a part with a type string, matched against the two names below.
 */
package com.talmeto.cursosacademy.backend.dtos

data class Part(val id: Int, val type: String, val video: Video) {
    companion object {
        const val VIDEO_LESSON_TYPE_NAME = "lesson"
        const val GROUP_TYPE_NAME = "group"
    }
}
