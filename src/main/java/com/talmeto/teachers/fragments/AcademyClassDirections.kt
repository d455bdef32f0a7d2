/*
 * Builds navigation requests for the two academy-class scheduler screens. A caller passes a
 * contract id to a companion factory and gets back a NavDirections whose actionId and arguments
 * Bundle the navigation library reads when navigating.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.ResourceIds2

/**
 * The private constructor and private action classes leave the companion factories as the only
 * entry point, and callers see only the NavDirections type.
 */
class AcademyClassDirections private constructor() {
    private data class AcademyClassSchedulerAction(val contractId: String): NavDirections {
        override val actionId: Int = ResourceIds2.actionToAcademyClassScheduler

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, and the destination reads each value back
                // by the same key string, so renaming a key here breaks that lookup.
                val bundle = Bundle()
                bundle.putString("contractId", this.contractId)
                return bundle
            }

        override fun toString(): String = "ToAcademyClassSchedulerFragment(contractId=$contractId)"
    }

    private data class AcademyClassTrialSchedulerAction(
        val contractId: String,
        val wasInProfile: Boolean
    ): NavDirections {
        override val actionId: Int = ResourceIds2.actionToAcademyClassTrialScheduler

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contractId", this.contractId)
                bundle.putBoolean("wasInProfile", this.wasInProfile)
                return bundle
            }

        override fun toString(): String =
            "ToAcademyClassTrialSchedulerFragment(contractId=$contractId, wasInProfile=$wasInProfile)"
    }

    companion object {
        fun toAcademyClassScheduler(contractId: String): NavDirections =
            AcademyClassSchedulerAction(contractId)

        /**
         * wasInProfile defaults to false, so toAcademyClassTrialScheduler("c1") puts
         * contractId="c1" and wasInProfile=false in the Bundle.
         */
        fun toAcademyClassTrialScheduler(
            contractId: String,
            wasInProfile: Boolean = false
        ): NavDirections = AcademyClassTrialSchedulerAction(contractId, wasInProfile)
    }
}
