/*
 * A serializable answer option with an id, text content and optional media.
 */
package unnamed

import com.talmeto.cursosacademy.exercises.backend.models.Media
import java.io.Serializable

data class Choice(
    val id: Int,
    val content: String,
    val media: Media?
) : Serializable
