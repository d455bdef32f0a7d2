package com.talmeto.teachers.teachers.contractmanager

import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel
import com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel.CancelContractLoadState
import com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel.ContractManagerUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Analytics2
import unnamed.AnalyticsEvent

/** Contract k1 (boleto, one payment pending) managed through its view model against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContractManagementTest {

    @get:Rule
    val standIn = AcademyStandIn()

    private val model = ContractManagerViewModel(object : Analytics2 {
        override fun track(event: AnalyticsEvent) = standIn.analytics.onEvent(event)
    })

    private fun load(): ContractManagerUiState.Loaded {
        model.loadContractManagerData("k1")
        return standIn.await(model.uiState) { it is ContractManagerUiState.Loaded } as ContractManagerUiState.Loaded
    }

    @Test
    fun paymentHistoryPendingBoletoAndCancellingTheRenewal() {
        val payment = load().contractManagerData.contract.paymentData
        assertTrue(model.isBoleto)
        assertEquals("https://boleto.academy.example/tx1", payment.pendingTransaction!!.boletoLink)
        assertEquals(1, payment.paymentHistory!!.size)
        assertTrue(payment.isCancellable)

        model.onCancelContract("k1")
        standIn.await(model.cancelContractState) { it == CancelContractLoadState.LOADED }
        assertEquals(false, load().contractManagerData.contract.paymentData.isCancellable)
    }
}
