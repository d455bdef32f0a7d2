/*
 * Adds one ModuleCard per module to a lazy list, with the same horizontal and bottom padding on
 * each card and a flag set when the list holds exactly one module.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.moduleLazyListItems(
    modules: List<Module>,
    navigateToLessonScreen: (Int, Int) -> Unit,
    onClickComingSoonSection: () -> Unit
) {
    // Computed once, outside the item lambda, so every card gets the same value.
    val hasOnlyOneModule = modules.count() == 1

    items(modules.size) { index ->
        ModuleCard(
            index = index,
            hasOnlyOneModule = hasOnlyOneModule,
            item = modules[index],
            navigateToLessonScreen = { lesson ->
                navigateToLessonScreen(lesson, modules[index].id)
            },
            onClickComingSoonSection = onClickComingSoonSection,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
        )
    }
}
