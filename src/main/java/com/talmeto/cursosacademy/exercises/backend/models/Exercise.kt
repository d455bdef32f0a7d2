/*
 * Serializable model of one course exercise: its statement, optional media and video snippet, its
 * kind, and the choices offered for it.
 */
package com.talmeto.cursosacademy.exercises.backend.models

import java.io.Serializable
import unnamed.Choice
import unnamed.VideoSnippet

data class Exercise(
  val id: Int,
  val statement: String,
  val courseId: Int,
  val media: Media?,
  val videoSnippet: VideoSnippet?,
  val type: ExerciseType,
  val choices: List<Choice>
) : Serializable {
  enum class ExerciseType {
    WRITING, MULTIPLE_CHOICE, SPEAKING, UNKNOWN
  }
}
