/*
 * A confirmation dialog for booking a regular class, booking a trial class or rescheduling a
 * class, chosen by the class type passed in its navigation arguments. When the activity is
 * created, it sets the title and button labels for that type, then builds an HTML description from
 * the class's start date-time. Each way the dialog can close publishes a Result under one shared
 * key, wrapped in SingleEventWrapper. The three closings are confirm, deny and cancel. Every
 * Result carries the same ClassTime it was opened with, so the listener knows which slot the
 * answer refers to.
 */
package com.talmeto.teachers.teachers.classScheduler.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.view.View
import androidx.navigation.fragment.navArgs
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ClassTypeEnum
import com.talmeto.teachers.fragments.dialogs.ActionDialogFragment
import kotlinx.parcelize.Parcelize
import unnamed.ConfirmClassSchedulingDialogArgs
import unnamed.DateFormatter
import unnamed.DateStyle
import unnamed.R
import unnamed.SingleEventWrapper
import unnamed.exhaustive

class ConfirmClassSchedulingDialog : ActionDialogFragment() {
    /**
     * Lazily reads the arguments on first access, so it must not be touched before the fragment
     * has its arguments bundle.
     */
    private val navArgs: ConfirmClassSchedulingDialogArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The DEFAULT and RESCHEDULED branches share the cancel label; only TRIAL uses its own
        // negative wording.
        when(navArgs.classType) {
            ClassTypeEnum.DEFAULT -> {
                setTitle(R.string.are_you_sure_text)
                setNegativeText(R.string.remove_card_dialog_cancel)
                setPositiveText(R.string.yes_book_text)
            }
            ClassTypeEnum.TRIAL -> {
                setTitle(R.string.book_a_trial_text)
                setNegativeText(R.string.i_dont_want_text)
                setPositiveText(R.string.i_want_it_text)
            }
            ClassTypeEnum.RESCHEDULED -> {
                setTitle(R.string.reschedule_class)
                setNegativeText(R.string.remove_card_dialog_cancel)
                setPositiveText(R.string.yes_reschedule)
            }
        }
        // Runs after the type-specific labels so the description is set on the same created
        // dialog.
        setDescription(buildConfirmationMessage())
    }

    override fun onPositiveClick(view: View) {
        super.onPositiveClick(view)
        // Confirmed is published after the base click handling, under the same key as the other
        // two outcomes.
        setFragmentResult(
            CONFIRM_CLASS_SCHEDULING_RESULT_KEY,
            SingleEventWrapper(Result.Confirmed(navArgs.classTime))
        )
    }

    override fun onNegativeClick(view: View) {
        super.onNegativeClick(view)
        setFragmentResult(
            CONFIRM_CLASS_SCHEDULING_RESULT_KEY,
            SingleEventWrapper(Result.Denied(navArgs.classTime))
        )
    }

    /**
     * Covers dismissal without either button, for example back or an outside tap, reported as
     * Canceled rather than Denied.
     */
    override fun onDialogCancelled(dialog: DialogInterface) {
        super.onDialogCancelled(dialog)
        setFragmentResult(
            CONFIRM_CLASS_SCHEDULING_RESULT_KEY,
            SingleEventWrapper(Result.Canceled(navArgs.classTime))
        )
    }

    private fun buildConfirmationMessage(): Spanned {
        // Date part of the start date-time, passed as the first format argument of every message
        // string.
        val startDateFormatted = DateFormatter.format(
            navArgs.classTime.timePeriod.startDateTime,
            resources,
            DateStyle.Date.pattern
        )
        // Formats the class's start date-time with the time pattern; this is the second format
        // argument.
        val endDateFormatted = DateFormatter.format(
            navArgs.classTime.timePeriod.startDateTime,
            resources,
            DateStyle.Time.pattern
        )
        val message = when(navArgs.classType) {
            ClassTypeEnum.DEFAULT -> {
                getString(
                    R.string.you_are_booking_class,
                    startDateFormatted,
                    endDateFormatted
                )
            }
            ClassTypeEnum.RESCHEDULED -> {
                getString(
                    R.string.you_are_rescheduling_class,
                    startDateFormatted,
                    endDateFormatted
                )
            }
            else -> {
                getString(
                    R.string.you_are_booking_trial_class,
                    startDateFormatted,
                    endDateFormatted
                )
            }
        }.exhaustive

        // The message strings contain markup, so the result is a Spanned rather than plain text.
        return parseHtml(message)
    }

    sealed class Result : Parcelable {
        @Parcelize
        class Canceled(val classTime: ClassTime) : Result()
        @Parcelize
        class Confirmed(val classTime: ClassTime) : Result()
        @Parcelize
        class Denied(val classTime: ClassTime) : Result()
    }

    companion object {
        /**
         * The listening fragment must register for results under this exact key.
         */
        const val CONFIRM_CLASS_SCHEDULING_RESULT_KEY = "confirm_class_scheduling_result_key"
    }
}
