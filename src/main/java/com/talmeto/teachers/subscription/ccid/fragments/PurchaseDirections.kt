/*
 * Builds navigation destinations for the purchase result screens. The factory returns a
 * SavedStateSource whose id picks the target screen and whose saveState packs the flags into a
 * Bundle, using keys that match the property names. Equality and hashing come from the data
 * classes, so two destinations with the same flags compare equal.
 */
package com.talmeto.teachers.subscription.ccid.fragments

import android.os.Bundle
import unnamed.R
import unnamed.SavedStateSource

object PurchaseDirections {
    /**
     * Single shared factory; it holds no state, so every caller can reuse the same instance.
     */
    val factory = Factory()

    class Factory {
        fun createConcluded(isFromOnBoarding: Boolean): SavedStateSource =
            ConcludedDestination(
                        isFromOnBoarding)

        fun createInAnalysis(isFromOnBoarding: Boolean,
                             isLetrasProduct: Boolean): SavedStateSource =
            InAnalysisDestination(
                        isFromOnBoarding, isLetrasProduct)
    }

    data class ConcludedDestination(
            val isFromOnBoarding: Boolean = false) : SavedStateSource {
        override val id: Int = R.id.toSubscriptionConcluded

        override fun saveState(): Bundle = Bundle().apply {
            putBoolean("isFromOnBoarding", isFromOnBoarding)
        }

        // String form carries the navigation action's name
        override fun toString(): String =
            "ToSubscriptionConcluded(isFromOnBoarding=$isFromOnBoarding)"
    }

    data class InAnalysisDestination(
            val isFromOnBoarding: Boolean = false,
            val isLetrasProduct: Boolean = false) : SavedStateSource {
        override val id: Int = R.id.toSubscriptionInAnalysis

        /**
         * Both flags are written even when false, so the receiving side always finds both keys.
         */
        override fun saveState(): Bundle = Bundle().apply {
            putBoolean("isFromOnBoarding", isFromOnBoarding)
            putBoolean("isLetrasProduct", isLetrasProduct)
        }

        override fun toString(): String =
            "ToSubscriptionInAnalysis(isFromOnBoarding=$isFromOnBoarding, isLetrasProduct=$isLetrasProduct)"
    }
}
