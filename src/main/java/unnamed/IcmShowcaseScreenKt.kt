/*
 * Shows a filterable, paged list of lessons, driven by the state that IcmShowcaseViewModel
 * exposes. IcmShowcaseScreen reads state.pageError to choose what to draw: a loading overlay, an
 * error indicator with retry, or lesson cards with a show-more button. Filter chips sit above that
 * content whenever the model has filters. IcmPageEvent collects the model's navigation events only
 * while pageError is None, and turns each event into a navigation callback or a snackbar. A picked
 * filter is written to the previous back stack entry before the model is told about it.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.viewmodels.IcmShowcaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun IcmPageEvent(
    icmPageEvent: Flow<NavigationEvent2>,
    navigateToAcademyPlans: () -> Unit,
    navigateToIcmLesson: (Int) -> Unit,
) {
    // The View is read during composition because CosmosSnackbar.make needs it, and composition
    // locals cannot be read inside the coroutine.
    val view = LocalView.current
    // The Unit key starts collection once each time this composable enters composition. It is
    // cancelled when the composable leaves, such as when pageError stops being None, and it starts
    // again when the composable returns.
    LaunchedEffect(Unit) {
        icmPageEvent.onEach { cosmosNavigationEvent ->
            when (cosmosNavigationEvent) {
                NavigationEvent2.NavigateToLessons -> navigateToAcademyPlans()
                // NavigateToHome is consumed and nothing happens.
                NavigationEvent2.NavigateToHome -> Unit
                is NavigationEvent2.NavigateToIcmLesson ->
                    navigateToIcmLesson(
                        cosmosNavigationEvent.lessonId,
                    )
                // NavigateToCourses and NavigateToProfile do not navigate. They show the network
                // and server-connection error snackbars.
                NavigationEvent2.NavigateToCourses ->
                    CosmosSnackbar.make(
                        view,
                        R.string.error_network,
                        CosmosSnackbar.Duration.LONG,
                    ).show()
                NavigationEvent2.NavigateToProfile ->
                    CosmosSnackbar.make(
                        view,
                        R.string.error_server_connection,
                        CosmosSnackbar.Duration.LONG,
                    ).show()
            }
        }.launchIn(this)
    }
}

@Composable
fun IcmShowcaseScreen(
    navController: NavController,
    model: IcmShowcaseViewModel = viewModel(),
    navigateToIcmLesson: (lessonId: Int) -> Unit,
    navigateToAcademyPlans: () -> Unit,
) {
    val state by model.uiState.collectAsState()

    Scaffold {
        when (state.pageError) {
            // zIndex 1 draws the loading indicator above the LazyColumn, which is still composed
            // underneath it.
            PageError.Loading ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .zIndex(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    LoadingIndicator(Modifier.fillMaxSize())
                }
            PageError.None ->
                IcmPageEvent(model.navigationEvents, navigateToAcademyPlans, navigateToIcmLesson)
            else -> Unit
        }
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(it),
            contentPadding = PaddingValues(16.dp),
        ) {
            // Chips are added in every pageError state, including Loading and the error states.
            if (model.filters.isNotEmpty()) {
                addFilterChips(model.filters, model.selectedFilter) { selectedId ->
                    navController.storeFilterSelection(selectedId)
                    model.onFilterSelected(selectedId)
                }
            }
            when (state.pageError) {
                PageError.ServerError ->
                    item {
                        CosmosServerErrorIndicator(Modifier.fillMaxSize()) { model.retry() }
                    }
                PageError.NoInternet ->
                    item {
                        CosmosNoConnectionIndicator(Modifier.fillMaxSize()) { model.retry() }
                    }
                PageError.None -> {
                    addLessonItems(model.lessons) { lessonId ->
                        model.onTriggerEvent(IcmShowcaseEvent.ItemClicked(lessonId))
                    }
                    // The show-more button is appended after the lesson items, and only while
                    // hasMore is true.
                    if (model.hasMore.value) {
                        addShowMoreButton(model.isLoadingMore) {
                            model.loadMore()
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}

private fun LazyListScope.addFilterChips(
    filters: List<IcmCategoryFilter>,
    selectedFilterId: String?,
    onFilterSelected: (String?) -> Unit,
) {
    val filterIds = filters.map { it.id }
    val filterLabels = filters.map { it.name }
    // A null selection gives index 0. An id missing from the list gives -1 from indexOf, and that
    // value is passed on unchanged. For ids ["a","b","c"], "c" gives 2 and "z" gives -1.
    val selectedIndex = selectedFilterId?.let { filterIds.indexOf(it) } ?: 0
    item {
        // onOptionSelected maps index 0 to null, so the first filter's own id is never sent. With
        // ids ["a","b","c"], index 2 sends "c".
        FilterComponent(
            filterOptions = filterLabels,
            4,
            initialIndex = selectedIndex,
            onOptionSelected = { index ->
                // The first chip clears the filter
                onFilterSelected(
                    if (index == 0) null else filterIds[index],
                )
            },
            contentPadding = PaddingValues(bottom = 8.dp),
        )
    }
}

private fun LazyListScope.addLessonItems(
    lessons: List<IcmThumb>,
    onLessonSelected: (Int) -> Unit,
) {
    // Each lesson's card and its 20dp spacer are emitted together, so a gap also follows the last
    // card. The lesson's description fills the card's title and its category fills the card's
    // language.
    items(lessons) { lesson ->
        IcmCard(
            song = lesson.song,
            artist = lesson.artist,
            title = lesson.description,
            language = lesson.category,
            thumb = lesson.thumb,
            finished = lesson.finished,
            progress = lesson.progress,
            onClick = { onLessonSelected(lesson.id) },
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

private fun NavController.storeFilterSelection(filter: String?) {
    // The value goes under "icm_filter_selected" in the previous entry's savedStateHandle. If
    // there is no previous entry, nothing is stored.
    this.previousBackStackEntry?.savedStateHandle?.set("icm_filter_selected", filter)
}

private fun LazyListScope.addShowMoreButton(
    showMore: MutableState<Boolean>,
    onShowMore: () -> Unit,
) {
    // The parameter named showMore carries the model's isLoadingMore state. Its value drives the
    // button's loading flag.
    item {
        // The button waits while the next page loads.
        MediumPrimaryCosmosButton(
            buttonText = stringResource(R.string.academy_lessons_show_more),
            onClick = onShowMore,
            modifier =
                Modifier
                    .padding(vertical = 16.dp),
            loading = showMore.value,
        )
    }
}
