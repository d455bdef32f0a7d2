/*
 * Lays out the given scheduled classes in a column aligned to the top and start by delegating to
 * scheduledClassCardStructure, and hands the caller's class-click callback through unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PrivateClassesSection(
    modifier: Modifier = Modifier,
    teacherClasses: List<ScheduledClass>,
    onOpenClassBottomSheetRequested: (ScheduledClass) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Called inside the Column's content, so whatever it emits is placed in that column.
        scheduledClassCardStructure(
            teacherClasses = teacherClasses,
            onClickClass = onOpenClassBottomSheetRequested
        )
    }
}
