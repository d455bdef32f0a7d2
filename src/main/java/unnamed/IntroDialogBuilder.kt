package unnamed

import android.content.Context
import com.talmeto.teachers.fragments.dialogs.ConfirmationPopUpDialog

/**
 * Turns IntroDialogData into a ConfirmationPopUpDialog config. The title and button text are
 * resolved through the given context, while the description is passed in as a ready string.
 */
class IntroDialogBuilder {

    /**
     * Build the intro dialog.
     * @param context app context.
     * @param data data to populate dialog.
     * @return built dialog.
     */
    fun buildIntroDialog(
        context: Context,
        data: IntroDialogData
    ): ConfirmationPopUpDialog.Navigator =
        ConfirmationPopUpDialog.Navigator.Builder()
            .setImageResId(data.imageResId)
            .setTitle(context, data.titleResId)
            .setActionButtonTextResId(context, data.actionButtonTextResId)
            .setDescription(data.description, true)
            .build()

    /**
     * Data to populate the dialog.
     * @param imageResId image id for the dialog.
     * @param titleResId title id for the dialog.
     * @param description description for the dialog.
     * @param actionButtonTextResId text id for the action button.
     */
    data class IntroDialogData(
        val imageResId: Int,
        val titleResId: Int,
        val description: String,
        val actionButtonTextResId: Int,
    )
}
