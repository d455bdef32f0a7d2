/*
 * Shows a long snackbar announcing a deleted comment, with an undo action that calls
 * undoButtonAction; its dismissal callback decides whether onSnackBarDismissed runs.
 */
package unnamed

import android.view.View

import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar

fun showUndoSnackbar(
    view: View,
    onSnackBarDismissed: () -> Unit,
    undoButtonAction: () -> Unit
) {
    CosmosSnackbar.makeWithAction(
        view,
        R.string.comment_deleted,
        CosmosSnackbar.Duration.LONG,
        R.string.comment_undo,
        { undoButtonAction() }
    ).setCallback(object : CosmosSnackbar.Callback() {
        override fun onDismissed(snackbar: CosmosSnackbar, event: Int) {
            super.onDismissed(snackbar, event)
            // 1 = dismissed by the undo action
            if (event != 1) {
                onSnackBarDismissed()
            }
        }
    }).show()
}
