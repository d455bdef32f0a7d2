/*
 * Sorts periods by start time, then folds them into a list in which each period is combined with
 * the last merged one. Periods are combined when they touch end-to-start or clashesWith reports an
 * overlap, and both starts fall on the same day of month. A merged period keeps the earlier start
 * and the later of the two ends.
 */
package unnamed

import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.teachers.customtypes.Day

fun List<TimePeriod>.mergeAdjacentPeriods(): ArrayList<TimePeriod> = sortedWith { o1, o2 ->
    compareValues(
        o1.startDateTime.time,
        o2.startDateTime.time
    )
}.foldIndexed(arrayListOf<TimePeriod>()) { index, result, current ->
    if (index == 0) {
        result.add(current)
    } else {
        val last = result.last()
        val adjacentOrOverlapping =
            current.startDateTime.time == last.endDateTime.time || current.clashesWith(last)
        val onSameDay =
            Day(current.startDateTime).dayOfMonth == Day(last.startDateTime).dayOfMonth
        if (adjacentOrOverlapping && onSameDay) {
            result.removeLast()
            // Example: 9:00–10:00 followed by 10:00–11:00 on the same day becomes 9:00–11:00.
            result.add(
                TimePeriod(
                    last.startDateTime,
                    if (current.endDateTime.time > last.endDateTime.time) current.endDateTime else last.endDateTime
                )
            )
        } else {
            result.add(current)
        }
    }
    result
}
