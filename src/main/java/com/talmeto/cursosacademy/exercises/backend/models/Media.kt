/*
 * Serializable description of a media item an exercise can carry, with its URL, kind, alt text and
 * dimensions.
 */
package com.talmeto.cursosacademy.exercises.backend.models

import java.io.Serializable

data class Media(
  val id: Int,
  val mediaUrl: String,
  val mediaType: MediaType,
  val alt: String,
  val width: Int,
  val height: Int,
) : Serializable {
  enum class MediaType {
    AUDIO, IMAGE, UNKNOWN
  }
}
