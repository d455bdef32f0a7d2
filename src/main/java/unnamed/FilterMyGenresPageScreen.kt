/*
 * Shows the genre-filter page as Compose UI driven by the view model's state flow.
 * FilterMyGenresPageScreen collects that state and picks one of four layouts from its loading
 * state. Every layout has an app bar whose close button calls dismiss, and both error layouts
 * route their reload action to onScreenRequestReload. The success layout lists genres in a
 * two-column grid, marks those whose slug is in the selected list, passes card clicks on to
 * onGenreClicked, and lays a save bar over the grid that calls onSaveButtonClicked.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.fennenex.player.letras.R
import com.fennenex.player.letras.mygenres.domain.GenreItem
import com.fennenex.player.letras.mygenres.presenter.state.PageState
import com.fennenex.player.letras.mygenres.presenter.viewmodels.FilterMyGenresViewModel

@Composable
fun FilterMyGenresPageScreen(viewModel: FilterMyGenresViewModel) {
    // collectAsState recomposes this function on each new state, so the when below re-picks the
    // layout whenever the view model emits.
    val pageState by viewModel.state.collectAsState()
    // A PageState value not listed here falls to the else branch and draws nothing at all, not
    // even the close bar.
    when (pageState.pageLoadingState) {
        PageState.LOADING -> {
            MyGenresPageScreenWithRequestLoading { viewModel.dismiss() }
        }
        PageState.NO_INTERNET_ERROR -> {
            MyGenresPageScreenWithRequestNoInternetError({ viewModel.dismiss() }, { viewModel.onScreenRequestReload() })
        }
        PageState.SERVER_ERROR -> {
            MyGenresPageScreenWithRequestServerError({ viewModel.dismiss() }, { viewModel.onScreenRequestReload() })
        }
        PageState.SUCCESS -> {
            // The trailing lambda fills the last parameter, onClose, so closing from the success
            // layout also calls dismiss.
            MyGenresPageScreenWithRequestSuccess(
                pageState.allGenres,
                pageState.myGenresSlugs,
                { viewModel.onGenreClicked(it) },
                { viewModel.onSaveButtonClicked() },
            ) { viewModel.dismiss() }
        }
        else -> {
            //DO NOTHING
        }
    }
}

@Composable
fun MyGenresPageScreenWithRequestLoading(onClose: () -> Unit) {
    // Loading layout: a 16dp-padded column with the close bar, a gap and a full-size loading
    // indicator.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        AppBarWithCloseButton(onCloseButtonClicked = onClose)
        Spacer(modifier = Modifier.height(16.dp))
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }
}

@Composable
fun MyGenresPageScreenWithRequestNoInternetError(onClose: () -> Unit, onRetry: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        AppBarWithCloseButton(onCloseButtonClicked = onClose)
        Spacer(modifier = Modifier.height(16.dp))
        // The indicator's reload action is wrapped in a lambda that calls onRetry, which the
        // caller maps to onScreenRequestReload.
        CosmosNoConnectionIndicator(modifier = Modifier.fillMaxSize(), onReload = { onRetry() })
    }
}

@Composable
fun MyGenresPageScreenWithRequestServerError(onClose: () -> Unit, onRetry: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        AppBarWithCloseButton(onCloseButtonClicked = onClose)
        Spacer(modifier = Modifier.height(16.dp))
        // Same layout as the no-internet case, with only the indicator swapped for the
        // server-error one.
        CosmosServerErrorIndicator(modifier = Modifier.fillMaxSize(), onReload = { onRetry() })
    }
}

@Composable
fun MyGenresPageScreenWithRequestSuccess(
    allGenres: List<GenreItem>,
    myGenresSlugs: List<String>,
    onGenreClicked: (String) -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit
) {
    // BottomCenter alignment pins FloatingSaveBox to the bottom edge, and because it is declared
    // after the grid it draws on top of it.
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter) {
        // The 78dp bottom padding is the 62dp save bar plus 16dp, so the last row of cards can
        // scroll clear of the bar instead of sitting under it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 78.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                    // Each header item spans maxCurrentLineSpan, which is 2 with
                    // GridCells.Fixed(2), so the bar, title, description and spacer each fill a
                    // whole row.
                    AppBarWithCloseButton(onCloseButtonClicked = onClose)
                }
                item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                    Text(stringResource(R.string.my_genres_title))
                }
                item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                    Text(stringResource(R.string.my_genres_description))
                }
                item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                    // Genres fill the grid after this spacer, two per row; with 5 genres the rows
                    // hold positions 0-1 and 2-3, and position 4 sits alone. Each card finds its
                    // selected state with a contains check against myGenresSlugs. Because key is
                    // null, items are keyed by position.
                    Spacer(modifier = Modifier.height(16.dp))
                }
                items(
                    count = allGenres.size,
                    span = null,
                    contentType = { null },
                    key = null,
                    itemContent = { position ->
                        val genre = allGenres[position]
                        val selected = myGenresSlugs.contains(genre.slug)
                        GenreCard(
                            Modifier.padding(bottom = 16.dp),
                            selected,
                            genre.name,
                            genre.slug,
                            genre.picture,
                            genre.color,
                            onGenreClicked
                        )
                    },
                )
            },
        )
        // The save bar is the only place onSave is wired up.
        FloatingSaveBox(onSave)
    }
}

@Composable
fun FloatingSaveBox(onSave: () -> Unit) {
    // A 62dp full-width bar with a shadow and a gray background; Arrangement.End pushes the save
    // button to the right edge.
    Row(
        modifier = Modifier
            .height(62.dp)
            .fillMaxWidth()
            .shadow(12.dp)
            .background(colorResource(id = R.color.letras_system_gray_1)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable comes before padding, so the horizontal padding is part of the tap area, and
        // fillMaxHeight makes the whole bar height tappable.
        Box(
            modifier = Modifier.fillMaxHeight().wrapContentWidth().clickable {
                onSave()
            }.padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.my_genres_save_name_button),
                textAlign = TextAlign.Center,
                style = TextStyle(colorResource(id = R.color.letras_system_purple_letras),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 1.6.em,
                )
            )
        }
    }
}
