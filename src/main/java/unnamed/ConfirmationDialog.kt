/*
 * Fills the shared confirm dialog with the four string resources given at construction, once its
 * view exists. It reports each outcome to the listener. The positive button calls onConfirm and
 * then dismisses, and the negative button calls onCancel and then dismisses. A cancel that comes
 * from outside the buttons calls onDismiss only.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

/** A confirm dialog (ConfirmDialogFragment's layout) with its own texts, reporting to its own listener. */
open class ConfirmationDialog(
    private val titleRes: Int,
    private val messageRes: Int,
    private val positiveRes: Int,
    private val negativeRes: Int,
    private val actionListener: DialogActionListener
) : ConfirmDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(titleRes)
        // A messageRes of 0 means no message, so the message view keeps what the layout gives it.
        if (messageRes != 0) setMessage(messageRes)
        setPositiveButtonText(positiveRes)
        setNegativeButtonText(negativeRes)
    }

    override fun onPositiveButtonClick(v: View) {
        actionListener.onConfirm()
        dismiss()
    }

    override fun onNegativeButtonClick(v: View) {
        actionListener.onCancel()
        dismiss()
    }

    override fun onDialogCanceled(dialog: DialogInterface) {
        actionListener.onDismiss()
    }
}
