/*
 * Maps an exercise to its answer type. Writing and speaking map directly, and unknown yields null.
 * Multiple choice is refined by the exercise's media. A video snippet is checked before audio
 * media, so an exercise with both maps to VIDEO.
 */
package unnamed

import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.cursosacademy.exercises.backend.models.Media
import com.talmeto.cursosacademy.utils.enums.ExerciseAnswerType

class ExerciseAnswerTypeMapper(exercise: Exercise) {
    private val exercise = exercise
    fun getAnswerType(): ExerciseAnswerType? {
        return when (this.exercise.type) {
            Exercise.ExerciseType.WRITING -> {
                ExerciseAnswerType.WRITING
            }
            Exercise.ExerciseType.SPEAKING -> {
                ExerciseAnswerType.SPEAKING
            }
            Exercise.ExerciseType.MULTIPLE_CHOICE -> {
                when {
                    this.hasVideo(exercise) -> {
                        ExerciseAnswerType.VIDEO
                    }
                    this.hasAudio(exercise) -> {
                        ExerciseAnswerType.LISTENING
                    }
                    else -> {
                        ExerciseAnswerType.MULTIPLE_CHOICE
                    }
                }
            }
            Exercise.ExerciseType.UNKNOWN -> {
                null
            }
        }
    }

    fun hasAudio(exercise: Exercise): Boolean {
        return if (exercise.media != null) {
            // Missing media counts as no audio, and so does media of any non-audio type.
            exercise.media.mediaType == Media.MediaType.AUDIO
        } else {
            false
        }
    }

    fun hasVideo(exercise: Exercise): Boolean {
        // Any non-null snippet counts as video, whatever its content.
        return exercise.videoSnippet != null
    }
}
