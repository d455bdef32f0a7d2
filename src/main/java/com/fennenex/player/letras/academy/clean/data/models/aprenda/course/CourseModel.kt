/*
 * Gson-mapped academy course with its teachers and progress entries. The cover image and progress
 * properties read the snake_case JSON keys named in SerializedName.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.course

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName use their property names as JSON keys.
 */
data class CourseModel(val id: Int,
                       val name: String,
                       val description: String,
                       val status: Int,
                       val sections: Int,
                       val teachers: List<TeacherModel>,
                       @SerializedName("cover_image") val coverImage: String,
                       @SerializedName("cover_image_small") val coverImageSmall: String,
                       @SerializedName("progress") val courseProgresses: List<CourseProgressModel>)
