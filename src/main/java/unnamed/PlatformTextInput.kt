package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue

interface PlatformTextInput {
    /**
     * Request that a text input process text input commands for [value] with the given
     * [imeOptions].
     *
     * Received edit commands are passed to [onEditCommand] and IME actions to
     * [onImeActionPerformed].
     */
    fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit
    )

    /**
     * Terminates a call to [startInput].
     */
    fun stopInput()

    /**
     * Requests that the editor show the soft keyboard.
     */
    fun showKeyboard()

    /**
     * Requests that the editor hide the soft keyboard.
     */
    fun hideKeyboard()

    /**
     * updates the cursor rectangle to help IME
     */
    fun notifyFocusedRect(rect: Rect) {}

    /**
     * Synchronize the current state on the editor.
     */
    fun updateState(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue
    )
}
