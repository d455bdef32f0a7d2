/*
 * Rebuilds the cancel-class confirmation dialog's four texts from its navigation bundle and
 * requires every one of them.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The texts of the cancel-class confirmation dialog, under the keys CancellationDialogArgs writes. */
data class CancelClassConfirmationDialogArgs(
    val title: String,
    val description: String,
    val positiveText: String,
    val negativeText: String
) : NavArgs {
    companion object {
        /**
         * The texts are checked in the order title, description, positiveText, negativeText, and
         * the first missing one throws IllegalArgumentException with its key. A key stored with a
         * null value fails the same way, because getString returns null for it.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CancelClassConfirmationDialogArgs(
            requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" },
            requireNotNull(bundle.getString("description")) { "Required argument \"description\" is missing" },
            requireNotNull(bundle.getString("positiveText")) { "Required argument \"positiveText\" is missing" },
            requireNotNull(bundle.getString("negativeText")) { "Required argument \"negativeText\" is missing" }
        )
    }
}
