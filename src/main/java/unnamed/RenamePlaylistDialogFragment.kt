/*
 * Shows a dialog for renaming one playlist: onCreateView reads the playlist id and current name
 * from the arguments, binds the views and forwards every edit to CreatePlaylistViewModel.
 * onActivityCreated then observes the view model and reflects name validity, length and too-long
 * state in the save button and the counter. A true creation event, or an error event that carries
 * a new name, closes the dialog. onDismiss compares pendingName with the original name and reports
 * a rename or a cancel to the listener. onActivityCreated needs the views and arguments that
 * onCreateView sets up first.
 */
package unnamed

import unnamed.Snackbar2.Toaster
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment as BaseDialogFragment2
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R

class RenamePlaylistDialogFragment : BaseDialogFragment2() {
    private var listener: RenameListener? = null
    lateinit var viewModel: CreatePlaylistViewModel

    /**
     * Keeps the typed text so that onActivityCreated can write it back into the input view when a
     * saved state is passed in.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            SAVE_INSTANCE_STATE_PLAYLIST_NAME,
            playlistNameInputView.text.toString()
        )
    }

    /**
     * Hides the keyboard before the base dismiss() runs, so every dismiss() path in this class also hides
     * the keyboard.
     */
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A restored instance does not rebuild its content. It calls setShowsDialog(false) and dismiss(), then
        // returns a plain Dialog instead of the configured one.
        if (savedInstanceState != null) {
            setShowsDialog(false)
            dismiss()

            return Dialog(requireContext())
        }

        return super.onCreateDialog(savedInstanceState).apply {
            // Taps outside the dialog leave it open.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set once the content is in the window, which would else wrap its buttons.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing this scopes the view model to this fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(CreatePlaylistViewModel::class.java)

        // Null values are skipped, so the save button keeps its current state until the view model
        // publishes a validity.
        viewModel.nameValid.observe(this, Observer {
            when (it) {
                null -> return@Observer
                true -> {
                    saveButton.isEnabled = true
                    saveButton.setButtonTextColor(
                        ContextColors.getColor(
                            context!!,
                            R.color.rename_playlist_pop_up_fragment_save_button_text_color
                        )
                    )
                }
                false -> {
                    saveButton.isEnabled = false
                    saveButton.setButtonTextColor(
                        ContextColors.getColor(
                            context!!,
                            R.color.rename_playlist_pop_up_fragment_rename_button_disabled_text_color
                        )
                    )
                }
            }
        })

        viewModel.nameLength.observe(this, Observer {
            if (it == null) return@Observer

            // The counter pads to two digits, e.g. 7 gives "07/50" and 123 gives "123/50"; the 50
            // is fixed here and is not read from the view model.
            playlistNameSizeView.text = String.format(
                "%02d/%d",
                it,
                50
            )
        })

        // Switches the counter between its warning colour and its normal colour; null leaves the
        // colour unchanged.
        viewModel.nameTooLong.observe(this, Observer {
            if (it == null) return@Observer

            val color = if (it) {
                ContextColors.getColor(
                    context!!,
                    R.color.rename_playlist_pop_up_fragment_playlist_name_size_view_warning_text_color
                )
            } else {
                ContextColors.getColor(
                    context!!,
                    R.color.rename_playlist_pop_up_fragment_playlist_name_size_view_text_color
                )
            }

            playlistNameSizeView.setTextColor(color)
        })

        viewModel.creationEvent.observe(this, Observer<Event<Boolean>> {
            if (it == null) return@Observer

            // Only content equal to true closes the dialog; null or false leaves it open.
            if (it.getContentIfNotHandled() == true) {
                hideKeyboard()
                dismiss()
            }
        })

        viewModel.errorEvent.observe(this, Observer {
            if (it == null) return@Observer

            it.getContentIfNotHandled()?.run {
                when {
                    // A non-empty message is shown as a toast and the dialog stays open; with no
                    // context left, the dialog is dismissed instead and the observer returns.
                    !errorMessage.isNullOrEmpty() -> {
                        Toaster.from(context ?: run {
                            dismiss()
                            return@Observer
                        })
                            .show(errorMessage!!)
                    }
                    // If the message is null or empty and newName is also null, nothing happens.
                    newName != null -> {
                        // Storing newName before dismiss() lets onDismiss report it as a rename.
                        pendingName = newName
                        dismiss()
                    }
                }
            }
        })

        // Runs after the observers are attached, so the restored text also reaches the view model
        // through the text listener.
        if (savedInstanceState != null) {
            playlistNameInputView.setText(
                savedInstanceState.getString(
                    SAVE_INSTANCE_STATE_PLAYLIST_NAME,
                    ""
                )
            )
        }

        // Pushes the current text once, because doOnTextChanged reports only later edits.
        viewModel.onNameChanged(playlistNameInputView.text.toString())
        viewModel.setPlaylistId(playlistDbId)
    }

    /**
     * Holds -1 until the arguments are read in onCreateView.
     */
    private var playlistDbId: Long = -1
    private lateinit var playlistName: String
    private lateinit var playlistNameInputView: EditText
    private lateinit var playlistNameSizeView: TextView
    private lateinit var cancelButton: LetrasButton
    private lateinit var saveButton: LetrasButton

    /**
     * Read only by onDismiss.
     */
    private var pendingName: String? = null // This gets updated only when renaming succeeds

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Asks for the keyboard to be shown when the dialog window gets focus.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // newInstance always puts both keys; without any arguments the dialog dismisses itself and
        // returns no view.
        arguments?.let {
            playlistDbId = it.getLong(ARG_PLAYLIST_DB_ID)
            playlistName = it.getString(ARG_PLAYLIST_NAME)!!
        } ?: run {
            dismiss()

            return null
        }

        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_rename_playlist_pop_up, container, false)

        // Setup view references
        playlistNameInputView = rootView.findViewById(R.id.playlist_name_input_view)
        playlistNameSizeView = rootView.findViewById(R.id.playlist_name_size_view)
        cancelButton = rootView.findViewById(R.id.cancel_button)
        saveButton = rootView.findViewById(R.id.save_button)

        // The keyboard's Done action acts as a tap on save; returning true consumes it, and other
        // actions are passed on.
        playlistNameInputView.setOnEditorActionListener({ _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveButton.performClick()

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        })
        playlistNameInputView.requestFocus()

        showKeyboard()

        // viewModel is read when an edit happens, and it is assigned in onActivityCreated before
        // any setText there.
        playlistNameInputView.doOnTextChanged { s, _, _, _ ->
            viewModel.onNameChanged(s.toString())
        }

        cancelButton.setOnClickListener {
            viewModel.startCreation()
        }
        saveButton.setOnClickListener {
            viewModel.createPlaylist()
        }

        return rootView
    }

    /**
     * Uses the input view's token if it is bound, otherwise the focused view of the activity. It
     * does nothing if either token or service is missing, so it can run before onCreateView, as it
     * does when onCreateDialog calls dismiss().
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val windowToken = (if (::playlistNameInputView.isInitialized) playlistNameInputView.windowToken else null)
            ?: activity?.currentFocus?.windowToken

        if (inputMethodManager != null && windowToken != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * SHOW_IMPLICIT is only a hint, so the system may leave the keyboard hidden.
     */
    private fun showKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        inputMethodManager?.showSoftInput(
            playlistNameInputView,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    fun setRenameListener(listener: RenameListener) {
        this.listener = listener
    }

    /**
     * Replaces any fragment already under the same tag in one transaction, so only one of these
     * popups is attached at a time. commitAllowingStateLoss lets it commit after the activity has
     * saved its state, and in that case the transaction can be lost on restore.
     */
    fun show(fragmentActivity: FragmentActivity) {
        val fragmentmanager = fragmentActivity.supportFragmentManager
        val ft = fragmentmanager.beginTransaction()
        val previousFragment = fragmentmanager.findFragmentByTag(POP_UP_FRAGMENT_TAG)

        // Remove previous popup fragment in case there's one
        previousFragment?.let {
            ft.remove(it)
        }

        ft.add(this, POP_UP_FRAGMENT_TAG)
        ft.commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // For example, with the original name "Rock", a null, empty or "Rock" pendingName reports
        // onCancelled, while "Jazz" reports onRenamed("Jazz").
        if (pendingName.isNullOrEmpty() || pendingName == playlistName) {
            listener?.onCancelled()
        } else {
            listener?.onRenamed(pendingName!!)
        }

        // Clearing the listener means each attached listener hears at most one outcome.
        listener = null
        hideKeyboard()
        super.onDismiss(dialog)
    }

    interface RenameListener {
        fun onRenamed(newName: String)
        fun onCancelled()
    }

    companion object Factory {
        private const val ARG_PLAYLIST_DB_ID = "ak_playlist_db_id"
        private const val ARG_PLAYLIST_NAME = "ak_playlist_name"
        private const val SAVE_INSTANCE_STATE_PLAYLIST_NAME = "sisk_playlist_name"
        private const val POP_UP_FRAGMENT_TAG = "renamePlaylistPopUpTag"

        /**
         * Builds the arguments bundle that onCreateView reads; a fragment created without it
         * dismisses itself.
         */
        fun newInstance(playlistDbId: Long, playlistName: String): RenamePlaylistDialogFragment {
            val frag = RenamePlaylistDialogFragment()
            val bundle = Bundle()

            bundle.putLong(ARG_PLAYLIST_DB_ID, playlistDbId)
            bundle.putString(ARG_PLAYLIST_NAME, playlistName)

            frag.arguments = bundle
            return frag
        }
    }
}
