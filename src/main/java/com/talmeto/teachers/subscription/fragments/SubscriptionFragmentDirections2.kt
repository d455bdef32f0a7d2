/*
 * Builds the navigation actions that lead away from the subscription screen. Each nested data
 * class pairs one action id with the arguments its destination reads, and the companion functions
 * construct those classes with default values. Arguments are packed under keys identical to the
 * property names, so the receiving side must read those exact strings.
 */
package com.talmeto.teachers.subscription.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.R

class SubscriptionFragmentDirections() {
    data class ToSubscriptionConcluded(
        val isFromOnBoarding: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.toSubscriptionConcluded

        /**
         * Computed on every access, so each read returns a new Bundle holding the current values.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isFromOnBoarding", isFromOnBoarding)
            }
    }

    data class ToSubscriptionInAnalysis(
        val isFromOnBoarding: Boolean = false,
        val isLetrasProduct: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.toSubscriptionInAnalysis

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isFromOnBoarding", isFromOnBoarding)
                putBoolean("isLetrasProduct", isLetrasProduct)
            }
    }

    /**
     * Unlike the other two actions, this class has no defaults of its own; the defaults live only
     * in the companion factory.
     */
    data class ToSubscriptionLogin(
        val purchaseToken: String,
        val purchaseSku: String,
        val isLetrasProduct: Boolean,
        val isFromOnBoarding: Boolean,
        val mediaOrigin: String
    ) : NavDirections {
        override val actionId: Int = R.id.toSubscriptionLogin

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isLetrasProduct", isLetrasProduct)
                putBoolean("isFromOnBoarding", isFromOnBoarding)
                putString("purchaseToken", purchaseToken)
                putString("purchaseSku", purchaseSku)
                // An empty mediaOrigin is still stored as a string rather than left out of the
                // Bundle.
                putString("mediaOrigin", mediaOrigin)
            }
    }

    companion object {
        public fun toSubscriptionConcluded(
            isFromOnBoarding: Boolean = false
        ): NavDirections = ToSubscriptionConcluded(isFromOnBoarding)

        public fun toSubscriptionInAnalysis(
            isFromOnBoarding: Boolean = false,
            isLetrasProduct: Boolean = false
        ): NavDirections = ToSubscriptionInAnalysis(isFromOnBoarding, isLetrasProduct)

        /**
         * purchaseToken and purchaseSku are required; the other arguments fall back to false,
         * false and an empty string. The result is typed as NavDirections, so callers see only
         * actionId and arguments.
         */
        public fun toSubscriptionLogin(
            purchaseToken: String,
            purchaseSku: String,
            isLetrasProduct: Boolean = false,
            isFromOnBoarding: Boolean = false,
            mediaOrigin: String = ""
        ): NavDirections = ToSubscriptionLogin(
            purchaseToken,
            purchaseSku,
            isLetrasProduct, 
            isFromOnBoarding, 
            mediaOrigin
        )
    }
}
