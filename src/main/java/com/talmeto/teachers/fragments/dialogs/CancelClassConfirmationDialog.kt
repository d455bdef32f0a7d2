/*
 * Shows a confirmation dialog for cancelling a class, filling its texts from navigation arguments
 * and reporting the user's choice as a fragment result. Each of the three outcomes posts a
 * single-event-wrapped Result under the same RESULT_KEY: positive click posts Confirmed, negative
 * click posts Denied and cancelling posts Canceled. A listener registered for that key therefore
 * learns which one happened.
 */
package com.talmeto.teachers.fragments.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.annotation.Keep
import androidx.navigation.fragment.navArgs

import kotlinx.parcelize.Parcelize

import unnamed.CancelClassConfirmationDialogArgs
import unnamed.SingleEventWrapper

class CancelClassConfirmationDialog: ActionDialogFragment() {
    
    private val args by navArgs<CancelClassConfirmationDialogArgs>()
    
    companion object {
        const val RESULT_KEY = "cancel_class_confirmation_result_key"
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(args.title)
        // Only the description goes through parseHtml, so markup in it is rendered while the title
        // and button texts are shown as given.
        setDescription(parseHtml(args.description))
        setPositiveText(args.positiveText)
        setNegativeText(args.negativeText)
    }
    
    override fun onPositiveClick(view: View) {
        super.onPositiveClick(view)
        setFragmentResult(RESULT_KEY, SingleEventWrapper(Result.Confirmed))
    }

    override fun onNegativeClick(view: View) {
        super.onNegativeClick(view)
        setFragmentResult(RESULT_KEY, SingleEventWrapper(Result.Denied))
    }

    override fun onDialogCancelled(dialog: DialogInterface) {
        super.onDialogCancelled(dialog)
        setFragmentResult(RESULT_KEY, SingleEventWrapper(Result.Canceled))
    }

    @Keep
    sealed class Result: Parcelable {
        @Keep
        @Parcelize
        object Confirmed: Result()

        @Keep
        @Parcelize
        object Denied: Result()

        @Keep
        @Parcelize
        object Canceled: Result()
    }
}
