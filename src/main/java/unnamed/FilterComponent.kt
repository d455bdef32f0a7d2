/*
 * Renders a horizontal row of filter choices, showing at most maxVisibleCapacity of them directly
 * and handing the rest to an overflow control. The selection and the overflow's expanded flag live
 * in local state shared by both parts, and every selection updates that state before notifying the
 * caller.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun FilterComponent(
    filterOptions: List<String>,
    maxVisibleCapacity: Int,
    initialIndex: Int,
    onOptionSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // remember has no key, so initialIndex is read only on first composition; later changes to it
    // do not move the selection.
    var selectedIndex by remember { mutableStateOf(initialIndex) }
    var expanded by remember { mutableStateOf(false) }

    val visibleOptions: List<String>
    val overflowOptions: List<String>
    // For example, five options with capacity three give visible indices 0 to 2 and overflow
    // indices 3 to 4; a negative capacity makes subList throw IndexOutOfBoundsException.
    if (maxVisibleCapacity < filterOptions.size) {
        visibleOptions = filterOptions.subList(fromIndex = 0, toIndex = maxVisibleCapacity)
        overflowOptions = filterOptions.subList(fromIndex = maxVisibleCapacity, toIndex = filterOptions.size)
    } else {
        visibleOptions = filterOptions
        overflowOptions = emptyList()
    }

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing)
    ) {

        FilterOptions(
            options = visibleOptions,
            allOptions = filterOptions,
            expanded = expanded,
            selectedIndex = selectedIndex,
            onOptionSelected = {
                selectedIndex = it
                onOptionSelected(it)
            }
        )

        // The overflow control is omitted when every option fits; when shown, it receives
        // allOptions and the shared selectedIndex.
        if (overflowOptions.isNotEmpty()) {
            FilterOverflow(
                options = overflowOptions,
                expanded = expanded,
                onExpanded = { expanded = it },
                visibleOptionsCount = maxVisibleCapacity,
                selectedIndex = selectedIndex,
                onOptionSelected = {
                    selectedIndex = it
                    onOptionSelected(it)
                },
                allOptions = filterOptions
            )
        }

    }
}
