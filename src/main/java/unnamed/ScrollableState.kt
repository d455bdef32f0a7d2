package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

fun scrollableStateOf(consumeScrollDelta: (Float) -> Float): Scrollable = ScrollableImpl(consumeScrollDelta)

/**
 * Create and remember the [Scrollable] with the default implementation given the [consumeScrollDelta]
 * callback.
 */
@Composable
fun rememberScrollableState(consumeScrollDelta: (Float) -> Float): Scrollable {
    val current = rememberUpdatedState(consumeScrollDelta)
    // The Scrollable is created once. It still calls the latest lambda after recomposition,
    // through rememberUpdatedState.
    return remember { scrollableStateOf { current.value.invoke(it) } }
}
