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
     * Valid only after k1 has inflated the binding and before n1 clears it. Any access outside
     * that window throws NullPointerException.
     */
    val binding: ConfirmDialogBinding
        get() = _binding!!

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    fun setTitle(title: Int) {
        setTitle(E0(title))
    }

    fun setMessage(message: CharSequence?) {
        binding.message.text = message
    }

    fun setMessage(message: Int) {
        setMessage(E0(message))
    }

    fun setPositiveButtonText(text: String) {
        binding.positiveButton.setStandardAndDisabledText(text)
    }

    fun setPositiveButtonText(text: Int) {
        setPositiveButtonText(E0(text))
    }

    fun setNegativeButtonText(text: String?) {
        text?.let {
            binding.negativeButton.setStandardAndDisabledText(it)
        }
        // Null or blank text hides the button. A blank string is still applied to the button
        // before it is hidden.
        binding.negativeButton.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
    }

    fun setNegativeButtonText(text: Int) {
        setNegativeButtonText(E0(text))
    }

    final override fun k1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with Theme_Cosmos layered over the inflater's context, so this layout always
        // uses that theme.
        _binding = ConfirmDialogBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.Theme_Cosmos)),
            container,
            false
        )
        return binding.root
    }

    override fun F1(view: View, savedInstanceState: Bundle?) {
        binding.positiveButton.setOnClickListener(this::onPositiveButtonClick)
        binding.negativeButton.setOnClickListener(this::onNegativeButtonClick)
    }

    /**
     * The context passed here must implement DialogResultListener. Otherwise this throws a
     * ClassCastException naming the context.
     */
    override fun d1(context: Context) {
        super.d1(context)

        try {
            listener = context as DialogResultListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogResultListener")
        }
    }

    override fun n1() {
        super.n1()
        // Releases the view binding. Later use of binding throws.
        _binding = null
    }

    open fun onPositiveButtonClick(v: View) {
        // The listener is notified before N2 is called.
        listener?.onPositiveClicked()
        N2()
    }

    open fun onNegativeButtonClick(v: View) {
        listener?.onNegativeClicked()
        N2()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling reports onDismissed through onDialogCanceled before the base handling runs.
        // Overrides must call super to keep that.
        onDialogCanceled(dialog)
        super.onCancel(dialog)
    }

    open fun onDialogCanceled(dialog: DialogInterface) {
        listener?.onDismissed()
    }

    override fun p1(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.p1(savedInstanceState)
        // Applies Theme_Cosmos to the inflater returned from here as well.
        return inflater.cloneInContext(vf1(b0(), R.style.Theme_Cosmos))
    }
}
