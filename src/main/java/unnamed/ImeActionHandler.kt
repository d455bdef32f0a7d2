/*
 * Handles IME actions for a text field. performKeyboardAction looks in keyboardActions for a
 * callback matching the action. If one exists, it is invoked with this handler as its scope;
 * otherwise onImeAction applies the default behavior. keyboardActions and focusManager must be
 * assigned before use.
 */
package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.text.input.ImeAction

internal class ImeActionHandler : ImeActionScope {

    /**
     * Default behavior: Next and Previous move focus, and Done hides the keyboard when a session
     * is attached. Every other action does nothing.
     */
    override fun onImeAction(imeAction: ImeAction) {
        when (imeAction) {
            ImeAction.Next -> {
                focusManager.moveFocus(FocusDirection.Next)
            }
            ImeAction.Previous -> {
                focusManager.moveFocus(FocusDirection.Previous)
            }
            ImeAction.Done -> {
                submitCallback?.hideSoftwareKeyboard()
            }
            ImeAction.Go,
            ImeAction.Search,
            ImeAction.Send,
            ImeAction.Default,
            -> {
            }
            ImeAction.None -> {
            }
        }
    }

    fun performKeyboardAction(imeAction: ImeAction) {
        val keyboardAction: Function1<ImeActionScope, Unit>? = when (imeAction) {
            ImeAction.Done -> keyboardActions.onDone
            ImeAction.Go -> keyboardActions.onGo
            ImeAction.Next -> keyboardActions.onNext
            ImeAction.Previous -> keyboardActions.onPrevious
            ImeAction.Search -> keyboardActions.onSearch
            ImeAction.Send -> keyboardActions.onSend
            ImeAction.Default,
            ImeAction.None,
            -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }
        // A present callback replaces the default behavior entirely. Default and None always fall
        // through to onImeAction, where they do nothing.
        keyboardAction?.invoke(this) ?: onImeAction(imeAction)
    }

    lateinit var keyboardActions: KeyboardActions

    lateinit var focusManager: FocusNavigator

    /**
     * When this is null, Done does nothing.
     */
    var submitCallback: TextInputSession? = null
}
