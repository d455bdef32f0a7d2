/*
 * Builds the navigation actions that leave the trial contract options screen, one toward payment
 * and one toward the academy class trial scheduler. The companion factories return each action as
 * a plain NavDirections, and the receiving destination has to read its arguments under the same
 * bundle keys written here.
 */
package com.talmeto.teachers.teachers.contractoptions.trial

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talmeto.teachers.R

class TrialContractNavigation {
    companion object {
        fun toPaymentDirections(contractId: String): NavDirections = ToPaymentDirections(contractId)
        /**
         * wasInProfile defaults to false, so callers that omit it send false to the scheduler.
         */
        fun toTrialSchedulerDirections(contractId: String, wasInProfile: Boolean = false): NavDirections =
            ToAcademyClassTrialSchedulerDirections(contractId, wasInProfile)
    }

    data class ToAcademyClassTrialSchedulerDirections(val contractId: String, val wasInProfile: Boolean) :
        NavDirections {
        override val actionId: Int = R.id.actionToAcademyClassTrialScheduler

        /**
         * A fresh Bundle is built on every read, holding the contract id under "contractId" and
         * the flag under "wasInProfile".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("contractId", this.contractId)
                result.putBoolean("wasInProfile", this.wasInProfile)
                return result
            }

        override fun toString(): String {
            return "ToAcademyClassTrialSchedulerFragment(contractId=$contractId, wasInProfile=$wasInProfile)"
        }
    }

    data class ToPaymentDirections(val contractId: String) : NavDirections {
        override val actionId: Int = R.id.actionToPayment

        /**
         * Only "contractId" is put in the bundle; payment gets no profile flag.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("contractId", this.contractId)
                return result
            }

        override fun toString(): String {
            return "ToPaymentFragment(contractId=$contractId)"
        }
    }
}
