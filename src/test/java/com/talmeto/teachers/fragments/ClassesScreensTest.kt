package com.talmeto.teachers.fragments

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import com.talmeto.teachers.teachers.classScheduler.fragments.CancelClassFragmentDirections
import com.talmeto.teachers.teachers.classScheduler.fragments.ContactInfoDirections
import com.talmeto.teachers.teachers.viewModels.ClassesViewModelBase.PageState
import com.talmeto.teachers.teachers.viewModels.ScheduledClassesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The class history, the upcoming classes, cancelling a class and the contact platforms (the
 * student's own, and beside the teacher's after scheduling),
 * opened in the teacher area as AppNavigator opens them, against the Academy stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClassesScreensTest {

    @get:Rule
    val standIn = AcademyStandIn()

    /**
     * Set only by open. Before the first open, any helper throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var area: TeacherArea
    /**
     * A getter rather than a stored value, so after a second open it returns the new area's
     * activity.
     */
    private val activity get() = area.activity

    private fun open(page: Int) {
        area = TeacherArea(page)
    }

    private fun roots() = area.roots()
    private fun allTexts() = area.allTexts()
    private fun find(view: View) = area.find(view)
    private fun waitFor(condition: () -> Boolean) = area.waitFor(condition)
    private fun view(id: Int): View = area.view(id)

    @Test
    fun aProblemReportedFromTheHistoryIsSentAndTheFormCloses() {
        open(page = 8)
        // The history has loaded once an entry starting with "Aula com John Miller" appears.
        waitFor { allTexts().any { it.startsWith("Aula com John Miller") } }

        view(R.id.overflow_button).performClick()
        waitFor { "Relatar um problema" in allTexts() }
        // The options sheet is the last window root. The click goes to the parent of the label,
        // the row around it. first throws if no such label is found.
        roots().last().let { sheet -> find(sheet).first { it.text == "Relatar um problema" }.parent as View }.performClick()

        waitFor { allTexts().contains("Enviar") }
        (view(R.id.name_edit_text) as TextInputEditText).setText("Ana Souza")
        (view(R.id.email_edit_text) as TextInputEditText).setText("ana@academy.example")
        (view(R.id.message_edit_text) as TextInputEditText).setText("The teacher did not join the class.")
        view(R.id.send_button).performClick()
        // Only a sent report closes the form (its confirmation is a snackbar, which material's one snackbar queue may
        // hold behind an earlier test's).
        waitFor { "Enviar" !in allTexts() && "Histórico de aulas" in allTexts() }
    }

    @Test
    fun upcomingClassesOpenTheRescheduleSheetWithTheTeachersPlatforms() {
        open(page = 9)
        // The upcoming list for this data holds exactly two classes with this teacher.
        waitFor { allTexts().count { it.startsWith("Aula com John Miller") } == 2 }

        view(R.id.overflow_button).performClick()
        // The reschedule sheet lists the teacher's platform handle "john.miller".
        waitFor { "Reagendar aula" in allTexts() && "john.miller" in allTexts() }
    }

    @Test
    fun theDifferentAccountDeepLinkOpensItsPageWithTheSignUpLink() {
        open(page = 0)
        // single throws unless the activity holds exactly one NavHostFragment among its top-level
        // fragments.
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Navigates with the URI from the string resource, the same way an outside deep link
        // reaches the page.
        navHost.navController.navigate(
            NavDeepLinkRequest.Builder.fromUri(activity.getString(R.string.different_ccid_uri).toUri()).build()
        )
        waitFor { "Esta compra pertence a outra conta" in allTexts() }
        assertTrue(allTexts().any { it.contains("crie uma nova conta") })
    }

    @Test
    fun cancellingAClassShowsTheTeachersContactsAndRemovesItAfterTheConfirmation() {
        open(page = 9)
        waitFor { allTexts().count { it.startsWith("Aula com John Miller") } == 2 }
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // As the rescheduler opens it for class c-102.
        navHost.navController.navigate(CancelClassFragmentDirections.create("c-102"))
        // Waits for both the teacher's e-mail and the shown button, since the contacts and the
        // button can appear at different times.
        waitFor { "john@academy.example" in allTexts() && view(R.id.cancel_class_button).isShown }
        assertEquals("Cancelar aula", (view(R.id.cancel_class_button) as android.widget.TextView).text.toString())

        view(R.id.cancel_class_button).performClick()
        waitFor { "Cancelar esta aula?" in allTexts() }
        view(R.id.positive_button).performClick()
        // After confirmation the app returns to the upcoming classes list.
        waitFor { navHost.navController.currentDestination?.id == R.id.scheduledTeachersClassesFragment }

        val upcoming = ScheduledClassesViewModel(standIn.analytics)
        upcoming.loadClasses(isInitialLoading = true)
        standIn.await(upcoming.getPageState()) { it == PageState.LOADED }
        // getContentIfNotHandled hands out its content only once; the !! calls fail if there is no
        // content. Of c-101 and c-102, only c-101 remains.
        assertEquals(listOf("c-101"), upcoming.classesLiveData.value!!.getContentIfNotHandled()!!.classes
            .map { it.fragments.classWithContacts.fragments.classBase.id })
    }

    @Test
    fun contactPlatformsSavedOnTheEditPageAreShownOnReturn() {
        open(page = 1)
        // A lambda, so the fields are searched again on each call and the search follows the views
        // currently on screen.
        val fields = { find(activity.window.decorView).filterIsInstance<EditText>() }
        // The page shows two fields: the first is empty and the second holds "ana.zoom".
        waitFor { fields().map { it.text.toString() } == listOf("", "ana.zoom") }
        assertTrue(allTexts().any { it == "E-mail" })

        fields()[0].setText("ana@mail.example")
        view(R.id.action_button).performClick()
        // Saving finishes the activity.
        waitFor { activity.isFinishing }

        open(page = 1)
        waitFor { fields().map { it.text.toString() } == listOf("ana@mail.example", "ana.zoom") }
    }

    /** Under the dark theme the edit page's field labels read light beside their dark boxes. */
    @Test
    @Config(qualifiers = "+night")
    fun theEditPagesLabelsReadInTheDarkTheme() {
        open(page = 1)
        waitFor { allTexts().any { it == "Zoom" } }
        val box = ContextCompat.getColor(activity, R.color.cosmos_background)
        // The label's text color must contrast with the box color by a ratio above 4.5.
        assertTrue(ColorUtils.calculateContrast(area.text("Zoom").currentTextColor, box) > 4.5)
    }

    @Test
    fun afterSchedulingTheStudentFillsTheTeachersPlatformsAndSavesThem() {
        open(page = 9)
        waitFor { allTexts().count { it.startsWith("Aula com John Miller") } == 2 }
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // As the scheduler opens it once the classes are booked.
        navHost.navController.navigate(ContactInfoDirections.toContactInfo("t1", isTrialClass = false))
        val fields = { find(activity.window.decorView).filterIsInstance<EditText>() }
        waitFor { fields().map { it.text.toString() } == listOf("", "ana.zoom") }

        fields()[0].setText("ana@mail.example")
        view(R.id.action_button).performClick()
        waitFor { activity.isFinishing }

        // Reopening page 1 shows that what this form saved is the same data the edit page reads.
        open(page = 1)
        waitFor { fields().map { it.text.toString() } == listOf("ana@mail.example", "ana.zoom") }
    }
}
