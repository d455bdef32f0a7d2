package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * A nested scroll connection that moves the refresh indicator while the user drags
 * and triggers a refresh when the drag is released past the trigger offset.
 */
class SwipeRefreshNestedScrollConnection(
    val state: h2a,
    val coroutineScope: CoroutineScope,
    val onRefresh: () -> Unit
) : NestedScrollConnection {
    /**
     * Starts false, so nothing is consumed until a caller enables it.
     */
    var isEnabled: Boolean = false
    var refreshTrigger: Float = 0f

    override suspend fun onPreFling(available: Velocity): Velocity {
        // If not currently refreshing and the indicator offset is
        // above our threshold, trigger a refresh
        if (!state.e() && state.d() >= refreshTrigger) {
            onRefresh()
        }
        // Runs on every fling, whether or not a refresh fired; the fling velocity is never
        // consumed.
        state.h(false)
        return Velocity.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset = when {
        // If swipe refresh is disabled, don't do anything
        !isEnabled -> Offset.Zero
        // If we're refreshing, don't consume anything
        state.e() -> Offset.Zero
        // If the user is dragging up, handle it
        source == NestedScrollSource.Drag && available.y < 0 -> onScroll(available)
        // Otherwise return zero
        else -> Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = when {
        // If swipe refresh is disabled, don't do anything
        !isEnabled -> Offset.Zero
        // If we're refreshing, don't consume anything
        state.e() -> Offset.Zero
        // If the user is dragging down, handle it
        source == NestedScrollSource.Drag && available.y > 0 -> onScroll(available)
        // Otherwise return zero
        else -> Offset.Zero
    }

    /**
     * Called when the user drags the content.
     */
    fun onScroll(available: Offset): Offset {
        // Example: available.y = -40 with state.d() at 10 gives newOffset max(0, -20 + 10) = 0 and
        // dragConsumed -10. The method then returns y = -20, so only 20 of the 40 px go to the
        // indicator and the rest stays available to the content.
        state.h(true)

        // Apply the drag multiplier to the scroll, keeping the indicator offset at zero or above
        val newOffset =
            (available.y * 0.5f + state.d()).coerceAtLeast(0f)

        // Calculate the dy after the change has been applied
        val dragConsumed = newOffset - state.d()

        // Finally check that the dragConsumed is large enough to action
        return if (dragConsumed.absoluteValue >= 0.5f) {
            // The state update runs later in the coroutine, but the consumed offset is returned
            // right away.
            coroutineScope.launch {
                state.c(dragConsumed)
            }
            // Return the consumed dy, converted back to px
            Offset(x = 0f, y = dragConsumed / 0.5f)
        } else {
            Offset.Zero
        }
    }
}
