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
    icmPageEvent: Flow<IcmShowcaseNavigationEvent>,
    navigateToAcademyPlans: () -> Unit,
    navigateToIcmLesson: (Int) -> Unit,
) {
    val view = LocalView.current
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves, which happens as soon as pageState stops being Content.
    LaunchedEffect(Unit) {
        icmPageEvent.onEach { cosmosNavigationEvent ->
            when (cosmosNavigationEvent) {
                IcmShowcaseNavigationEvent.NavigateToAcademyPlans -> navigateToAcademyPlans()
                // Home navigation is deliberately a no-op on this screen.
                IcmShowcaseNavigationEvent.NavigateToHome -> Unit
                is IcmShowcaseNavigationEvent.NavigateToIcmLesson ->
                    navigateToIcmLesson(
                        cosmosNavigationEvent.lessonId,
                    )
                IcmShowcaseNavigationEvent.NavigateToCourses ->
                    CosmosSnackbar.make(
                        view,
                        R.string.app_route_courses,
                        CosmosSnackbar.Duration.LONG,
                    ).show()
                IcmShowcaseNavigationEvent.NavigateToProfile ->
                    CosmosSnackbar.make(
                        view,
                        R.string.app_route_profile,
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
    val state by model.state.collectAsState()

    Scaffold {
        when (state.pageState) {
            // zIndex 1 draws the loading box above the LazyColumn below, which is composed in
            // every state.
            ShowcaseState.Loading ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .zIndex(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    LoadingContent()
                }
            // Events are collected only while the page shows Content. In any other state nothing
            // here handles them.
            ShowcaseState.Content ->
                IcmPageEvent(model.events, navigateToAcademyPlans, navigateToIcmLesson)
            else -> Unit
        }
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(it),
            contentPadding = PaddingValues(Spacing.large),
        ) {
            if (model.filters.isNotEmpty()) {
                addFilterChips(model.filters, model.selectedFilter) { selectedId ->
                    navController.storeFilterSelection(selectedId)
                    model.load(selectedId)
                }
            }
            when (state.pageState) {
                ShowcaseState.Error ->
                    item {
                        ErrorContent(Modifier.fillMaxSize()) { model.retry() }
                    }
                ShowcaseState.Empty ->
                    item {
                        EmptyContent(Modifier.fillMaxSize()) { model.retry() }
                    }
                ShowcaseState.Content -> {
                    addLessonItems(model.lessons) { lessonId ->
                        model.onAction(IcmShowcaseAction.LessonClick(lessonId))
                    }
                    // Reading .value here recomposes the list when the flag changes.
                    if (model.canShowMore.value) {
                        // The state object itself is passed so the button reads it inside its own
                        // item and updates independently.
                        addShowMoreButton(model.showMoreEnabled) {
                            model.onShowMore()
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}

private fun LazyListScope.addFilterChips(
    filters: List<FilterItem>,
    selectedFilterId: String?,
    onFilterSelected: (String?) -> Unit,
) {
    // Ids and labels keep the same order, so a chip index maps straight back to its filter id.
    val filterIds = filters.map { it.id }
    val filterLabels = filters.map { it.label }
    // With no stored selection, the first chip is shown as selected, matching the null it reports
    // when tapped.
    val selectedIndex = selectedFilterId?.let { filterIds.indexOf(it) } ?: 0
    item {
        FilterComponent(
            filters = filterLabels,
            4,
            selectedIndex = selectedIndex,
            onSelectedIndexChanged = { index ->
                // The first chip clears the filter
                onFilterSelected(
                    if (index == 0) null else filterIds[index],
                )
            },
            padding = PaddingValues(bottom = Spacing.medium),
        )
    }
}

private fun LazyListScope.addLessonItems(
    lessons: List<LessonItem>,
    onLessonSelected: (Int) -> Unit,
) {
    items(lessons) { lesson ->
        IcmCard(
            title = lesson.title,
            subtitle = lesson.subtitle,
            tag = lesson.tag,
            image = lesson.image,
            isCompleted = lesson.locked,
            code = lesson.code,
            progress = lesson.progress,
            onLessonClick = { onLessonSelected(lesson.id) },
        )
        // A spacer follows every card, including the last one.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

private fun NavController.storeFilterSelection(filter: String?) {
    // Writes to the entry below this one so that screen can read the chosen filter when it
    // resumes. Nothing is stored if there is no previous entry.
    this.previousBackStackEntry?.savedStateHandle?.set("icm_filter_selected", filter)
}

private fun LazyListScope.addShowMoreButton(
    showMore: MutableState<Boolean>,
    onShowMore: () -> Unit,
) {
    item {
        PrimaryButton(
            text = stringResource(R.string.academy_lessons_show_more),
            onClick = onShowMore,
            modifier =
                Modifier
                    .padding(vertical = Spacing.large),
            enabled = showMore.value,
        )
    }
}
