package com.talmeto.teachers.teachers.cancellation.fragments

import android.os.Bundle
import com.talmeto.teachers.R
import unnamed.SavedStateSource

class CancellationDialogArgs {

    companion object ArgsFactory {
        fun create(title: String, description: String, positiveText: String, negativeText: String): SavedStateSource {
            return ToCancelClassConfirmationDialog(title, description, positiveText, negativeText)
        }
    }

    data class ToCancelClassConfirmationDialog(
        val title: String,
        val description: String,
        val positiveText: String,
        val negativeText: String
    ) : SavedStateSource {
        /**
         * Identifies the confirmation dialog destination that these arguments belong to.
         */
        override fun getId(): Int = R.id.toCancelClassConfirmationDialog

        /**
         * The keys are the property names, so the reading side must use the same strings.
         */
        override fun saveState(): Bundle {
            return Bundle().apply {
                putString("title", title)
                putString("description", description)
                putString("positiveText", positiveText)
                putString("negativeText", negativeText)
            }
        }
    }
}
