package com.talmeto.teachers.teachers.myteachers

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My teachers (AppNavigator's MY_TEACHERS page) against the stand-in, whose user holds contract k1
 * with John Miller, paid by a boleto still waiting to be paid.
 */
@RunWith(RobolectricTestRunner::class)
class MyTeachersFragmentTest {

    @get:Rule
    val standIn = AcademyStandIn()

    @Test
    fun theStandInsContractIsShownAndOpensItsScheduler() {
        val area = TeacherArea(page = 3)
        area.waitFor { "John Miller" in area.allTexts() }
        area.waitFor { area.allTexts().any { it.startsWith("Boleto aguardando pagamento") } }

        area.text("Ver detalhes").performClick()
        area.waitFor { "Plano anual, 4 aulas de 1 hora por mês" in area.allTexts() }

        area.text("Agendar aulas").performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.classSchedulerDialogFragment }
        assertEquals("k1", area.navController.currentBackStackEntry?.arguments?.getString("contractId"))
    }

    @Test
    fun theContactSheetShowsTheTeachersContactsAndCopiesOne() {
        val area = TeacherArea(page = 3)
        area.waitFor { "John Miller" in area.allTexts() }

        area.view(R.id.contact_button).performClick()
        area.waitFor { "john@academy.example" in area.allTexts() }
        (area.text("john@academy.example").parent as View).performClick()
        area.waitFor { "Copiado para a área de transferência" in area.allTexts() }
        val clipboard = area.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("john@academy.example", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
