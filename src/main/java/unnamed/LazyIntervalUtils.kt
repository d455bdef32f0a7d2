/*
 * Finds which interval holds a flat item index by binary search over intervals sorted by ascending
 * startIndex. findItemIndex only delegates.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector

internal object LazyIntervalUtils {
    fun <T> findItemIndex(intervals: MutableVector<LazyListIntervalContent.Interval<T>>, index: Int): Int {
        return binarySearchItemIndex(intervals, index)
    }

    fun <T> binarySearchItemIndex(intervals: MutableVector<LazyListIntervalContent.Interval<T>>, itemIndex: Int): Int {
        var min = 0
        var max = intervals.size - 1
        while (min < max) {
            val mid = min + (max - min) / 2
            val midVal: LazyListIntervalContent.Interval<T> = intervals[mid]
            if (midVal.startIndex == itemIndex) {
                return mid
            }
            if (midVal.startIndex < itemIndex) {
                min = mid + 1
                // Stops early when the next interval starts past itemIndex. For starts [0,5,10]
                // and item 7, mid 1 has start 5 < 7 and the next start is 10 > 7, so it returns 1.
                // Empty intervals return 0.
                if (itemIndex < intervals[min].startIndex) {
                    return mid
                }
            } else {
                max = mid - 1
            }
        }
        return min
    }
}
