package com.talmeto.teachers.teachers.classScheduler

import android.os.Looper
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.cancellation.viewmodels.CancelClassViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.RescheduleViewModel
import com.talmeto.teachers.teachers.viewModels.ClassesHistoryViewModel
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase.PageState
import com.talmeto.teachers.teachers.viewModels.ScheduledClassesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import unnamed.ApiResult
import unnamed.CreateReportMutation
import unnamed.mutate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Rescheduling and cancelling classes and the class lists, through the screens' view
 * models against the Academy stand-in (contract k1 of teacher t1, free slots on 3, 4, 5 and 9 March
 * 2030, the 9th taken by class c-102).
 */
@RunWith(RobolectricTestRunner::class)
class ClassSchedulingTest {

    @get:Rule
    val standIn = AcademyStandIn()

    private fun <T> onIo(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    private fun loadSchedule(model: ClassScheduleViewModel): ClassScheduleViewModel.SchedulingData {
        model.loadSchedule("k1")
        standIn.await(model.state) { it == ClassScheduleViewModel.LoadState.Idle }
        return model.scheduleData.value!!
    }

    /** The upcoming classes' ids and start times, soonest first. */
    private fun upcomingClasses(): List<Pair<String, java.util.Date?>> {
        val model = ScheduledClassesViewModel(standIn.analytics)
        model.loadClasses(isInitialLoading = true)
        standIn.await(model.getPageState()) { it == PageState.LOADED }
        return model.classesLiveData.value!!.getContentIfNotHandled()!!.classes
            .map { it.fragments.classWithContacts.fragments.classBase.let { c -> c.id to c.startDate?.date } }
    }

    @Test
    fun rescheduleMovesTheClassAndCancelRemovesIt() {
        val free = loadSchedule(ClassScheduleViewModel(standIn.analytics)).allClasses()
            .last { it.scheduleState == ScheduleState.NotScheduled }
        val moved = onIo { RescheduleViewModel(standIn.analytics).reschedule("c-101", free) }
        assertEquals("c-101", moved!!.classId)
        assertEquals(listOf("c-101" to free.timePeriod.startDateTime, "c-102" to date("2030-03-09T14:00:00Z")), upcomingClasses())

        val cancel = CancelClassViewModel(standIn.analytics)
        cancel.loadCancelingData("c-102")
        val loaded = standIn.await(cancel.state) { it is CancelClassViewModel.CancelState.Loaded }
        val data = (loaded as CancelClassViewModel.CancelState.Loaded).cancelingData
        assertEquals("John Miller", data.teacherName)
        assertEquals(listOf("john@academy.example"), data.teacherContactPlatforms.map { it.identifier })
        cancel.requestConfirmation()
        cancel.confirmCancellation()
        standIn.await(cancel.state) { it is CancelClassViewModel.CancelState.ClassCanceled }
        assertEquals(listOf("c-101"), upcomingClasses().map { it.first })
    }

    @Test
    fun historyListsTheClassesAlreadyGivenAndAProblemReportReachesTheServer() {
        val model = ClassesHistoryViewModel(standIn.analytics)
        model.loadClasses(isInitialLoading = true)
        standIn.await(model.getPageState()) { it == PageState.LOADED }
        val page = model.classesLiveData.value!!.getContentIfNotHandled()!!
        assertEquals(listOf("c-100"), page.classes.map { it.fragments.classWithContacts.fragments.classBase.id })

        // The report as the contact-support form sends it: the class id as client mutation id.
        val sent = onIo { CreateReportMutation("c-100", "c-100", "The teacher did not join.").mutate() }
        assertEquals("c-100", (sent as ApiResult.Success).data.createReport!!.clientMutationID)
        assertTrue(onIo { CreateReportMutation("c-999", "c-999", "Unknown class").mutate() } is ApiResult.Error.Graphql)
    }

    private fun date(text: String) = java.util.Date.from(java.time.Instant.parse(text))
}
