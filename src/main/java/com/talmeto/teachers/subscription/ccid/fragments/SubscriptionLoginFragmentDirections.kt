package com.talmeto.teachers.subscription.ccid.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import unnamed.R

/** The login screen's ways out: password recovery, the concluded screen and sign-up. */
object SubscriptionLoginFragmentDirections {
    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionToPasswordRecovery(): NavDirections = Action(R.id.actionToPasswordRecovery, Bundle())

    fun actionToExternalLoginSuccess(shouldOpenMainActivity: Boolean): NavDirections =
        Action(R.id.actionToLoginSuccess, bundleOf("isFromOnBoarding" to shouldOpenMainActivity))

    fun actionToLoginSuccess(shouldOpenMainActivity: Boolean, isLetrasProduct: Boolean): NavDirections =
        Action(R.id.actionToLoginSuccess, bundleOf("isFromOnBoarding" to shouldOpenMainActivity, "isLetrasProduct" to isLetrasProduct))

    fun actionToSignUp(
        productId: String,
        planId: String,
        source: String,
        isLetrasProduct: Boolean,
        shouldOpenMainActivity: Boolean
    ): NavDirections = Action(
        R.id.toSubscriptionSignup, bundleOf(
            "purchaseToken" to productId, "purchaseSku" to planId, "mediaOrigin" to source,
            "isLetrasProduct" to isLetrasProduct, "isFromOnBoarding" to shouldOpenMainActivity
        )
    )
}

/** The Letras premium thank-you screen's intent, as the app opens it by default. */
@javax.inject.Qualifier
annotation class LetrasPremiumPurchasedScreenDefaultIntent

/** The Letras premium thank-you screen's intent that goes on to the main screen. */
@javax.inject.Qualifier
annotation class LetrasPremiumPurchasedScreenOpenMainActivityIntent

/** Runs [block]; a view gone meanwhile only loses that step. */
internal inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: IllegalStateException) {
    }
}
