package com.talmeto.teachers.teachers.contractmanager

import android.content.ClipboardManager
import android.content.Context
import androidx.core.os.bundleOf
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The contract-management screen, opened in the teacher area as my teachers opens it, against the
 * stand-in: contract k1 (boleto pending, one paid boleto) and k2, a copy paid by card.
 */
@RunWith(RobolectricTestRunner::class)
class ContractManagementTest {

    @get:Rule
    val standIn = AcademyStandIn { data ->
        val contracts = data.getJSONArray("contracts")
        // Round-tripping through toString makes a separate deep copy, so the edits below change k2
        // only and leave contract 0, k1, as it was served.
        val card = JSONObject(contracts.getJSONObject(0).toString()).put("id", "k2")
        // Each put returns the same JSONObject, so the chain sets all four payment fields on k2;
        // JSONObject.NULL stores a JSON null rather than removing the key.
        card.getJSONObject("paymentData").put("paymentMethod", "credit_card").put("cardBrand", "visa")
            .put("cardLastDigits", "4242").put("pendingTransaction", JSONObject.NULL)
        contracts.put(card)
    }

    private fun open(contractId: String) = TeacherArea(page = 0).apply {
        navController.navigate(R.id.actionToContractManagement, bundleOf("contractId" to contractId))
    }

    @Test
    fun thePendingBoletoIsShownAndItsCodeCopied() {
        val area = open("k1")
        area.waitFor { "34191790010104351004791020150008291070026000" in area.allTexts() }
        assertTrue(area.allTexts().contains("Histórico de pagamentos"))
        assertTrue(area.allTexts().contains("Renovação automática indisponível"))

        area.view(R.id.copy_image_view).performClick()
        area.waitFor { "Código do boleto copiado" in area.allTexts() }
        val clipboard = area.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("34191790010104351004791020150008291070026000", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun cancellingTheRenewalOfACardContractAfterTheConfirmation() {
        val area = open("k2")
        area.waitFor { "Cartão final 4242" in area.allTexts() }

        area.view(R.id.cancel_renovation).performClick()
        area.waitFor { "Cancelar a renovação automática?" in area.allTexts() }
        area.view(R.id.positive_button).performClick()
        area.waitFor { "Renovação automática indisponível" in area.allTexts() }
    }
}
