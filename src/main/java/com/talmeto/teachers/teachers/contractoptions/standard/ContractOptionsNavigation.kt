/*
 * Describes navigation from the contract options screen to payment: the companion factory wraps a
 * contract id in ToPaymentAction, which supplies the action id and saves the contract id in a
 * Bundle under the key contractId.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import android.os.Bundle
import unnamed.IdRes
import unnamed.SavedStateSource

class ContractOptionsNavigation {
    companion object Companion {
        fun toPaymentAction(contractId: String): SavedStateSource = ToPaymentAction(contractId)
    }

    data class ToPaymentAction(
        private val contractId: String
    ) : SavedStateSource {
        override val id = IdRes.action_contract_options_fragment_to_payment

        override fun saveState() = Bundle().apply {
            putString("contractId", contractId)
        }

        override fun toString() = "ActionContractOptionsFragmentToPayment(contractId=$contractId)"
    }
}
