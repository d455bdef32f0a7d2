/*
 * Serializable set of exercises under an integer id, printed with a shorter "Group" label than the
 * data-class default.
 */
package unnamed

import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import java.io.Serializable

data class ExerciseGroup(
    val id: Int,
    val exercises: List<Exercise>
) : Serializable {
    override fun toString(): String = "Group(id=$id, exercises=$exercises)"
}
