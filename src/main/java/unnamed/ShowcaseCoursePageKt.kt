/*
 * Lists started and not-started courses from the view model's state in a lazy column. It also
 * derives the indices of items fully inside the viewport and hands them to the section builder.
 * The navigation callback is passed through unchanged.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talmeto.cursosacademy.showcase.compose.presentation.viewmodels.ShowcaseCourseViewModel

@Composable
fun ShowcaseCoursePageComponent(
    navigateToCourseHome: (Int) -> Unit,
    lazyState: LazyListState,
    model: ShowcaseCourseViewModel = viewModel()
) {
    val context = LocalContext.current

    val pageState = model.state

    // Indices of the items that are fully inside the viewport
    val currentVisibleIndices by remember { derivedStateOf {
        val layoutInfo = lazyState.layoutInfo
        val visibleItemsInfo = layoutInfo.visibleItemsInfo

        if (visibleItemsInfo.isEmpty()) return@derivedStateOf emptyList<Int>()

        val fullyVisibleItemsInfo = visibleItemsInfo.toMutableList()

        val lastItem = fullyVisibleItemsInfo.last()

        // For example, a start offset of 0 and an end offset of 800 give 800.
        val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset

        // Only the edge items can be clipped. With a height of 800, a last item at offset 700 with
        // size 150 ends at 850 and is dropped.
        if (lastItem.offset + lastItem.size > viewportHeight) {
            fullyVisibleItemsInfo.removeLast()
        }

        // The list may be empty here if it held one item that was just removed.
        val firstItem = fullyVisibleItemsInfo.firstOrNull()

        // An item at offset -30 is partly scrolled above the top edge.
        if (firstItem != null && firstItem.offset < layoutInfo.viewportStartOffset) {
            fullyVisibleItemsInfo.removeFirst()
        }

        fullyVisibleItemsInfo.map {
            it.index
        }
    }}

    // zIndex -1 draws the list beneath siblings that share its parent.
    LazyColumn(
        modifier = Modifier.zIndex(-1f),
        state = lazyState
    ) {
        addCoursesSection(
            context = context,
            startedShowcaseCourse = pageState.startedCourses,
            notStartedShowcaseCourse = pageState.notStartedCourses,
            navigateToCourseHome = navigateToCourseHome,
            fullyVisibleItemsIndices = currentVisibleIndices
        )
    }
}
