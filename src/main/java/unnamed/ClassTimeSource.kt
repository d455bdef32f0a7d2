package unnamed

import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.entities.TimePeriod
import kotlinx.coroutines.flow.SharedFlow

/** The class times picked on the scheduler's day pages, and the changes of their rows' states. */
interface ClassTimeSource {
    val classTimeFlow: SharedFlow<ClassTime>

    fun sendEvent(classTime: ClassTime)
}

/** A day page of the scheduler that shows a class time picked elsewhere (in the classes sheet). */
interface AttachableView {
    fun highlightClassTime(classTime: ClassTime)
}

/** The periods joined where one ends as or after the next starts, in start order. */
fun mergeTimePeriods(periods: List<TimePeriod>): List<TimePeriod> =
    periods.sortedBy { it.startDateTime }.fold(mutableListOf()) { merged, period ->
        val last = merged.lastOrNull()
        if (last != null && !period.startDateTime.after(last.endDateTime)) {
            merged[merged.lastIndex] = TimePeriod(last.startDateTime, maxOf(last.endDateTime, period.endDateTime))
        } else {
            merged += period
        }
        merged
    }
