/*
 * Counts or collects the class times from all days whose schedule state's runtime class is one of
 * the given classes.
 */
package unnamed

import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.customtypes.Day

fun <T : Class<out ScheduleState>> Map<Day, ArrayList<ClassTime>>.countByScheduleState(
    vararg scheduleStates: T
): Int {
    // Matching compares exact Class objects, so a subclass of a passed class does not match. With
    // no classes passed, the result is 0 here and an empty list below.
    return this.values.sumOf { classTimes ->
        classTimes.count { classTime ->
            return@count scheduleStates.contains(
                classTime.scheduleState::class.java
            )
        }
    }
}

fun <T : Class<out ScheduleState>> Map<Day, ArrayList<ClassTime>>.filterByScheduleState(
    vararg scheduleStates: T
): List<ClassTime> {
    return this.values.flatMap { classTimes ->
        return@flatMap classTimes.filter { classTime ->
            return@filter scheduleStates.contains(
                classTime.scheduleState::class.java
            )
        }
    }
}
