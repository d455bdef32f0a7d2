/*
 * Shows a confirmation dialog in the Theme_Cosmos theme. The title, description and button texts
 * come from resource IDs, and positive, negative and cancel are each reported to a
 * LifecycleListener2 before the dialog dismisses. The view binding exists only between
 * onCreateView and onDestroyView. onCreateView must therefore run before onViewCreated wires the
 * buttons.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base class for a confirmation dialog template.
 */
open class ConfirmationDialogFragment(
    private val titleResId: Int,
    private val descriptionResId: Int,
    private val positiveButtonTextResId: Int,
    private val negativeButtonTextResId: Int,
    private val dialogResult: LifecycleListener2
) : BaseDialogFragment() {
    // Elements of the dialog
    private var _binding: ConfirmationDialogBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Relies on _binding already being set by onCreateView. The method references receive the
     * clicked View.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the click on the buttons
        binding.positiveButton.setOnClickListener(::onPositiveClick)
        binding.negativeButton.setOnClickListener(::onNegativeClick)
    }

    /**
     * An override that skips dismiss leaves the dialog on screen.
     */
    open fun onNegativeClick(view: View) {
        dialogResult.onNegative()
        dismiss()
    }

    open fun onPositiveClick(view: View) {
        dialogResult.onPositive()
        dismiss()
    }

    /**
     * Reached through onCancel. It reports onCancel to the listener and then dismisses.
     */
    open fun onDismissedByUser(dialog: DialogInterface) {
        dialogResult.onCancel()
        dismiss()
    }

    /**
     * Final, so subclasses can change texts and handlers but not the layout. The inflater is
     * cloned into a Theme_Cosmos context so the inflated views take that theme whatever the host's
     * theme.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.Theme_Cosmos))
        _binding = ConfirmationDialogBinding.inflate(newInflater, container, false)


        // Sets the texts on the components
        binding.title.text = getString(titleResId)
        binding.description.text = getString(descriptionResId)
        binding.positiveButton.text = getString(positiveButtonTextResId)
        binding.negativeButton.text = getString(negativeButtonTextResId)

        return binding.root
    }

    /**
     * Clears the binding after the view is destroyed, so the fragment keeps no reference to views
     * it no longer shows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The listener is notified before the superclass handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismissedByUser(dialog)
        super.onCancel(dialog)
    }

    /**
     * Wraps the dialog's own inflater in Theme_Cosmos through ThemeContextWrapper. onCreateView
     * wraps the inflater it receives a second time.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ThemeContextWrapper(context, R.style.Theme_Cosmos))
    }
}
