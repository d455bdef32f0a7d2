/*
 * Describes the subscription flow's navigation targets. Each factory method wraps its arguments in
 * a data class whose destinationId selects the target and whose saveState turns those arguments
 * into a Bundle. createDefault is the exception: it returns an ArgumentlessAction over
 * ResourceIds2.defaultAction with no arguments of its own. Bundle keys repeat the constructor
 * property names, so the reading side must use the same strings.
 */
package com.talmeto.teachers.subscription.ccid.fragments

import android.os.Bundle
import unnamed.ArgumentlessAction
import unnamed.ResourceIds2
import unnamed.SavedStateSource

object SubscriptionDirections {
    val factory = Factory()

    class Factory {
        fun createConcluded(isFromOnBoarding: Boolean): SavedStateSource =
            SubscriptionConcludedDestination(
                        isFromOnBoarding)

        fun createInAnalysis(isFromOnBoarding: Boolean,
                             isLetrasProduct: Boolean): SavedStateSource =
            SubscriptionInAnalysisDestination(
                        isFromOnBoarding, isLetrasProduct)

        // Parameter order differs from the order in which saveState writes the values, but keys
        // rather than positions carry them, so only the key names must stay in step.
        fun createSignup(purchaseToken: String, purchaseSku: String, mediaOrigin: String,
                         isLetrasProduct: Boolean, isFromOnBoarding: Boolean): SavedStateSource =
            SubscriptionSignupDestination(
                        purchaseToken, purchaseSku, mediaOrigin,
                        isLetrasProduct, isFromOnBoarding)

        fun createDefault(): SavedStateSource = ArgumentlessAction(ResourceIds2.defaultAction)
    }

    data class SubscriptionConcludedDestination(
            val isFromOnBoarding: Boolean = false) : SavedStateSource {
        override val destinationId: Int = ResourceIds2.toSubscriptionConcluded

        override fun saveState(): Bundle = Bundle().apply {
            putBoolean("isFromOnBoarding", isFromOnBoarding)
        }

        // String form carries the navigation action's name
        override fun toString(): String =
            "ToSubscriptionConcluded(isFromOnBoarding=$isFromOnBoarding)"
    }

    data class SubscriptionInAnalysisDestination(
            val isFromOnBoarding: Boolean = false,
            val isLetrasProduct: Boolean = false) : SavedStateSource {
        override val destinationId: Int = ResourceIds2.toSubscriptionInAnalysis

        override fun saveState(): Bundle = Bundle().apply {
            putBoolean("isFromOnBoarding", isFromOnBoarding)
            putBoolean("isLetrasProduct", isLetrasProduct)
        }

        override fun toString(): String =
            "ToSubscriptionInAnalysis(isFromOnBoarding=$isFromOnBoarding, isLetrasProduct=$isLetrasProduct)"
    }

    /**
     * Unlike the other two destinations, every property is required and has no default, so a
     * signup target cannot be built without a purchase token, SKU and media origin.
     */
    data class SubscriptionSignupDestination(
            val purchaseToken: String,
            val purchaseSku: String,
            val mediaOrigin: String,
            val isLetrasProduct: Boolean,
            val isFromOnBoarding: Boolean) : SavedStateSource {
        override val destinationId: Int = ResourceIds2.toSubscriptionSignup

        /**
         * Booleans and strings go in through matching typed putters, so the receiver must read
         * each key back with the same type.
         */
        override fun saveState(): Bundle = Bundle().apply {
            putBoolean("isLetrasProduct", isLetrasProduct)
            putBoolean("isFromOnBoarding", isFromOnBoarding)
            putString("purchaseToken", purchaseToken)
            putString("purchaseSku", purchaseSku)
            putString("mediaOrigin", mediaOrigin)
        }

        /**
         * The two literals join into one string that lists all five properties in constructor
         * order.
         */
        override fun toString(): String =
            "ToSubscriptionSignup(purchaseToken=$purchaseToken, purchaseSku=$purchaseSku, mediaOrigin=$mediaOrigin" +
                ", isLetrasProduct=$isLetrasProduct, isFromOnBoarding=$isFromOnBoarding)"
    }
}
