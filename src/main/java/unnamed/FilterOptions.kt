/*
 * Compose pieces of a filter row in a lazy list. FilterOptions adds one chip item per visible
 * option, and FilterOverflow adds a single chip that opens a dropdown of the rest. Both report a
 * choice as an index into allOptions, so the caller keeps one selectedIndex for the whole list.
 * The overflow's options must be the ones after the first visibleOptionsCount of allOptions.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/** Spacing between a filter row's chips. */
object SpacingTokens {
    val itemSpacing = 8.dp
}

/** One chip per option; [selectedIndex] and the index handed back count in [allOptions]. */
fun LazyListScope.FilterOptions(
    options: List<String>,
    allOptions: List<String>,
    expanded: Boolean,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
) {
    // indexOf finds the first match, so duplicate labels all report and highlight the first one's
    // index. An option missing from allOptions gets -1.
    options.forEach { option ->
        val index = allOptions.indexOf(option)
        item { FilterChip(option, index == selectedIndex) { onOptionSelected(index) } }
    }
}

/** A "more" chip that opens the options past the row's capacity in a menu. */
fun LazyListScope.FilterOverflow(
    options: List<String>,
    expanded: Boolean,
    onExpanded: (Boolean) -> Unit,
    visibleOptionsCount: Int,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    allOptions: List<String>,
) {
    item {
        Box {
            // Shown as selected when the chosen index lies past the visible chips. For example,
            // with 5 visible chips, selectedIndex 6 lights this chip.
            FilterChip("…", selectedIndex >= visibleOptionsCount) { onExpanded(!expanded) }
            DropdownMenu(expanded = expanded, onDismissRequest = { onExpanded(false) }) {
                options.forEachIndexed { i, option ->
                    DropdownMenuItem(onClick = { onExpanded(false); onOptionSelected(visibleOptionsCount + i) }) { Text(option) }
                }
            }
        }
    }
}

@Composable
private fun FilterChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        color = if (selected) Color.White else colorResource(R.color.section_title),
        modifier = Modifier
            .background(if (selected) colorResource(R.color.section_title) else colorResource(R.color.section_border), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
