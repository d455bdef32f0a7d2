/*
 * A comments list, read by Gson from the JSON key comments, plus a more flag and total.
 */
package com.talmeto.cursosacademy.backend.dtos

import com.google.gson.annotations.SerializedName

data class CommentSectionDto(
    @SerializedName("comments") val commentDtos: List<CommentDto>,
    val more: Boolean,
    val total: Int
)
