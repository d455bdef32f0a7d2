/*
 * Exposes scheduling state as read-only LiveData for observers to watch.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel

interface ClassScheduleStateSource {

    val scheduleState: LiveData<ClassScheduleViewModel.SchedulingData>
}
