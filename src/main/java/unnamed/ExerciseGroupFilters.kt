/*
 * Extension functions that narrow an ExerciseGroup's exercises by media presence, media type,
 * first-choice media type, a given list or exercise type. Each returns a new ExerciseGroup with
 * the same id, so the filters can be chained.
 */
package unnamed

import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.cursosacademy.exercises.backend.models.Media

fun ExerciseGroup.filterWithoutMedia() : ExerciseGroup{
    val exercisesWithoutMedia = exercises.filter { it.media == null }
    return ExerciseGroup(id,exercisesWithoutMedia)
}

fun ExerciseGroup.filterByMediaTypes(answerTypes: List<Media.MediaType>) : ExerciseGroup{
    val exercisesWithMediaTypeFiltered = exercises.fold(mutableListOf<Exercise>()) { acc,  ex ->
        if(answerTypes.contains(ex.media?.mediaType)){
            acc.add(ex)
        }
        acc
    }
    return ExerciseGroup(id,exercisesWithMediaTypeFiltered)
}

fun ExerciseGroup.filterByChoiceMediaTypes(answerTypes: List<Media.MediaType>) : ExerciseGroup{
    val exercisesWithChoiceMediaTypeFiltered = exercises.fold(mutableListOf<Exercise>()) { acc,  ex ->
        val type =  ex.choices.firstOrNull()?.media?.mediaType
        if(answerTypes.contains(type)){
            acc.add(ex)
        }
        acc
    }
    return ExerciseGroup(id,exercisesWithChoiceMediaTypeFiltered)
}

fun ExerciseGroup.filterByExercises(exerciseToFilter: List<Exercise>) : ExerciseGroup{
    val exerciseFiltered = exercises.filter {
        exerciseToFilter.contains(it)
    }

    return ExerciseGroup(id,exerciseFiltered)
}

fun ExerciseGroup.filterByExerciseTypes(exerciseType: List<Exercise.ExerciseType>) : ExerciseGroup{
    // The outer loop runs over the types, so the result follows the order of exerciseType. Types
    // [B, A] over a1(A), b1(B) give [b1, a1], and a repeated type repeats its exercises.
    val exercisesWithExerciseTypeFiltered = exerciseType.fold(mutableListOf<Exercise>()) { acc,type ->
        val exercisesFilteredByType = exercises.fold(mutableListOf<Exercise>()) {
            acc,  ex ->
            if(ex.type === type){
                acc.add(ex)
            }
            acc
        }
        acc.addAll(exercisesFilteredByType)
        acc

    }
    return ExerciseGroup(id,exercisesWithExerciseTypeFiltered)
}
