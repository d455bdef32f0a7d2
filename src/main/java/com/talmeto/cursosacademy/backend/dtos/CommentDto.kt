/*
 * A comment with likes, message, time, optional replies and author.
 */
package com.talmeto.cursosacademy.backend.dtos

import com.google.gson.annotations.SerializedName

data class CommentDto(
    val id: Int,
    val likes: List<Int>,
    val message: String,
    val time: Int,
    val totalReplies: Int?,
    val replies: List<ReplyDto>?,
    @SerializedName("user") val userDto: UserDto
)
