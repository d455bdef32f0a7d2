/*
 * Builds the navigation directions for the class-cancellation confirmation dialog. Its four
 * display strings are carried as Bundle arguments under fixed keys.
 */
package com.talmeto.teachers.teachers.cancellation.fragments

import android.os.Bundle
import com.talmeto.teachers.R
import androidx.navigation.NavDirections

class CancellationDialogArgs {

    companion object ArgsFactory {
        /**
         * Wraps the four strings in ToCancelClassConfirmationDialog.
         */
        fun create(title: String, description: String, positiveText: String, negativeText: String): NavDirections {
            return ToCancelClassConfirmationDialog(title, description, positiveText, negativeText)
        }
    }

    data class ToCancelClassConfirmationDialog(
        val title: String,
        val description: String,
        val positiveText: String,
        val negativeText: String
    ) : NavDirections {
        override val actionId: Int = R.id.toCancelClassConfirmationDialog

        /**
         * A new Bundle is built on every read. The receiving dialog must read these same four
         * keys.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putString("positiveText", positiveText)
                putString("negativeText", negativeText)
            }
    }
}
