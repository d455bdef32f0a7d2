/*
 * Remembers one LazyGridItemProviderImpl for each nearest-range state. Inside it, derivedStateOf
 * reruns the latest content lambda on a fresh GridScopeImpl. It rebuilds the interval provider
 * whenever a state it reads changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Remembers a [GridItemProvider] built from the latest grid [content].
 */
@Composable
internal fun rememberLazyGridItemProvider(
    state: GridState,
    content: GridScope.() -> Unit
): GridItemProvider {
    // Holds the newest lambda, so recomposition can supply new content without recreating the
    // remembered provider.
    val latestContent = rememberUpdatedState(content)
    // The lambda is remembered per grid state and reads the first visible index lazily. The two
    // provider objects supply 90 and 200.
    val nearestItemsRangeState = rememberNearestRangeState(
        remember(state) { { state.firstVisibleItemIndex } },
        MinCellSizeProvider,
        MaxCellSizeProvider
    )
    return remember(nearestItemsRangeState) {
        val itemProviderState = derivedStateOf {
            val listScope = GridScopeImpl().apply(latestContent.value)
            IntervalGridItemProvider(
                listScope.intervals,
                listScope.hasCustomSpans,
                state,
                nearestItemsRangeState.value
            )
        }
        LazyGridItemProviderImpl(itemProviderState)
    }
}
