package com.talmeto.teachers.teachers.classScheduler

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import com.talmeto.academyapi.type.ClassType
import com.talmeto.teachers.enums.ScheduleState
import com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel
import com.talmeto.teachers.teachers.classScheduler.viewModels.SchedulerViewModel
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase.PageState
import com.talmeto.teachers.teachers.viewModels.ScheduledClassesViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import com.talmeto.teachers.teachers.pixelInWindow
import androidx.core.os.bundleOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.ServiceLocator

/**
 * The class scheduler and rescheduler as the teacher area opens them (CLASS_SCHEDULER page, the
 * upcoming classes' reschedule sheet) against the stand-in: contract k1 of teacher t1, 3 of the
 * cycle's 4 classes used (c-101 on 2 March 2030, c-102 on the 9th), free slots on 3, 4 and 5 March;
 * the trial scheduler on a trial contract of the same teacher.
 */
@RunWith(RobolectricTestRunner::class)
class ClassSchedulerScreenTest {

    @get:Rule
    val standIn = AcademyStandIn { data ->
        // k3: a trial contract with the same teacher, its one class not booked yet; as a just-paid trial's, its cycle
        // starts on the day (Saturday 2 March) before the first free time, a day and a week on.
        val contracts = data.getJSONArray("contracts")
        val trial = JSONObject(contracts.getJSONObject(0).toString()).put("id", "k3").put("type", "TEST")
        trial.getJSONObject("currentCycle").put("id", "cy3").put("startDate", "2030-03-02T12:00:00Z")
            .getJSONObject("classesSummary").put("cycleClasses", 1)
        contracts.put(trial)
        // k4: a plan with Marie Dubois (t2), who has no free time, its cycle running now.
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val plan = JSONObject(contracts.getJSONObject(0).toString()).put("id", "k4").put("teacherId", "t2")
        plan.getJSONObject("currentCycle").put("id", "cy4").put("startDate", "${now.minus(1, ChronoUnit.DAYS)}")
            .put("endDate", "${now.plus(29, ChronoUnit.DAYS)}")
        contracts.put(plan)
    }

    private fun openScheduler() = TeacherArea(page = 6) { putExtra("contract_id_param_bundle_key", "k1") }.apply {
        // The cycle's intro, shown once while classes are left to book.
        waitFor { "Agende suas aulas" in allTexts() }
        view(R.id.action_button_view).performClick()
        waitFor { "3 de 4 aulas agendadas" in allTexts() && freeTimes().isNotEmpty() }
    }

    /** The rescheduler of the first upcoming class, as its sheet's Reagendar aula opens it, past its intro. */
    private fun openRescheduler() = TeacherArea(page = 9).apply {
        waitFor { allTexts().count { it.startsWith("Aula com John Miller") } == 2 }
        view(R.id.overflow_button).performClick()
        waitFor { "Reagendar aula" in allTexts() }
        view(R.id.reschedule).performClick()
        waitFor { allTexts().any { it.startsWith("Sua aula de") } }
        view(R.id.action_button_view).performClick()
    }

    /** The rows of the shown day whose time is free (their radio button shows). */
    private fun TeacherArea.freeTimes(): List<View> = roots().flatMap { root ->
        find(root).filter { it.id == R.id.start_class_view && it.isShown }
            .map { it.parent as View }.filter { it.findViewById<View>(R.id.radio_button).isShown }
    }

    /** Books [time] through its confirmation dialog; gives the dialog's texts. */
    private fun TeacherArea.book(time: View): List<String> {
        time.performClick()
        // The teachers' dialog speaks Portuguese, its cancel button too.
        waitFor { allTexts().containsAll(listOf("Tem certeza?", "Cancelar")) }
        val asked = allTexts()
        view(R.id.positive_button).performClick()
        return asked
    }

    /** The upcoming classes' ids, start times and numbers in their cycle in the stand-in. */
    private fun upcomingClasses(): List<Triple<String, Date?, Int>> {
        val model = ScheduledClassesViewModel(standIn.analytics)
        model.loadClasses(isInitialLoading = true)
        standIn.await(model.getPageState()) { it == PageState.LOADED }
        return model.classesLiveData.value!!.getContentIfNotHandled()!!.classes
            .map { it.fragments.classWithContacts.fragments.classBase.let { c -> Triple(c.id, c.startDate?.date, c.index) } }
    }

    private fun date(text: String) = Date.from(Instant.parse(text))

    @Test
    fun aFreeTimeBookedCompletesTheCycleAndFinishingOpensTheContacts() {
        val area = openScheduler()
        val asked = area.book(area.freeTimes().first())
        // The class's date reads in Portuguese as the dialog does, on a device set to English (the test's en-US).
        assertTrue(asked.toString(), asked.any { " de março às " in it })
        area.waitFor { "4 de 4 aulas agendadas" in area.allTexts() }
        // Numbered from 1 in the order they start: the class booked on the 3rd is the cycle's third.
        assertTrue(area.allTexts().toString(), "Aula 3 de 4" in area.allTexts())
        assertEquals(listOf(date("2030-03-02T14:00:00Z") to 2, date("2030-03-03T14:00:00Z") to 3, date("2030-03-09T14:00:00Z") to 4),
            upcomingClasses().map { it.second to it.third })

        area.view(R.id.scheduled_classes_finish).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.contactInfoFragment }
    }

    /** With every class of the cycle booked, another free time picked only says so; no booking is offered. */
    @Test
    fun aFreeTimePickedWithTheCycleFullOnlySaysEveryClassIsBooked() {
        // The cycle's last class is booked on the 5th, as from another device.
        val schedule = ClassScheduleViewModel(standIn.analytics).apply { loadSchedule("k1") }
        standIn.await(schedule.state) { it == ClassScheduleViewModel.LoadState.Idle }
        val free = schedule.scheduleData.value!!.allClasses().last { it.scheduleState == ScheduleState.NotScheduled }
        val booked = CoroutineScope(Dispatchers.IO).async {
            SchedulerViewModel().scheduleClass(free, "t1", "k1", ClassType.DEFAULT)
        }
        standIn.await(MutableLiveData(Unit)) { booked.isCompleted }

        val area = TeacherArea(page = 6) { putExtra("contract_id_param_bundle_key", "k1") }
        area.waitFor { "4 de 4 aulas agendadas" in area.allTexts() && area.freeTimes().isNotEmpty() }
        area.freeTimes().first().performClick()
        area.waitFor { "Você já agendou todas as aulas deste ciclo." in area.allTexts() }
        assertTrue(area.allTexts().toString(), "Tem certeza?" !in area.allTexts())
    }

    /**
     * Under the dark theme the scheduled-classes bar is dark under the theme's light text, its count and cutoff date read,
     * and its arrow (the arrow placeholder, as the booked classes' rows have it) shows on it.
     */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScheduledClassesBarReadsInTheDarkTheme() {
        val area = openScheduler()
        val bar = (area.view(R.id.scheduled_classes_bottom_sheet).background as ColorDrawable).color
        for (id in listOf(R.id.scheduled_classes_title, R.id.scheduled_classes_subtitle)) {
            assertTrue(ColorUtils.calculateContrast((area.view(id) as TextView).currentTextColor, bar) > 4.5)
        }
        assertTrue(ColorUtils.calculateContrast(area.view(R.id.up_arrow).pixelInWindow(), bar) > 3)
    }

    /** In the light theme the header reads on its purple bar: the title, the week, its open days and the arrows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHeaderReadsOnItsBar() {
        val area = openScheduler()
        val toolbar = area.view(R.id.toolbar) as Toolbar
        val bar = toolbar.pixelInWindow(dx = toolbar.width - 2)
        val texts = area.find(area.view(R.id.app_bar)).filter { it.isShown && it.isEnabled && it.text.isNotBlank() }
        assertTrue(texts.map { it.text.toString() }.containsAll(listOf("Agendar aulas", "Março, 3 a 9", "Sun\n3")))
        for (text in texts) assertTrue(text.text.toString(), ColorUtils.calculateContrast(text.currentTextColor, bar) > 3)
        for (arrow in listOf(area.view(R.id.previous), area.view(R.id.next), toolbar.children.first { it is ImageButton })) {
            assertTrue(ColorUtils.calculateContrast(arrow.pixelInWindow(), bar) > 3)
        }
    }

    /** In the light theme the booking's confirmation shows its second button, Cancelar, on the dialog. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBookingConfirmationShowsItsCancelButton() {
        val area = openScheduler()
        area.freeTimes().first().performClick()
        area.waitFor { "Tem certeza?" in area.allTexts() }
        val cancel = area.view(R.id.negative_button) as TextView
        assertEquals("Cancelar", cancel.text.toString())
        assertTrue(ColorUtils.calculateContrast(cancel.currentTextColor, cancel.pixelInWindow(dx = 2)) > 4.5)
    }

    @Test
    fun anotherAccountOpeningTheContractGetsNoneOfItsClasses() {
        ServiceLocator.loginService = AcademyStandIn.signedIn("acc2")
        val area = TeacherArea(page = 6) { putExtra("contract_id_param_bundle_key", "k1") }
        area.waitFor { "Something went wrong" in area.allTexts() }
        assertTrue(area.allTexts().toString(), area.allTexts().none { "aulas agendadas" in it || "John Miller" in it })
    }

    @Test
    fun aTimeTheServerNoLongerOffersShowsTheSchedulingError() {
        val area = openScheduler()
        val time = area.freeTimes().first()
        // Another device books the same time first.
        val schedule = ClassScheduleViewModel(standIn.analytics).apply { loadSchedule("k1") }
        standIn.await(schedule.state) { it == ClassScheduleViewModel.LoadState.Idle }
        val free = schedule.scheduleData.value!!.allClasses().first { it.scheduleState == ScheduleState.NotScheduled }
        val booked = CoroutineScope(Dispatchers.IO).async {
            SchedulerViewModel().scheduleClass(free, "t1", "k1", ClassType.DEFAULT)
        }
        standIn.await(MutableLiveData(Unit)) { booked.isCompleted }
        area.book(time)
        area.waitFor { "Não foi possível agendar a aula. Escolha outro horário." in area.allTexts() }
    }

    @Test
    fun aClassRescheduledFromTheUpcomingClassesMovesToTheFreeTimePicked() {
        val area = openRescheduler()
        area.waitFor { area.freeTimes().isNotEmpty() }
        area.freeTimes().first().performClick()
        area.waitFor { area.allTexts().any { it.startsWith("Novo horário") } }
        area.view(R.id.reschedule_class_bottom_sheet_button).performClick()

        area.waitFor { "Aula reagendada" in area.allTexts() }
        assertEquals(listOf(Triple("c-101", date("2030-03-03T14:00:00Z"), 2), Triple("c-102", date("2030-03-09T14:00:00Z"), 3)), upcomingClasses())
    }

    /** Before any time is picked the rescheduler's bar offers to cancel the class instead, and leads there. */
    @Test
    fun theReschedulersBarOffersToCancelTheClassBeforeATimeIsPicked() {
        val area = openRescheduler()
        area.waitFor {
            area.navController.currentDestination?.id == R.id.classReschedulerViewPagerFragment &&
                area.allTexts().containsAll(listOf("Escolha um novo horário ou cancele a aula", "Cancelar aula"))
        }
        area.view(R.id.reschedule_class_bottom_sheet_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.cancelClassFragment }
    }

    /** A day with no free time reads that the teacher has none that day, and nothing else. */
    @Test
    fun aDayWithNoFreeTimeReadsOnlyThatTheTeacherHasNone() {
        val area = TeacherArea(page = 6) { putExtra("contract_id_param_bundle_key", "k4") }
        area.waitFor { "Agende suas aulas" in area.allTexts() }
        area.view(R.id.action_button_view).performClick()
        area.waitFor { "Marie não tem horários livres neste dia." in area.allTexts() }
        assertEquals("", (area.view(R.id.info_description) as TextView).text.toString())
    }

    @Test
    fun theTrialClassBookedOnAFreeTimeLeadsToTheContacts() {
        val area = TeacherArea(page = 0)
        area.navController.navigate(R.id.actionToAcademyClassTrialScheduler, bundleOf("contractId" to "k3"))
        area.waitFor { "Agende sua aula experimental" in area.allTexts() }
        area.view(R.id.action_button_view).performClick()
        // The week strip and the day pager open on the first free time's week and day.
        area.waitFor { "Sun\n3" in area.allTexts() && area.freeTimes().isNotEmpty() }

        area.freeTimes().first().performClick()
        area.waitFor { area.view(R.id.trial_class_bottom_sheet_finish).isShown }
        area.view(R.id.trial_class_bottom_sheet_finish).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.contactInfoFragment }
        assertTrue(upcomingClasses().any { it.second == date("2030-03-03T14:00:00Z") })
    }
}
