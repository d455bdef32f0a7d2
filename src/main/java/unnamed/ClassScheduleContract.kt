/*
 * Contract exposing schedule data and the selected day as LiveData, plus a method to choose the
 * day.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.customtypes.Day

interface ClassScheduleContract {

    val scheduleState: LiveData<ClassScheduleViewModel.SchedulingData>

    val selectedDay: LiveData<Day>

    fun setSelectedDay(day: Day)
}
