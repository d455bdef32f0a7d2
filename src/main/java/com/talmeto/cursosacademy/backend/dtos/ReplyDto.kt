/*
 * Holds one reply with its likes, message, time and reply count; Gson fills userDto from the JSON
 * key user.
 */
package com.talmeto.cursosacademy.backend.dtos

import com.google.gson.annotations.SerializedName

data class ReplyDto(val id: Int,
                    val likes: List<Int>,
                    val message: String,
                    val time: Int,
                    val totalReplies: Int,
                    @SerializedName("user") val userDto: UserDto)
