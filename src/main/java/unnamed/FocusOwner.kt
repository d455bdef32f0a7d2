/*
 * Declares what a focus owner adds on top of FocusManager: a modifier to install in the hierarchy,
 * an optional root state, clearing and releasing focus, scheduling focus targets, listener
 * registration, layout direction, and key and rotary event dispatch returning Boolean.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.unit.LayoutDirection

/**
 * Interface for managing focus within a compose hierarchy.
 */
internal interface FocusOwner : FocusManager {
    val focusModifier: Modifier
    val rootFocusState: Rect2?
    fun clearFocus(force: Boolean, refreshFocusEvents: Boolean)
    fun scheduleFocusTarget(node: FocusTargetModifierNode)
    fun invalidateFocus()
    fun dispatchFocusEvent(eventAction: FocusEventTarget)
    fun registerFocusListener(listener: FocusListener)
    fun setLayoutDirection(layoutDirection: LayoutDirection)
    fun releaseFocus()
    fun dispatchRotaryEvent(event: RotaryInputEvent): Boolean
    fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean
}
