/*
 * Scroll state for a lazy list that tracks the first visible item and its offset and turns scroll
 * deltas into pending scroll for a measure pass. Each scroll goes through scroll(), which waits
 * for the first layout and then runs on an inner ScrollableState that feeds onScroll. onScroll
 * adds the delta to scrollToBeConsumed and forces a remeasure. applyMeasureResult subtracts what
 * the pass consumed, publishes layout info and the edge flags, and drops a stale prefetch.
 * Prefetching targets the item one past the visible edge in the scroll direction. Only the index
 * and offset survive saving.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.layout.RemeasurementModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.absoluteValue

@OptIn(ExperimentalFoundationApi::class)
class ListScrollState(
    firstVisibleItemIndex: Int = 0,
    firstVisibleItemScrollOffset: Int = 0
) : ScrollableState {
    /**
     * Changed in this class only through requestPosition, updateFromItemProvider and
     * updateFromMeasureResult.
     */
    private val scrollPosition: LazyListScrollPosition =
        LazyListScrollPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset)

    val firstVisibleItemIndex: Int
        get() = scrollPosition.index

    val firstVisibleItemScrollOffset: Int
        get() = scrollPosition.scrollOffset

    /**
     * Never reassigned, and it is private, so prefetch scheduling in onScroll and
     * updateDistanceTarget stays on.
     */
    private var prefetchingEnabled: Boolean = true

    val layoutInfo: LazyListLayoutInfo
        get() { return layoutInfoState.value }

    /**
     * Holds EmptyLazyListLayoutInfo until the first applyMeasureResult. It is Compose state, so
     * code reading layoutInfo is notified when a new result is applied.
     */
    private val layoutInfoState = mutableStateOf<LazyListLayoutInfo>(EmptyLazyListLayoutInfo)

    val interactionSource: MutableInteractionSource = MutableInteractionSource()

    // scroll delta that was requested but not yet consumed by a measure pass
    var scrollToBeConsumed = 0f
        private set

    // index of the item currently being prefetched, -1 when there is none
    private var expectedDistanceTo: Int = -1

    /**
     * True when the pending prefetch targets the item after the last visible one, false when it
     * targets the item before the first.
     */
    private var expectedDistanceForward = false

    /**
     * Handle for the prefetch of expectedDistanceTo. It is cancelled when the direction flips or
     * the visible edge no longer matches.
     */
    private var animateScrollJob: LazyLayoutPrefetchState.PrefetchHandle? = null

    override var canScrollForward: Boolean by mutableStateOf(false)

    private var measurePassCount = 0

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        // Suspends until the layout modifier reports its first layout, so no scroll block runs
        // before then.
        awaitLayoutModifier.waitForFirstLayout()
        scrollableState.scroll(scrollPriority, block)
    }

    /**
     * The sign is flipped on the way in and on the way out. For example, a delta of 10 calls
     * onScroll(-10), which counts as forward; if that returns -10, 10 is reported as consumed.
     */
    private val scrollableState = ScrollableState { -onScroll(-it) }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override var canScrollBackward: Boolean by mutableStateOf(false)

    var density: Density by mutableStateOf(Density(1f, 1f))

    /**
     * Filled in by measurementModifier once layout hands over a Remeasurement. While it is null,
     * every forceRemeasure call here is skipped.
     */
    var lazyFuture: Remeasurement? by mutableStateOf(null)

    val measurementModifier: RemeasurementModifier = object : RemeasurementModifier {
        override fun onRemeasurementAvailable(remeasurement: Remeasurement) {
            lazyFuture = remeasurement
        }
    }

    val awaitLayoutModifier = AwaitFirstLayoutModifier()

    var placementAnimator: LazyListItemPlacementAnimator? by mutableStateOf(null)

    var viewportSize: Constraints by mutableStateOf(Constraints())

    val beyondBoundsInfo = LazyListBeyondBoundsInfo()

    val prefetchState = LazyLayoutPrefetchState()

    private val animateScrollScope = LazyListAnimateScrollScope(this)

    companion object {
        // Only the index and offset are stored. Restoring builds a new state, so layout info,
        // pending scroll and any prefetch start empty.
        val Saver: Saver<ListScrollState, *> = listSaver(
            save = {
                listOf(
                    it.firstVisibleItemIndex,
                    it.firstVisibleItemScrollOffset
                )
            },
            restore = {
                ListScrollState(
                    firstVisibleItemIndex = it[0],
                    firstVisibleItemScrollOffset = it[1]
                )
            }
        )
    }

    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        // Running the snap inside scroll() makes it wait for the first layout and go through the
        // inner state at default priority.
        scroll {
            snapToItem(index, scrollOffset)
        }
    }

    /**
     * When called directly it skips the first-layout wait. The placement animator is reset so
     * items jump instead of animating, and the remeasure makes the requested position take effect.
     */
    fun snapToItem(index: Int, scrollOffset: Int) {
        scrollPosition.requestPosition(DataIndex(index), scrollOffset)
        placementAnimator?.reset()
        lazyFuture?.forceRemeasure()
    }

    fun updateItemProviderStaticLevel(itemProvider: LazyItemFactory) {
        scrollPosition.updateFromItemProvider(itemProvider)
    }

    /**
     * Called with each measure result. Pending scroll drops by what the pass consumed; for
     * example, pending -30 with consumedScroll -30 leaves 0.
     */
    fun applyMeasureResult(result: LazyListMeasureResult) {
        scrollPosition.updateFromMeasureResult(result)
        scrollToBeConsumed -= result.consumedScroll
        layoutInfoState.value = result
        canScrollForward = result.canScrollForward
        // Backward scrolling is possible unless the list sits at index 0 with offset 0. If there
        // is no visible item, the index counts as 0.
        canScrollBackward =
            (result.firstVisibleItem?.index ?: 0) != 0 || result.firstVisibleItemScrollOffset != 0
        measurePassCount++
        cancelPrefetchIfVisibleItemsChanged(result)
    }

    /**
     * The prefetched index must stay one past the visible edge in its direction. For example, a
     * forward prefetch of 8 is cancelled once the last visible item becomes 8, since 9 is then
     * expected. An empty visible list keeps the prefetch.
     */
    fun cancelPrefetchIfVisibleItemsChanged(info: LazyListLayoutInfo) {
        if (expectedDistanceTo != -1 && info.visibleItemsInfo.isNotEmpty()) {
            val expectedIndex = if (expectedDistanceForward) {
                info.visibleItemsInfo.last().index + 1
            } else {
                info.visibleItemsInfo.first().index - 1
            }
            if (expectedDistanceTo != expectedIndex) {
                expectedDistanceTo = -1
                animateScrollJob?.cancel()
                animateScrollJob = null
            }
        }
    }

    fun onScroll(delta: Float): Float {
        // A negative delta means forward and a positive one means backward. A delta toward an edge
        // that can't scroll is refused and nothing is consumed.
        if (delta < 0 && !canScrollForward || delta > 0 && !canScrollBackward) {
            return 0f
        }
        // The previous delta must have been consumed to within 0.5 before a new one is added;
        // otherwise check throws IllegalStateException.
        check(scrollToBeConsumed.absoluteValue <= 0.5f) {
            "entered drag with non-zero pending scroll: $scrollToBeConsumed"
        }
        scrollToBeConsumed += delta

        if (scrollToBeConsumed.absoluteValue > 0.5f) {
            val oldValue = scrollToBeConsumed
            // ask for next measure
            lazyFuture?.forceRemeasure()

            if (prefetchingEnabled) {
                // Passes the change in pending scroll across the forced remeasure. Its sign picks
                // the prefetch direction.
                updateDistanceTarget(oldValue - scrollToBeConsumed)
            }
        }

        // A remainder within 0.5 stays pending and the whole delta counts as consumed. Otherwise
        // the leftover is dropped: delta -100 with -20 left returns -80 and resets pending to 0.
        return if (scrollToBeConsumed.absoluteValue <= 0.5f) {
            delta
        } else {
            val newVal = delta - scrollToBeConsumed
            scrollToBeConsumed = 0f
            newVal
        }
    }

    /**
     * For example, with items 3..7 visible, a forward (negative) delta targets 8 and a backward
     * one targets 2. Targets below 0 or at totalItemsCount are not scheduled.
     */
    fun updateDistanceTarget(scrollDelta: Float) {
        if (!prefetchingEnabled) {
            return
        }
        val layoutInfo: LazyListLayoutInfo = layoutInfo
        if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
            val scrollingForward = scrollDelta < 0
            // if going forward take the last item, otherwise the first
            val targetIndex = if (scrollingForward) {
                layoutInfo.visibleItemsInfo.last().index + 1
            } else {
                layoutInfo.visibleItemsInfo.first().index - 1
            }

            // only schedule when the target changed and lies within the list
            if (targetIndex != expectedDistanceTo &&
                targetIndex in 0 until layoutInfo.totalItemsCount
            ) {
                // the previous prefetch is no longer useful once the direction changes
                if (expectedDistanceForward != scrollingForward) {
                    animateScrollJob?.cancel()
                }
                expectedDistanceForward = scrollingForward
                expectedDistanceTo = targetIndex
                animateScrollJob = prefetchState.schedulePrefetch(targetIndex, viewportSize)
            }
        }
    }
}
