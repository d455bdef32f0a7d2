/*
 * Converts exercise API DTOs into domain models, and domain scores into request bodies. mapGroup
 * delegates to mapExercises. That method first narrows the list through filterAvailable, then
 * builds each Exercise from the media, type, video snippet and choice helpers. Answer media and
 * exercise media both go through mapMediaType. The only state is the immutable allTypes flag, so
 * calls can come in any order.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.ApiAnswerBody
import com.talmeto.cursosacademy.backend.api.bodys.GroupProgressBody
import com.talmeto.cursosacademy.backend.dtos.ApiAnswer
import com.talmeto.cursosacademy.backend.dtos.ApiExercise
import com.talmeto.cursosacademy.backend.dtos.ApiGroup
import com.talmeto.cursosacademy.backend.dtos.ApiResult
import com.talmeto.cursosacademy.backend.dtos.ProgressAnswer
import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.cursosacademy.exercises.backend.models.Media

/**
 * When true, filterAvailable lets every exercise through, including codes that mapExerciseType
 * turns into UNKNOWN.
 */
class ExerciseMapper(
    @JvmField val allTypes: Boolean,
) {

    /**
     * Only the answer id is carried into the request body.
     */
    fun toAnswerBody(answer: TextAnswer) = ApiAnswerBody(
        id = answer.id
    )

    fun mapExercises(exercises: List<ApiExercise>): List<Exercise> {
        // Filtering runs before mapping, so excluded exercises never reach the media or choice
        // helpers; the output keeps the input order.
        return filterAvailable(exercises)
            .map { exercise ->
                val media = mapExerciseMedia(exercise)
                Exercise(
                    id = exercise.id,
                    statement = exercise.statement,
                    courseId = exercise.courseId,
                    type = mapExerciseType(exercise),
                    media = media,
                    videoSnippet = mapVideoSnippet(exercise),
                    choices = mapAnswers(exercise)
                )
            }
    }

    fun mapGroup(group: ApiGroup): ExerciseGroup {
        return ExerciseGroup(
            id = group.id,
            exercises = mapExercises(group.exercises)
        )
    }

    /**
     * Each answer score becomes one ProgressAnswer, in the same order; the body id comes from the
     * score's groupId.
     */
    fun toGroupProgressBody(exerciseGroupScore: ExerciseGroupScore): GroupProgressBody {
        return GroupProgressBody(
            id = exerciseGroupScore.groupId,
            answers = exerciseGroupScore.answerScores.map { answerScore ->
                ProgressAnswer(
                    total = answerScore.total,
                    type = answerScore.type,
                    correct = answerScore.correct
                )
            }
        )
    }

    fun mapResult(result: ApiResult): QuizResult {
        return QuizResult(
            correct = result.correct,
            correctHint = result.correctHint,
            correctId = result.correctId,
        )
    }

    fun filterAvailable(exercises: List<ApiExercise>): List<ApiExercise> {
        // Returns the caller's own list instance rather than a copy.
        if (allTypes) {
            return exercises
        }
        return buildList {
            exercises.forEach {
                // Only codes in ApiExercise.availableExercisesType are kept, in their original
                // order.
                if (ApiExercise.availableExercisesType.contains(it.type)) {
                    add(it)
                }
            }
        }
    }

    fun mapAnswers(exercise: ApiExercise): List<Choice> {
        return exercise.answers.map { mapAnswer ->
            Choice(
                id = mapAnswer.id,
                content = mapAnswer.content,
                media = mapAnswerMedia(mapAnswer),
            )
        }
    }

    /**
     * Several API codes share one domain type: 1, 2, 5 and 7 all give MULTIPLE_CHOICE. Any code
     * not listed, for example 6, falls to UNKNOWN.
     */
    fun mapExerciseType(exercise: ApiExercise): Exercise.ExerciseType {
        return when (exercise.type) {
            1, 2 -> Exercise.ExerciseType.MULTIPLE_CHOICE
            5, 7 -> Exercise.ExerciseType.MULTIPLE_CHOICE
            4 -> Exercise.ExerciseType.SPEAKING
            3 -> Exercise.ExerciseType.WRITING
            else -> Exercise.ExerciseType.UNKNOWN
        }
    }

    /**
     * A null media DTO yields null; otherwise the fields are copied exactly as mapExerciseMedia
     * copies them.
     */
    fun mapAnswerMedia(answer: ApiAnswer): Media? = answer.media?.let {
        it.run {
            Media(
                id = id,
                mediaUrl = url,
                mediaType = mapMediaType(type),
                alt = alt,
                width = width,
                height = height
            )
        }
    }

    fun mapExerciseMedia(exercise: ApiExercise): Media? {
        return exercise.media?.run {
            Media(
                id = id,
                mediaUrl = url,
                mediaType = mapMediaType(type),
                alt = alt,
                width = width,
                height = height
            )
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Image" or "video" both map to UNKNOWN.
     */
    fun mapMediaType(apiType: String) = when (apiType) {
        "image" -> Media.MediaType.IMAGE
        "audio" -> Media.MediaType.AUDIO
        else -> Media.MediaType.UNKNOWN
    }

    fun mapVideoSnippet(exercise: ApiExercise): VideoSnippet? {
        // Returns null when the exercise has no snippet; otherwise each field is copied one to
        // one.
        return exercise.videoSnippet?.run {
            VideoSnippet(
                id = id,
                videoID = videoID,
                title = title,
                startTime = startTime,
                endTime = endTime
            )
        }
    }
}
