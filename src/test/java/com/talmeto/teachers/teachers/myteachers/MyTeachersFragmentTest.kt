/*
 * Opens the teacher area on page 3 through TeacherArea while the AcademyStandIn rule serves its
 * data, and checks the card for contract k1 in three ways. First, its details link and scheduler
 * button reach the scheduler dialog with the contract id as its argument. Second, the contact
 * sheet copies an email to the clipboard. Third, under the night qualifier with native graphics,
 * it checks the contrast of the card's texts and of the toolbar's back arrow. Each step waits on
 * visible texts or on the current destination.
 */
package com.talmeto.teachers.teachers.myteachers

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import com.talmeto.teachers.teachers.pixelInWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
        // This is a prefix match, because the label goes on after "Boleto aguardando pagamento".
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

    /** Under the dark theme the contract's card is dark under the theme's light text, and the toolbar's back arrow shows. */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCardAndTheBackArrowReadInTheDarkTheme() {
        val area = TeacherArea(page = 3)
        area.waitFor { area.allTexts().any { it.startsWith("Boleto aguardando pagamento") } }
        // Walks up from the name's TextView through its parents to the first one with a plain
        // colour background, which is taken as the card. The sequence ends at a parent that is not
        // a View, and first throws if no ancestor matches.
        val card = generateSequence(area.text("John Miller") as View) { it.parent as? View }.first { it.background is ColorDrawable }
        val cardColour = (card.background as ColorDrawable).color
        for (id in listOf(R.id.title, R.id.subtitle, R.id.contract_details, R.id.pending_boleto_text)) {
            // A ratio of 4.5 is the WCAG minimum contrast for normal text.
            assertTrue(ColorUtils.calculateContrast(card.findViewById<TextView>(id).currentTextColor, cardColour) > 4.5)
        }
        val back = (area.view(R.id.toolbar) as ViewGroup).children.first { it is ImageButton }
        // Compares the colours pixelInWindow returns at the arrow and 2 pixels to the right; a
        // ratio above 3 is required between them.
        assertTrue(ColorUtils.calculateContrast(back.pixelInWindow(), back.pixelInWindow(dx = 2)) > 3)
    }
}
