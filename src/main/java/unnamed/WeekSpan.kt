package unnamed

import com.talmeto.teachers.teachers.customtypes.Day
import java.util.Calendar

/** How many calendar weeks (Sunday to Saturday) the days from first to last touch. */
fun weeksBetween(first: Day, last: Day): Int {
    val start = Calendar.getInstance().apply {
        time = first.date
        add(Calendar.DAY_OF_YEAR, -(first.dayOfWeek - Calendar.SUNDAY))
    }
    val days = ((last.date.time + start.timeZone.getOffset(last.date.time) - start.timeInMillis - start.timeZone.getOffset(start.timeInMillis)) / (24L * 60 * 60 * 1000)).toInt()
    return days / 7 + 1
}
