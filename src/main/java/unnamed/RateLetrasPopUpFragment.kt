/*
 * Shows the rate prompt as a DialogFragment whose AlertDialog has three buttons, each forwarding
 * to the Listener, while a back press or an outside tap reaches the listener through onCancel.
 * showIn adds the fragment under a fixed tag, and that tag is how a second copy is refused. The
 * listener must be set with setListener; until then every answer does nothing.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fennenex.player.letras.R

/**
 * The rate-the-app popup: rate in the store, send a suggestion, or not now; tapping outside cancels.
 * Its [Listener] (RateLetrasPopUpPresenter) decides what each answer does.
 */
class RateLetrasPopUpFragment : DialogFragment() {

    interface Listener {
        fun onRateLetras(popUpFragment: RateLetrasPopUpFragment)
        fun onRejected(popUpFragment: RateLetrasPopUpFragment)
        fun onSendSuggestion(popUpFragment: RateLetrasPopUpFragment)
        fun onCancel(popUpFragment: RateLetrasPopUpFragment)
    }

    /**
     * Kept only in memory. After the system recreates the fragment it is null until it is set
     * again, and every answer is ignored until then.
     */
    private var listener: Listener? = null

    val hostActivity: Activity?
        get() = activity

    val hostContext: Context?
        get() = context

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Shows the popup unless it is already showing or the screen's state is saved; returns whether it did. */
    fun showIn(fragmentManager: FragmentManager): Boolean {
        // Showing after the state is saved would make the commit throw. The tag check stops a
        // second popup while one is already added.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return false
        show(fragmentManager, TAG)
        return true
    }

    /**
     * A button dismisses the dialog without cancelling it, so onCancel is not also called for that
     * answer.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_popup_title)
            .setMessage(R.string.rate_popup_message)
            .setPositiveButton(R.string.rate_popup_rate) { _, _ -> listener?.onRateLetras(this) }
            .setNeutralButton(R.string.rate_popup_suggestion) { _, _ -> listener?.onSendSuggestion(this) }
            .setNegativeButton(R.string.rate_popup_reject) { _, _ -> listener?.onRejected(this) }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel(this)
    }

    companion object {
        private const val TAG = "rate_letras_popup"
        private const val ARG_TALL_LAYOUT = "ak_tall_layout"

        fun newInstance(isTallLayout: Boolean) = RateLetrasPopUpFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_TALL_LAYOUT, isTallLayout) }
        }
    }
}
