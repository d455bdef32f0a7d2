package com.talmeto.teachers.teachers.payment.dialogs

import android.os.Bundle
import android.view.View
import com.talmeto.teachers.fragments.dialogs.ActionDialogFragment
import unnamed.StringRes

class PaymentFailedDialog: ActionDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(StringRes.payment_failed_dialog_title)
        description = getString(StringRes.payment_failed_dialog_description)
        positiveText = getString(StringRes.payment_failed_dialog_dismiss)
        // Null negative text means only the positive button is expected.
        negativeText = null
    }

    /**
     * A negative click here throws IllegalStateException rather than quietly dismissing.
     */
    override fun onNegativeClick(view: View) {
        // not used
        error("This dialog should not have a negative button visible")
    }
}
