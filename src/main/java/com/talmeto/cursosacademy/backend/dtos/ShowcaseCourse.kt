/*
 * Describes a course card with teachers, cover images and progress entries, and Gson maps the
 * snake_case keys.
 */
package com.talmeto.cursosacademy.backend.dtos

import com.google.gson.annotations.SerializedName

data class ShowcaseCourse(

    val id: Int,

    val name: String,

    val description: String,

    val status: Int,

    val sections: Int,

    val teachers: List<Teacher>,

    @SerializedName("cover_image")
    val coverImage: String,

    @SerializedName("cover_image_hover")
    val coverImageHover: String,

    @SerializedName("cover_image_small")
    val coverImageSmall: String,

    @SerializedName("progress")
    val courseProgresses: List<ShowcaseCourseProgress>,
)

/**
 * Sorts in place by the first progress entry's date, newest first, and courses with no progress
 * get a null key and go last.
 */
fun MutableList<ShowcaseCourse>.sortCoursesByLastAccessed() {
    if (size>1) this.sortByDescending{ it.courseProgresses.firstOrNull()?.createdAt }
}
