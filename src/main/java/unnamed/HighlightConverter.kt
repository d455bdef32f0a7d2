package unnamed

import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight

/** Picks the home highlights that belong to the genres shown (all of them when no genre is). */
object HighlightConverter {
    @JvmStatic
    fun toItems(genreSlug: String, highlights: List<Highlight>): List<Highlight> {
        val slugs = genreSlug.split(',').filter { it.isNotBlank() }
        if (slugs.isEmpty()) return highlights
        return highlights.filter { h -> h.genresCount == 0 || h.genresList.any { it.slug in slugs } }
    }
}
