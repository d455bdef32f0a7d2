package com.talmeto.teachers.teachers.classScheduler

import android.os.Looper
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.viewModels.ClassesHistoryViewModel
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase.PageState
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
 * The class history and the problem report sent for a class, through the history's view model and
 * the report mutation against the Academy stand-in (class c-100 given on 23 February 2020).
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
}
