/*
 * Shows a dialog in which the user types a playlist name, and forwards text changes and button
 * taps to CreatePlaylistViewModel. onCreateView inflates the layout and wires the input and
 * buttons. onActivityCreated, which needs those views, then binds the view model and observes its
 * four streams: the enable state and the length drive the UI, while the request and result events
 * dismiss the dialog. On dismissal, onDismiss tells the listener given to setDismissListener
 * either the created playlist or a cancel. show replaces any earlier instance held under the same
 * tag.
 */
package com.fennenex.player.letras.fragments.playlist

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.core.widget.doOnTextChanged
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import androidx.fragment.app.DialogFragment as BaseDialogFragment2
import unnamed.ContextColors
import unnamed.Event
import unnamed.Snackbar2

class PlaylistPickerFragment : BaseDialogFragment2() {

    companion object {

        @JvmStatic
        fun newInstance(): PlaylistPickerFragment {
            return PlaylistPickerFragment()
        }

    }

    lateinit var playlistNameInputView : EditText
    lateinit var playlistNameSizeView : TextView
    lateinit var cancelButton : LetrasButton
    lateinit var createButton : LetrasButton
    /**
     * Set only when the view model reports success; onDismiss reads it to choose between
     * onPlaylistCreated and onCancel.
     */
    private var createdPlaylist : Playlist? = null
    private var dismissListener : PlaylistCreationListener? = null

    lateinit var viewModel : CreatePlaylistViewModel

    interface PlaylistCreationListener {
        fun onCancel ()
        fun onPlaylistCreated(playlist : Playlist)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the typed name under a fixed key; onActivityCreated writes it back into the field
        // when the fragment is recreated.
        outState.putString("sisk_playlist_name", playlistNameInputView.text.toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When recreated from saved state, the dialog is not brought back: showing is turned off,
        // the fragment is dismissed, and a plain Dialog fills the return value.
        if (savedInstanceState != null) {
            setShowsDialog(false)
            dismiss()
            return Dialog(requireContext())
        }

        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside does not close the dialog, so it closes through the buttons, the Done
        // action or the result events.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set once the content is in the window, which would else wrap its buttons.
        getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Scoped to this fragment, so the name and the in-flight flag survive configuration
        // changes for as long as this fragment does.
        viewModel = ViewModelProvider(this).get(CreatePlaylistViewModel::class.java)
        viewModel.createEnabled.observe(this, object : Observer<Boolean?> {
            override fun onChanged(enabled : Boolean?) {
                if (enabled == null) return
                if (enabled) {
                    createButton.isEnabled = true
                    createButton.setButtonTextColor(ContextColors.getColor(getContext()!!, R.color.create_playlist_pop_up_fragment_create_button_text_color))
                } else {
                    createButton.isEnabled = false
                    createButton.setButtonTextColor(ContextColors.getColor(getContext()!!, R.color.create_playlist_pop_up_fragment_create_button_disabled_text_color))
                }
            }
        })
        viewModel.nameLength.observe(this, object : Observer<Int?> {
            override fun onChanged(value : Int?) {
                if (value == null) return
                // Pads to two digits against the 50-character bound the view model enforces, e.g.
                // 7 shows "07/50" and 123 shows "123/50".
                playlistNameSizeView.text = String.format("%02d/%d", value, 50)
            }
        })
        viewModel.createRequests.observe(this, object : Observer<Event<Boolean>?> {
            override fun onChanged(create : Event<Boolean>?) {
                if (create == null) return
                // Only content of true closes the dialog; hiding the keyboard first uses the
                // field's window token while it is still attached.
                val shouldCreate = create.getContentIfNotHandled()
                if (shouldCreate == true) {
                    hideKeyboard()
                    dismiss()
                }
            }
        })
        viewModel.creationResults.observe(this, object : Observer<Event<CreatePlaylistViewModel.PlaylistCreationDetails>?> {
            override fun onChanged(creationResult : Event<CreatePlaylistViewModel.PlaylistCreationDetails>?) {
                if (creationResult == null) return
                val details = creationResult.getContentIfNotHandled()
                if (details != null) {
                    val errorMessage = details.errorMessage
                    // An error keeps the dialog open and shows the message, so the user can edit
                    // the name. Without a context, the dialog is dismissed instead.
                    if (errorMessage != null && errorMessage.isNotEmpty()) {
                        val context = getContext()
                        if (context == null) {
                            dismiss()
                            return
                        }
                        val toaster = Snackbar2.Toaster.from(context)
                        toaster.show(errorMessage)
                    } else if (details.playlist != null) {
                        // Recorded before dismiss so that onDismiss reports the playlist rather
                        // than a cancel.
                        createdPlaylist = details.playlist
                        dismiss()
                    }
                }
            }
        })

        if (savedInstanceState != null) {
            playlistNameInputView.setText(savedInstanceState.getString("sisk_playlist_name", ""))
        }

        // Pushes the current text once, so the counter and the Create state match the field even
        // if the user never edits it.
        viewModel.setPlaylistName(playlistNameInputView.text.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = getDialog()
        if (dialog != null && dialog.window != null) {
            // Clears the window background so that only the inflated layout's own drawing shows.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (getDialog() != null) {
            getDialog()!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        val view = inflater.inflate(R.layout.fragment_create_playlist_pop_up, container, false)

        playlistNameInputView = view.findViewById<EditText>(R.id.playlist_name_input_view)
        playlistNameSizeView = view.findViewById<TextView>(R.id.playlist_name_size_view)
        cancelButton = view.findViewById<LetrasButton>(R.id.cancel_button)
        createButton = view.findViewById<LetrasButton>(R.id.create_button)

        playlistNameInputView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's Done action triggers the same path as tapping Create.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createButton.performClick()
                    return true
                }
                return false
            }
        })
        playlistNameInputView.requestFocus()
        showKeyboard()

        playlistNameInputView.doOnTextChanged { s, _, _, _ ->
            viewModel.setPlaylistName(s.toString())
        }

        cancelButton.setOnClickListener {
            onCancelClicked()
        }

        createButton.setOnClickListener {
            onCreateClicked()
        }

        return view
    }

    private fun onCancelClicked() {
        // Cancel goes through requestCreate, whose event the createRequests observer answers by
        // hiding the keyboard and dismissing. While a creation runs, the tap is ignored.
        viewModel.requestCreate()
    }

    private fun onCreateClicked() {
        viewModel.createPlaylist()
    }

    private fun hideKeyboard() {
        val inputMethodManager = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        var windowToken = playlistNameInputView.windowToken
        // The field has no window token when it is not attached, so the token of the activity's
        // focused view is tried instead.
        if (windowToken == null) {
            windowToken = getActivity()?.currentFocus?.windowToken
        }
        if (inputMethodManager != null && windowToken != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun setDismissListener (listener : PlaylistCreationListener ?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (createdPlaylist != null) {
            dismissListener?.onPlaylistCreated(createdPlaylist!!)
        } else {
            dismissListener?.onCancel()
        }
        // Cleared so that this listener hears of at most one outcome, even if onDismiss runs
        // again.
        dismissListener = null

        hideKeyboard()
        super.onDismiss(dialog)
    }

    fun show(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()
        // if a previous pop-up with the same tag is still in the fragment manager, it is removed before adding this one
        val previousDialogInTheFragmentManager = fragmentManager.findFragmentByTag("createPlaylistPopUpTag")
        if (previousDialogInTheFragmentManager != null) {
            fragmentTransaction.remove(previousDialogInTheFragmentManager)
        }
        // commitAllowingStateLoss lets show run even after the activity has saved its state; the
        // added dialog can then be lost if that state is restored.
        fragmentTransaction.add(this, "createPlaylistPopUpTag").commitAllowingStateLoss()
    }

    private fun showKeyboard() {
        // SHOW_IMPLICIT only asks for the keyboard. onCreateView also sets
        // SOFT_INPUT_STATE_VISIBLE on the window, so the keyboard appears when the dialog opens.
        val inputMethodManager = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(
                playlistNameInputView,
                InputMethodManager.SHOW_IMPLICIT
        )
    }

}
