/*
 * Models a booked class as one of two sealed variants that share common scheduling fields. Trial
 * classes fix their duration at 30 minutes, disable rescheduling with a trial-specific status and
 * use a zero reschedule period. Cycled classes take every field from the caller and add their
 * position within a cycle and the cycle's total.
 */
package unnamed

import com.talmeto.academy.core.enums.RescheduleStatus
import java.util.Date

sealed class ScheduledClass(
    val id: String,
    val contractId: String,
    val startTime: Date?,
    val teacher: TeacherItem,
    val languageCode: String,
    val classDuration: ClassDurationItem,
    val rescheduleStatus: RescheduleStatus,
    val rescheduleTimePeriod: TimePeriod,
) {

    /**
     * Only identity, start time, teacher and language vary for trials; the remaining base fields
     * are constants.
     */
    class TrialClass(
        id: String,
        contractId: String,
        startTime: Date?,
        teacher: TeacherItem,
        languageCode: String,
    ) : ScheduledClass(
        id = id,
        contractId = contractId,
        startTime = startTime,
        teacher = teacher,
        languageCode = languageCode,
        classDuration = ClassDurationItem(
            minutes = 30
        ),
        rescheduleStatus = RescheduleStatus.DISABLED_TRIAL_TYPE,
        rescheduleTimePeriod = TimePeriod(0),
    )

    class CycledClass(
        id: String,
        startTime: Date?,
        teacher: TeacherItem,
        contractId: String,
        languageCode: String,
        classDuration: ClassDurationItem,
        rescheduleStatus: RescheduleStatus,
        rescheduleTimePeriod: TimePeriod,
        val cycleIndex: Int,
        val totalClasses: Int,
    ) : ScheduledClass(
        id = id,
        contractId = contractId,
        startTime = startTime,
        teacher = teacher,
        languageCode = languageCode,
        classDuration = classDuration,
        rescheduleStatus = rescheduleStatus,
        rescheduleTimePeriod = rescheduleTimePeriod,
    )

}
