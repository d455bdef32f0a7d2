/*
 * Describes a video by its duration, address and thumbnail image data.
 */
package com.talmeto.cursosacademy.backend.dtos

data class Video(
  val duration: Long,
  val url: String,
  val thumbs: ImageUrl
)
