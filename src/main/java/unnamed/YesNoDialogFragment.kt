/*
 * Shows a confirmation dialog whose title, description and button labels travel in the fragment
 * arguments that newInstance builds. onCreateView reads those arguments and inflates either the
 * side-by-side or the stacked layout. It then binds the views before filling them. Yes, no and
 * cancel events go to an optional listener set through setListener, and every such event ends with
 * the dialog closing. show(activity) guards against double display and against committing after
 * state is saved, and it replaces any earlier dialog that uses the same tag.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R

class YesNoDialogFragment : DialogFragment() {
    companion object {
        /**
         * Set to true on every save, so an instance re-created from saved state dismisses itself
         * in onCreate; the listener field is never saved, so such an instance would have no
         * listener.
         */
        private const val SHOULD_DISMISS_KEY = "should_dismiss"
        private const val titleKey = "ak_title"
        private const val descriptionKey = "ak_description"
        private const val yesTextKey = "ak_yes_text"
        private const val noTextKey = "ak_no_text"
        private const val verticalButtonsOrientationKey = "ak_vertical_buttons_orientation"

        /**
         * A null noText hides the no button, and a true verticalButtonsOrientation picks the
         * stacked layout. For example, newInstance("Delete?", "Gone for good", "Yes", null) shows
         * a single button.
         */
        fun newInstance(
            title: String,
            description: String,
            yesText: String,
            noText: String?,
            verticalButtonsOrientation: Boolean = false
        ): YesNoDialogFragment {
            val bundle = Bundle().apply {
                putString(titleKey, title)
                putString(descriptionKey, description)
                putString(yesTextKey, yesText)
                putString(noTextKey, noText)
                putBoolean(verticalButtonsOrientationKey, verticalButtonsOrientation)
            }
            return YesNoDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SHOULD_DISMISS_KEY, true)
        super.onSaveInstanceState(outState)
    }

    private lateinit var titleView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var yesButton: LetrasButton
    private lateinit var noButton: LetrasButton

    private var listener: YesNoListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE with theme 0 removes the title area and keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Only a non-null saved state that carries the flag dismisses; a first creation has null
        // state and carries on.
        if (savedInstanceState != null && savedInstanceState.getBoolean(SHOULD_DISMISS_KEY, false)) {
            dismiss()
        }
    }

    interface YesNoListener {
        fun onYesClick()
        fun onNoClick()
        fun onCancel()
    }

    /**
     * Only onNoClick gets an empty default; subclasses must still implement onYesClick and
     * onCancel.
     */
    abstract class YesNoListenerAdapter : YesNoListener {
        override fun onNoClick() {}
    }

    fun setListener(listener: YesNoListener?) {
        this.listener = listener
    }

    /**
     * Returns early if this instance is already added or if the activity's fragment manager has
     * saved its state, because committing the show transaction then would throw.
     */
    fun show(activity: FragmentActivity) {
        if (isAdded)
            return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) {
            return
        }

        val ft = fragmentManager.beginTransaction()
        // Any dialog already shown under this tag is removed in the same transaction, so only one
        // is visible under the tag. The transaction also goes on the back stack, so Back pops it.
        val prev = fragmentManager.findFragmentByTag("yes_or_no_pop_up_tag")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack("yes_or_no_pop_up_tag")
        show(ft, "yes_or_no_pop_up_tag")
    }

    private fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.title_view)
        descriptionTextView = rootView.findViewById(R.id.description_view)
        yesButton = rootView.findViewById(R.id.yes_button)
        noButton = rootView.findViewById(R.id.no_button)
    }

    private fun bindContent(title: String?, description: String?, yesText: String?, noText: String?) {
        titleView.text = title
        descriptionTextView.text = description
        // A null yes label keeps the button's own text, but the click listener is attached either
        // way.
        if (yesText != null) yesButton.buttonText = yesText
        yesButton.setOnClickListener { onYesClicked() }

        // Without a no label the button is set to GONE and gets no click listener.
        if (noText != null) {
            noButton.buttonText = noText
            noButton.setOnClickListener { onNoClicked() }
        } else {
            noButton.visibility = View.GONE
        }
    }

    override fun onCreateView (inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val title: String?
        val description: String?
        var yesText: String?
        var noText: String?
        val rootView: View

        // Without arguments no view is created; instances made by newInstance always have
        // arguments.
        val bundle = arguments ?: return null

        title = bundle.getString(titleKey)
        description = bundle.getString(descriptionKey)
        yesText = bundle.getString(yesTextKey)
        noText = bundle.getString(noTextKey)

        val verticalStackedButtons =
            bundle.getBoolean(verticalButtonsOrientationKey)

        // false, the default, selects yes_no_dialog and true selects
        // yes_no_dialog_vertical_buttons.
        rootView = if (!verticalStackedButtons) {
            inflater.inflate(R.layout.yes_no_dialog, container, false)
        } else {
            inflater.inflate(R.layout.yes_no_dialog_vertical_buttons, container, false)
        }

        // Must run before bindContent, which writes through the lateinit view fields.
        bindViews(rootView)

        bindContent(title, description, yesText, noText)

        return rootView
    }

    /**
     * The listener runs before dismiss; with no listener set, the click only closes the dialog.
     */
    private fun onYesClicked() {
        listener?.onYesClick()
        dismiss()
    }

    private fun onNoClicked() {
        listener?.onNoClick()
        dismiss()
    }

    /**
     * Back press or an outside touch reports onCancel, not onNoClick.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onCancel()
        super.onCancel(dialog)
    }
}
