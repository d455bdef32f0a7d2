package unnamed

import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.cursosacademy.exercises.backend.models.Media

/** Picks exercises out of a group by type and media; each result keeps the group's id and order. */
object ExerciseFilters {
    private fun ExerciseGroup.keep(predicate: (Exercise) -> Boolean) = ExerciseGroup(id, exercises.filter(predicate))

    /** The exercises whose type is one of [type]. */
    fun filterType(exercisesList: ExerciseGroup, type: List<Exercise.ExerciseType>) =
        exercisesList.keep { it.type in type }

    /** The exercises with media of one of the [type]s. */
    fun filterMedia(groupToFilter: ExerciseGroup, type: List<Media.MediaType>) =
        groupToFilter.keep { it.media?.mediaType in type }

    /** The exercises without media of one of the [types] (those without media stay). */
    fun filterMediaTypes(group: ExerciseGroup, types: List<Media.MediaType>) =
        group.keep { it.media?.mediaType !in types }

    /** The exercises with audio or image media. */
    fun filterWithMedia(group: ExerciseGroup) =
        filterMedia(group, listOf(Media.MediaType.AUDIO, Media.MediaType.IMAGE))

    /** The group's exercises that are among [exercises], in the group's order. */
    fun filterByExercises(group: ExerciseGroup, exercises: List<Exercise>) =
        group.keep { it in exercises }
}
