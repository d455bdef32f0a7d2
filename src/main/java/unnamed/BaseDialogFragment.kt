/*
 * Base dialog fragment that shows its own onCreateView output inside a Material alert dialog,
 * calling onViewCreated on that view before the dialog is built. The view is kept in a field and
 * returned by getView because the dialog, not a fragment container, hosts it. Views inflated here
 * use the context from withThemeWrapper and an inflater cloned into a Theme_Cosmos wrapper.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseDialogFragment : DialogFragment() {
    private var dialogView: View? = null

    companion object {}

    override fun getView(): View? {
        return dialogView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), theme)

        // The parent is null because the dialog attaches the view, not a container.
        dialogView = onCreateView(LayoutInflater.from(requireContext()), null, savedInstanceState)
        dialogView?.let { onViewCreated(it, savedInstanceState) }
        builder.setView(dialogView)
        return builder.create().apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Darkens the content behind the dialog to 72 percent.
            window?.setDimAmount(0.72f)
        }
    }

    /**
     * Returns the context for this fragment wrapped by [withThemeWrapper].
     */
    override fun getContext(): Context? {
        return super.getContext()?.withThemeWrapper()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(context, R.style.Theme_Cosmos))
    }
}
