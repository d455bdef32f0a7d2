/*
 * Keeps a ListScrollState, built from the given initial index and offset, across recomposition and
 * saved-state restoration through ListScrollState.Saver; later argument changes are ignored.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberLazyListState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0
): ListScrollState = rememberSaveable(saver = ListScrollState.Saver) {
    ListScrollState(
        firstVisibleItemIndex = initialFirstVisibleItemIndex,
        firstVisibleItemScrollOffset = initialFirstVisibleItemScrollOffset
    )
}
