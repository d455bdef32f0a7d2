/*
 * Shows a one-button notice that a payment failed. Its text is set when the activity is created,
 * and the negative text is set to null; any negative click throws.
 */
package com.talmeto.teachers.teachers.payment.dialogs

import android.os.Bundle
import android.view.View
import com.talmeto.teachers.fragments.dialogs.ActionDialogFragment
import unnamed.StringRes

class PaymentFailedDialog: ActionDialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(StringRes.payment_failed_dialog_title))
        setDescription(getString(StringRes.payment_failed_dialog_description))
        setPositiveText(getString(StringRes.payment_failed_dialog_dismiss))
        // Null negative text goes with the throwing onNegativeClick below; only the dismiss button
        // is meant to act.
        setNegativeText(null)
    }

    /**
     * error() throws IllegalStateException, so a reachable negative button crashes instead of
     * being silently ignored.
     */
    override fun onNegativeClick(view: View) {
        // not used
        error("This dialog should not have a negative button visible")
    }
}
