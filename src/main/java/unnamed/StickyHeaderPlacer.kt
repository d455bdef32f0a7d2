package unnamed

import kotlin.math.min

/**
 * Places the header that precedes the first visible item and returns it, or null when there is no such header.
 */
fun layoutStickyHeader(composedVisibleItems: MutableList<PositionedItem>,
    itemProvider: LazyItemProvider,
    headerIndexes: List<Int>,
    beforeContentPadding: Int,
    layoutWidth: Int,
    layoutHeight: Int): PositionedItem? {
    // Index of the first visible item
    val currentIndex = composedVisibleItems.first().index

    var prevHeaderIndex = -1
    var nextHeaderIndex = -1
    var headerIndex = 0
    // Assumes headerIndexes is ascending. For headers [0, 5, 9] and first visible item 6, this
    // gives prev 5 and next 9. The value -1 means none.
    while (headerIndex < headerIndexes.size && headerIndexes[headerIndex] <= currentIndex) {
        prevHeaderIndex = headerIndexes[headerIndex]
        nextHeaderIndex = if (headerIndex + 1 in 0..headerIndexes.lastIndex) {
            headerIndexes[headerIndex + 1]
        } else {
            -1
        }
        headerIndex++
    }
    // Int.MIN_VALUE means that header is not among the composed items.
    var prevHeaderOffset = Int.MIN_VALUE
    var nextHeaderOffset = Int.MIN_VALUE
    var prevHeaderComposedIndex = -1

    // Find prev header and next header composedIndex
    var composedIndex = 0
    while (composedIndex < composedVisibleItems.size) {
        val composedItem = composedVisibleItems[composedIndex]
        when (composedItem.index) {
            prevHeaderIndex -> {
                prevHeaderOffset = composedItem.offset
                prevHeaderComposedIndex = composedIndex
            }
            nextHeaderIndex -> {
                nextHeaderOffset = composedItem.offset
            }
        }
        composedIndex++
    }

    if (prevHeaderIndex == -1) {
        // No sticky header
        return null
    }
    val itemToStick = itemProvider.getItem(DataIndex(prevHeaderIndex))
    // An uncomposed previous header has scrolled fully above, so it pins at -beforeContentPadding.
    val placeable = if (prevHeaderOffset != Int.MIN_VALUE) {
        val top = if (prevHeaderOffset < -beforeContentPadding) {
            // If the header is logically off-screen, pin it at start, but no more than at the next
            // header offset.
            -beforeContentPadding
        } else {
            // If the header is partially off-screen, unpin it, so that it moves away with the content.
            prevHeaderOffset
        }
        // Example: next header at offset 40 and header size 60 give top -20, so the next header
        // pushes this one up.
        if (nextHeaderOffset != Int.MIN_VALUE) {
            // If there is next header, don't overlap it:
            min(top, nextHeaderOffset - itemToStick.size)
        } else {
            top
        }
    } else {
        -beforeContentPadding
    }.let { top ->
        itemToStick.place(top, layoutWidth,layoutHeight)
    }
    // Replacing the composed copy avoids drawing the header twice.
    if (prevHeaderComposedIndex != -1) {
        // If we have found a composable we want to replace it with our sticky header composable.
        composedVisibleItems[prevHeaderComposedIndex] = placeable
    } else {
        // Otherwise add to the start.
        composedVisibleItems.add(0, placeable)
    }
    return placeable
}
