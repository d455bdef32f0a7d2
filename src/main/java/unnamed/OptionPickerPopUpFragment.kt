package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment as BaseDialogFragment2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fennenex.player.letras.R
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Full-screen dialog listing options. Selection state lives in OptionsViewModel and the chosen id
 * goes to listener. Create instances only through Builder.
 */
class OptionPickerPopUpFragment : BaseDialogFragment2() {

    companion object

    /**
     * Set only by Builder.build and never stored in arguments, so a recreated instance has no
     * listener.
     */
    private var listener: OnOptionSelectedListener? = null

    private lateinit var rootView: View
    private lateinit var titleView: TextView
    private lateinit var optionsContainerView: ViewGroup
    private lateinit var clickBlockerView: View

    private lateinit var viewModel: OptionsViewModel

    /**
     * Holds the rows in the same order as the options, so a list index equals the option's
     * position.
     */
    private val optionViews = ArrayList<OptionPickerItemView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(OptionsViewModel::class.java)
        viewModel.title.observe(this) { data ->
            if (data == null) return@observe

            titleView.text = data
        }
        viewModel.options.observe(this) { data ->
            if (data == null) return@observe

            // Both are cleared together so indices in optionViews keep matching the positions
            // passed to selectOption.
            optionsContainerView.removeAllViews()
            optionViews.clear()

            data.forEachIndexed { index, item ->
                addOption(item, index)
            }
        }
        viewModel.selectedOption.observe(this) { data ->
            if (data == null) return@observe

            data.apply {
                optionViews.forEachIndexed { idx, view ->
                    // Select the view whose index is position, and deselect all others
                    view.setItemChecked(idx == position)
                }

                if (fromUser) {
                    // Notify the listener only when the selection comes from the user
                    listener?.onOptionSelected(optionId)
                }
            }
        }

        viewModel.navigateOutEvent.observe(this) { event ->
            if (event == null) return@observe

            // The block runs only when getContentIfNotHandled() is non-null and doNavigateOut is true.
            event.getContentIfNotHandled()?.apply {
                if (!doNavigateOut) return@apply

                // Made visible before the delayed dismissal and stays up for the whole delay.
                clickBlockerView.visibility = View.VISIBLE
                // Dismiss after the given delay
                rootView.postDelayed({
                    dismiss()
                }, delay)
            }
        }

        // These arguments come from Builder.build, which always sets the title and options. An
        // instance created any other way throws here.
        viewModel.setTitle(arguments!!.getString(Builder.BK_TITLE)!!)
        // Builder stores the options as ArrayList<OptionPickerItem>, so this unchecked cast
        // matches what was put in.
        @Suppress("UNCHECKED_CAST")
        viewModel.setOptions(arguments!!.getSerializable(Builder.BK_OPTIONS) as ArrayList<OptionPickerItem>)
        viewModel.setAutoNavigate(arguments!!.getBoolean(Builder.BK_DISMISS_ON_SELECT))
    }

    /**
     * requestFeature must come before the dialog gets its content view, which DialogFragment sets
     * only after onCreateView returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Transparent window background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Hide the dialog's title bar
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        rootView = inflater.inflate(R.layout.fragment_option_picker_pop_up, container, false)
        titleView = rootView.findViewById(R.id.title_view)
        optionsContainerView = rootView.findViewById(R.id.options_container_view)
        clickBlockerView = rootView.findViewById(R.id.click_blocker_view)

        // Taps that reach rootView rather than an option row end in navigateOut.
        rootView.setOnClickListener {
            // If the user taps anywhere else, "cancel" the operation
            viewModel.navigateOut()
        }

        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A restored instance has no listener, so it closes itself at once. The bare Dialog only
        // satisfies the non-null return type.
        return if (savedInstanceState != null) {
            // When recreated from a saved state, dismiss this instance instead of showing it again
            showsDialog = false
            dismiss()
            Dialog(requireContext())
        } else {
            val build = super.onCreateDialog(savedInstanceState)

            // Allow dismissing the dialog directly when the user taps outside of it
            build.setCanceledOnTouchOutside(true)

            build
        }
    }

    // Stretch the dialog window to cover the whole screen
    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * index is the option's position in the list. The row's initial check state comes from
     * option.isSelected.
     */
    private fun addOption(option: OptionPickerItem, index: Int) {
        val context = requireContext()

        val optionView = OptionPickerItemView(context = context)
        optionView.optionText = option.text
        optionView.setItemChecked(option.isSelected)
        optionView.radioClickListener = View.OnClickListener {
            viewModel.selectOption(option.optionId, index, true)
        }
        val iconHeight = context.resources.getDimensionPixelSize(R.dimen.option_picker_pop_up_item_view_height)
        optionsContainerView.addView(optionView, ViewGroup.LayoutParams(MATCH_PARENT, iconHeight))

        optionViews.add(optionView)
    }

    fun showIn(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val trans = fm.beginTransaction()

        // Any fragment already under this tag is removed in the same transaction, so only one
        // popup with it stays attached. The tag literal must match the one used in add.
        val prev = fm.findFragmentByTag("OptionPickerPopUpFragTag")
        if (prev != null) {
            trans.remove(prev)
        }

        trans.add(this, "OptionPickerPopUpFragTag").commit()
    }

    enum class PickerType { PLAYLIST_SORTING }

    interface OnOptionSelectedListener {
        fun onOptionSelected(optionId: Int)
    }

    /**
     * Builds a new instance of [OptionPickerPopUpFragment].
     */
    class Builder {
        private class Data(
                var title: String? = null,
                val options: ArrayList<OptionPickerItem> = ArrayList(),
                var dismissOnSelect: Boolean = false,
                var listener: WeakReference<OnOptionSelectedListener>? = null
        )

        private var data = Data()

        /**
         * Adds an option to the fragment
         * @param optionId an id for the new option
         * @param text the text of the option
         * @param isSelected the initial selection state of the option
         * @return this [Builder]
         */
        fun addOption(optionId: Int, text: String, isSelected: Boolean): Builder {
            data.options.add(
                    OptionPickerItem(
                            optionId = optionId,
                            text = text,
                            isSelected = isSelected
                    )
            )
            return this
        }

        /**
         * Sets the fragment title
         * @param title the title
         * @return this [Builder]
         */
        fun setTitle(title: String): Builder {
            data.title = title
            return this
        }

        /**
         * Sets whether the fragment should be automatically dismissed after user selects an option. Option is disabled by default.
         * @param doDismissOnSelect true if the option should always dismiss, false otherwise
         * @return this [Builder]
         */
        fun setDismissOnSelect(doDismissOnSelect: Boolean): Builder {
            data.dismissOnSelect = doDismissOnSelect
            return this
        }

        /**
         * Sets the listener that is notified of interactions with the options in the fragment
         * @param listener the listener
         * @return this [Builder]
         */
        fun setListener(listener: OnOptionSelectedListener): Builder {
            // Held weakly so the builder does not keep the listener alive. build fails if the
            // listener was collected first.
            data.listener = WeakReference(listener)
            return this
        }

        /**
         * Creates an instance of the fragment with the current configuration.
         * @return a new instance of [OptionPickerPopUpFragment]
         * @throws RuntimeException if the fragment is not in a valid state for creation or if the listener reference was lost
         */
        fun build(): OptionPickerPopUpFragment {
            // Checks run in order: title, at least one option, then a listener that is still
            // reachable. Each failure throws RuntimeException.
            val fragTitle = data.title
            val fragOptions = data.options
            val listenerRef = data.listener

            if (fragTitle == null) throw RuntimeException("The title must be set")
            if (fragOptions.isEmpty()) throw RuntimeException("Options must be added")
            if (listenerRef == null) throw RuntimeException("A listener must be set")

            val fragListener = listenerRef.get()
                    ?: throw RuntimeException("The reference to the listener must be held during the building process")

            val args = Bundle().apply {
                putString(BK_TITLE, fragTitle)
                putSerializable(BK_OPTIONS, fragOptions)
                putBoolean(BK_DISMISS_ON_SELECT, data.dismissOnSelect)
            }

            return OptionPickerPopUpFragment().apply {
                arguments = args
                listener = fragListener
            }
        }

        companion object {
            /**
             * Argument keys written by build and read back in onCreate.
             */
            const val BK_TITLE = "bk_title"
            const val BK_OPTIONS = "bk_options"
            const val BK_DISMISS_ON_SELECT = "bk_dismiss_on_select"
        }
    }

    /**
     * Class that represents a picker option
     * @property optionId the id identifying the option
     * @property text the displayed text for the option
     * @property isSelected whether the option is selected or not
     */
    data class OptionPickerItem(val optionId: Int, val text: String, var isSelected: Boolean) : Serializable
}
