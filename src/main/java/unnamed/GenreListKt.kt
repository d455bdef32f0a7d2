/*
 * Orders genres so the top genres come first, followed by the remaining backend genres in their
 * original order, then maps each one to a GenreItem.
 */
package unnamed

import com.fennenex.player.letras.backend.models.Genre

fun mergeGenres(
    backendGenres: List<Genre>,
    topGenres: List<Genre>
): List<GenreItem> {
    return backendGenres.internalBuildGenreList(topGenres)
}

/**
 * Coloca os topGenres primeiro, seguidos dos demais gêneros, e os converte em GenreItem.
 */
fun List<Genre>.internalBuildGenreList(
    topGenres: List<Genre>
): List<GenreItem> {
    // contains uses Genre equality. For backend [A,B,C] and top [C,X], the remaining list is
    // [A,B], and the result is [C,X,A,B]. X is kept even though the backend does not list it.
    val remaining = this
        .filterNot { backend -> topGenres.contains(backend) }
        .toMutableList()

    remaining.addAll(0, topGenres)

    return remaining.map {
        GenreItem(
            slug = it.slug,
            label = it.label,
            icon = it.icon,
            primaryColor = it.primaryColor
        )
    }
}
