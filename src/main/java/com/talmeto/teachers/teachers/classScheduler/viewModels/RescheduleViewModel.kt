/*
 * Holds the UI state for rescheduling a class: a work-state flag and a selected class time, each
 * exposed read-only as LiveData. reschedule sets the flag to ConfirmingClassSchedule, runs
 * ClassRescheduler on the IO dispatcher, then resets it to Idle. trackEvent forwards analytics
 * events.
 */
package com.talmeto.teachers.teachers.classScheduler.viewModels

import androidx.lifecycle.LiveData
import com.talmeto.teachers.entities.ClassTime
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel
import unnamed.ClassRescheduler
import kotlinx.coroutines.Dispatchers
import unnamed.MutableLiveData

class RescheduleViewModel(
  private val analytics: Analytics
) : BaseViewModel() {

  private val workState = MutableLiveData<WorkState>()
  val liveWorkState: LiveData<WorkState> = workState

  private val repository = ClassRescheduler()

  private val classTime = MutableLiveData<ClassTime>()
  val liveClassTime: LiveData<ClassTime> = classTime

  /**
   * Returns whatever rescheduleClass yields, null included; if that call throws, the also block is
   * skipped and the flag stays at ConfirmingClassSchedule.
   */
  suspend fun reschedule(classId: String, scheduleState: ClassTime): ClassRescheduler.RescheduleResult? {
    workState.value = WorkState.ConfirmingClassSchedule

    // The reschedule request runs on Dispatchers.IO, and this call suspends until it
    // finishes.
    return withContext(Dispatchers.IO) {
      repository.rescheduleClass(classId, scheduleState)
    }.also {
      // also passes the result through unchanged, so Idle is set only after the IO work has
      // completed.
      workState.value = WorkState.Idle
    }
  }

  fun trackEvent(pageEvent: AnalyticsEvent) {
    analytics.onEvent(pageEvent)
  }

  fun setClassTime(newClassTime: ClassTime?) {
    this.classTime.value = newClassTime
  }

  enum class WorkState {
    Idle,
    ConfirmingClassSchedule
  }

}
