package com.talmeto.cursosacademy.exercises.recyclerview.models

/**
 * Sealed class serving as a base for various types of data items used in exercises.
 *
 * This class defines the common structure and behavior for different exercise content types,
 * such as questions, answer options, videos, and multimedia.
 */
sealed class ExerciseAdapterData {
    /**
     * Every subclass must supply an id, so any item can be read through the base type. Because the
     * class is sealed, a when over it is exhaustive, and adding a subclass forces such when
     * expressions to handle the new case.
     */
    abstract val id: Int

    /**
     * Represents an answer option within an exercise.
     */
    data class AnswerOption(
        override val id: Int = 0,
        val content: String = "",
        val imageUrl: String? = null,
        val altText: String? = null
    ) : ExerciseAdapterData()

    /**
     * Represents a media item associated with an exercise.
     *
     * @param url URL of the media content.
     * @param altText Alternative text description for the media.
     * @param mediaType The type of media as defined in [MediaType].
     * @param width Width of the media content.
     * @param height Height of the media content.
     */
    data class Media(
        override val id: Int,
        val url: String,
        val altText: String,
        val mediaType: MediaType,
        val width: Int,
        val height: Int
    ) : ExerciseAdapterData() {
        /**
         * Nested in Media, so callers write Media.MediaType.IMAGE; UNKNOWN is the value for media
         * that is neither audio nor image.
         */
        enum class MediaType {
            AUDIO,
            IMAGE,
            UNKNOWN
        }
    }

    /**
     * Represents a question within an exercise.
     */
    data class Question(
        override val id: Int,
        val statement: String
    ) : ExerciseAdapterData()

    /**
     * Represents a video item within an exercise.
     */
    data class Video(
        override val id: Int,
        val videoID: String,
        val title: String,
        val startTime: Int,
        val endTime: Int
    ) : ExerciseAdapterData()
}
