/*
 * Holds a confirmation dialog's arguments and rebuilds them from a navigation Bundle. fromBundle
 * checks the required keys in a fixed order: title, description, actionButtonText, then
 * imageResId. It throws IllegalArgumentException at the first key that is missing, or at a string
 * key whose stored value is null. Each of the three HTML flags defaults to false when its key is
 * absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The flag defaults match fromBundle, so building the object directly and reading it from a bundle
 * with no flag keys give equal results.
 */
internal data class ConfirmationPopUpDialogArgs(
    val title: String,
    val description: String,
    val actionButtonText: String,
    val imageResId: Int,
    val spanTitleToHtml: Boolean = false,
    val spanDescriptionToHtml: Boolean = false,
    val spanActionButtonTextToHtml: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationPopUpDialogArgs {
            // The class loader is set before any value is read, so stored values are unpacked with
            // this class's loader.
            bundle.setClassLoader(ConfirmationPopUpDialogArgs::class.java.classLoader)
            // For example, a bundle holding only title and imageResId fails on description,
            // because description is the first missing key in the check order. A missing
            // imageResId would not be reported at that point.
            return if (bundle.containsKey("title")) {
                val title: String = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                // Each flag is read next to its string, and only when its key exists. An absent
                // flag never causes an error.
                val spanTitleToHtml: Boolean = if (bundle.containsKey("spanTitleToHtml")) bundle.getBoolean("spanTitleToHtml") else false
                if (bundle.containsKey("description")) {
                    val description: String = bundle.getString("description") ?: throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
                    val spanDescriptionToHtml: Boolean = if (bundle.containsKey("spanDescriptionToHtml")) bundle.getBoolean("spanDescriptionToHtml") else false
                    if (bundle.containsKey("actionButtonText")) {
                        val actionButtonText: String = bundle.getString("actionButtonText") ?: throw IllegalArgumentException("Argument \"actionButtonText\" is marked as non-null but was passed a null value.")
                        val spanActionButtonTextToHtml: Boolean = if (bundle.containsKey("spanActionButtonTextToHtml")) bundle.getBoolean("spanActionButtonTextToHtml") else false
                        if (bundle.containsKey("imageResId")) {
                            // The key check matters because Bundle.getInt returns 0 for an absent
                            // key, which would otherwise pass without an error.
                            val imageResId: Int = bundle.getInt("imageResId")
                            // The arguments are positional, so their order must match the
                            // constructor's declaration order. Here the flags come after
                            // imageResId.
                            ConfirmationPopUpDialogArgs(
                                title,
                                description,
                                actionButtonText,
                                imageResId,
                                spanTitleToHtml,
                                spanDescriptionToHtml,
                                spanActionButtonTextToHtml
                            )
                        } else {
                            throw IllegalArgumentException("Required argument \"imageResId\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"actionButtonText\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
