/*
 * Holds titled content in one language; toString labels it Meaning, not Meaning2.
 */
package unnamed

import com.fennenex.player.letras.backend.utils.Language

data class Meaning2(
    val title: String,
    val content: String,
    val language: Language
) {
    override fun toString(): String = "Meaning(title=$title, content=$content, language=$language)"
}
