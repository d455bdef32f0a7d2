/*
 * Immutable screen state with every genre, the myGenresSlugs list and the page loading state; it
 * defaults to empty lists and SUCCESS.
 */
package unnamed

import com.fennenex.player.letras.mygenres.domain.GenreItem as Genre
import com.fennenex.player.letras.mygenres.presenter.state.PageState

data class MyGenresUiState(
    val allGenres: List<Genre> = emptyList(),
    val myGenresSlugs: List<String> = emptyList(),
    val pageLoadingState: PageState = PageState.SUCCESS
)
