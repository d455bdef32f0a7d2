/*
 * Holds the UI state for creating a new class: a work-state flag and a selected class time, each
 * exposed read-only as LiveData. scheduleClass bundles its arguments into a request and sets the
 * flag to ConfirmingClassSchedule. It then awaits ClassScheduler.createClass and sets the flag
 * back to Idle before returning the created class or null.
 */
package com.talmeto.teachers.teachers.classScheduler.viewModels

import androidx.lifecycle.LiveData
import com.talmeto.academyapi.type.ClassType
import com.talmeto.teachers.entities.ClassTime
import unnamed.BaseViewModel
import unnamed.ClassScheduler
import unnamed.MutableLiveData

class SchedulerViewModel : BaseViewModel() {
    private val workState = MutableLiveData<WorkState>()
    val liveWorkState: LiveData<WorkState> = workState

    private val scheduler = ClassScheduler()

    // ClassTime
    private val classTime = MutableLiveData<ClassTime>()
    val liveClassTime: LiveData<ClassTime> = classTime

    suspend fun scheduleClass(
        classTime: ClassTime,
        teacherId: String,
        contractId: String,
        classType: ClassType
    ): ClassScheduler.CreatedClass? {
        val requestClassCreationData =
            ClassScheduler.RequestClassCreationData(
                classTime = classTime,
                classType = classType,
                teacherId = teacherId,
                contractId = contractId
            )

        // Unlike RescheduleViewModel, there is no dispatcher switch here, so createClass runs in
        // the caller's coroutine context.
        workState.value = WorkState.ConfirmingClassSchedule

        val createdClass = scheduler.createClass(requestClassCreationData)
        // Reached only when createClass returns normally; an exception leaves the flag at
        // ConfirmingClassSchedule.
        workState.value = WorkState.Idle

        return createdClass
    }

    fun setClassTime(newClassTime: ClassTime?) {
        this.classTime.value = newClassTime
    }

    enum class WorkState {
        Idle,
        ConfirmingClassSchedule
    }
}
