package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The players-integration popup of the main screen: a title, a description and one button. The
 * connection popup's button opens the notification-access settings that let the app follow other
 * players; the informative one only closes. The hosting activity, a [PopupListener], is told when it
 * shows.
 */
class IntegrationPopup : DialogFragment() {

    interface PopupListener {
        fun onPopupShown(shouldHide: Boolean)
    }

    private var title: String? = null
    private var description: String? = null
    private var buttonText: String? = null
    private var autoDismiss = false
    private var informationOnly = false

    fun setTitle(title: String) { this.title = title }

    fun setDescription(description: String) { this.description = description }

    fun setButtonText(buttonText: String) { this.buttonText = buttonText }

    fun setClosable(closable: Boolean) { isCancelable = closable }

    /** The button closes the popup after opening the settings. */
    fun setAutoDismiss() { autoDismiss = true }

    /** The popup only informs: its button closes it. */
    fun dismissInformation() { informationOnly = true }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = description })
            addView(Button(context).apply {
                text = buttonText
                gravity = Gravity.CENTER
                setOnClickListener { onButtonClicked() }
            })
        }
        return AlertDialog.Builder(context).setTitle(title).setView(content).create()
    }

    override fun onStart() {
        super.onStart()
        (activity as? PopupListener)?.onPopupShown(informationOnly)
    }

    private fun onButtonClicked() {
        if (!informationOnly) {
            startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            if (!autoDismiss) return
        }
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "integration_popup"

        fun create() = IntegrationPopup()
    }
}
