/*
 * Asks the user to confirm removing a card and reports the choice as a fragment result under
 * RESULT_REQUEST_KEY. The four texts are set once the activity is created. Each of the three ways
 * out (positive button, negative button, cancelling the dialog) posts its own Result object
 * wrapped in SingleEventWrapper.
 */
package com.talmeto.teachers.teachers.payment.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.talmeto.teachers.fragments.dialogs.ActionDialogFragment
import kotlinx.parcelize.Parcelize
import unnamed.SingleEventWrapper
import unnamed.StringRes

class ConfirmCardRemovalDialog : ActionDialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(StringRes.remove_card_dialog_title))
        setDescription(getString(StringRes.remove_card_dialog_description))
        setPositiveText(getString(StringRes.remove_card_dialog_delete))
        setNegativeText(getString(StringRes.remove_card_dialog_cancel))
    }

    override fun onNegativeClick(view: View) {
        super.onNegativeClick(view)
        setFragmentResult(RESULT_REQUEST_KEY, SingleEventWrapper(Result.Denied))
    }

    override fun onPositiveClick(view: View) {
        super.onPositiveClick(view)
        setFragmentResult(RESULT_REQUEST_KEY, SingleEventWrapper(Result.Confirmed))
    }

    /**
     * Cancelling means closing the dialog without pressing either button; it reports Canceled,
     * which a listener can tell apart from the Denied sent by the negative button.
     */
    override fun onDialogCancelled(dialog: DialogInterface) {
        super.onDialogCancelled(dialog)
        setFragmentResult(RESULT_REQUEST_KEY, SingleEventWrapper(Result.Canceled))
    }

    /**
     * Result is Parcelable so it can travel inside the posted fragment result.
     */
    @Parcelize
    sealed class Result: Parcelable {
        object Denied: Result()
        object Confirmed: Result()
        object Canceled: Result()
    }

    companion object {
        /**
         * Listeners must register with this exact key to receive the Result.
         */
        const val RESULT_REQUEST_KEY = "remove_card_key"
    }
}
