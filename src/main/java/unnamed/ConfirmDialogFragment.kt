/*
 * Base dialog that shows a title, a message and up to two buttons from an inflated binding, and
 * reports clicks and cancels to its host. The host context must implement DialogResultListener,
 * which onAttach checks. The binding exists only between onCreateView and onDestroyView, so the
 * setters work only in that window, such as from onViewCreated in a subclass. Positive and
 * negative clicks notify the listener and then dismiss; a cancel reaches onDismissed through
 * onDialogCanceled.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ConfirmDialogFragment : BaseDialogFragment() {
    interface DialogResultListener {
        fun onPositiveClicked()
        fun onDismissed()
        fun onNegativeClicked()
    }

    private var _binding: ConfirmDialogBinding? = null
    private var listener: DialogResultListener? = null

    /**
     * Valid only after onCreateView has inflated the binding and before onDestroyView clears it. Any access outside
     * that window throws NullPointerException.
     */
    val binding: ConfirmDialogBinding
        get() = _binding!!

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    /**
     * Resource overloads resolve the string with getString, which needs the fragment attached to a
     * context.
     */
    fun setTitle(title: Int) {
        setTitle(getString(title))
    }

    fun setMessage(message: CharSequence?) {
        binding.message.text = message
    }

    fun setMessage(message: Int) {
        setMessage(getString(message))
    }

    fun setPositiveButtonText(text: String) {
        binding.positiveButton.setStandardAndDisabledText(text)
    }

    fun setPositiveButtonText(text: Int) {
        setPositiveButtonText(getString(text))
    }

    fun setNegativeButtonText(text: String?) {
        text?.let {
            binding.negativeButton.setStandardAndDisabledText(it)
        }
        // A null or blank text hides the button; a blank non-null text is still set before the
        // button is hidden.
        binding.negativeButton.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
    }

    fun setNegativeButtonText(text: Int) {
        setNegativeButtonText(getString(text))
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is re-themed with Theme_Cosmos, so the layout gets that theme whatever the
        // host's theme is.
        _binding = ConfirmDialogBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.Theme_Cosmos)),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.positiveButton.setOnClickListener(this::onPositiveButtonClick)
        binding.negativeButton.setOnClickListener(this::onNegativeButtonClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The cast throws when the host does not implement the interface; the exception is
            // rethrown with a message naming the context.
            listener = context as DialogResultListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogResultListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun onPositiveButtonClick(v: View) {
        // The listener is notified before the dialog is dismissed.
        listener?.onPositiveClicked()
        dismiss()
    }

    open fun onNegativeButtonClick(v: View) {
        // As with the positive button, the listener hears the click before the dialog is
        // dismissed.
        listener?.onNegativeClicked()
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The subclass hook runs before the base class handles the cancel.
        onDialogCanceled(dialog)
        super.onCancel(dialog)
    }

    open fun onDialogCanceled(dialog: DialogInterface) {
        listener?.onDismissed()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_Cosmos))
    }
}
