/*
 * Renders a course as one lazy list (a header, an optional next-lesson item, then the module
 * items) and reports through two callbacks whether the list sits at its first item.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun CoursePageComponent(
    lazyListState: LazyListState,
    courseState: CourseState,
    onFirstItemDetached: () -> Unit,
    onFirsItemAttached: () -> Unit,
    navigateToLessonScreen: (position: Int, moduleId: Int) -> Unit,
    onClickComingSoonSection: () -> Unit
) {
    // derivedStateOf makes readers recompose only when this boolean flips, not on every change of
    // the scroll index.
    val isFirstItemVisible by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0
        }
    }

    // Reports on every composition whether the list is scrolled to its first item
    if (isFirstItemVisible) {
        onFirsItemAttached()
    } else {
        onFirstItemDetached()
    }

    // Nothing is drawn while the course is null.
    courseState.course?.let { course ->
        LazyColumn(state = lazyListState) {
            addHeader(course)
            // Both values are checked because NavigateToLessonAction applies !! to
            // nextLessonModuleId.
            if (course.nextLesson != null && course.nextLessonModuleId != null) {
                nextLessonItem(course.nextLesson, NavigateToLessonAction(navigateToLessonScreen, course))
            }
            moduleLazyListItems(course.modules, navigateToLessonScreen, onClickComingSoonSection)
        }
    }
}
