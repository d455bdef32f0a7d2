/*
 * Shows a snack bar whose body is an inflated layout with a message and an optional action button.
 * Shown, action and dismissal events go to an optional callback. The helper holds one snack bar at
 * a time. show dismisses the previous one first, and both show and dismiss lock on the helper.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.fennenex.player.letras.R

open class SnackBarHelper {

    /**
     * Listener that is notified of changes of the snack bar state.
     */
    interface Callback {
        fun onShown(snackBar: SnackBarHelper?)
        fun onAction(snackBar: SnackBarHelper?): Boolean
        fun onDismissed(snackBar: SnackBarHelper?)
    }

    private var snackbar: Snackbar? = null
    var callback: Callback? = null

    private fun onActionClick(
        view: View
    ) {
        // The snack bar is dismissed when there is no callback or when onAction returns true. A
        // false return keeps it visible.
        val interceptAction = (callback != null) && !callback!!.onAction(this)
        if (!interceptAction) dismiss()
    }

    fun show(anchorView: View, messageText: String, action: String?, duration: Int) {
        synchronized(this) {
            // This reports onDismissed for the snack bar being replaced, if there is one. The lock
            // is reentrant, so this nested call does not block.
            dismiss()
            val contentView =
                View.inflate(
                    anchorView.context,
                    R.layout.snack_bar_letras,
                    null
                )
            val messageView = contentView.findViewById<TextView>(R.id.message)
            val actionButton = contentView.findViewById<TextView>(R.id.action_button)
            messageView.text = messageText
            // With a null or empty action, the button keeps its layout visibility and gets no
            // click listener.
            if (action != null && action.isNotEmpty()) {
                actionButton.text = action
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener { onActionClick(it) }
            }

            // The text is empty because the message comes from the inflated content.
            val s: Snackbar = Snackbar.make(anchorView, "", duration)
            s.addCallback(object :
                Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    // A manual dismiss is already reported by dismiss().
                    if (event != Snackbar.Callback.DISMISS_EVENT_MANUAL && callback != null) {
                        callback!!.onDismissed(this@SnackBarHelper)
                    }
                }

                override fun onShown(snackbar: Snackbar?) {
                    if (callback != null) {
                        callback!!.onShown(this@SnackBarHelper)
                    }
                }
            })

            // The default children and padding are removed, so only the inflated layout shows
            // inside the snack bar.
            val layout = s.view as ViewGroup
            layout.setPadding(0, 0, 0, 0)
            layout.removeAllViews()
            layout.addView(contentView)
            s.show()
            snackbar = s
        }
    }

    fun dismiss() {
        synchronized(this) {
            if (snackbar != null) {
                snackbar!!.dismiss()
                // Clearing the field makes a second dismiss call do nothing and report nothing.
                snackbar = null
                if (callback != null) {
                    callback!!.onDismissed(this)
                }
            }
        }
    }
}
