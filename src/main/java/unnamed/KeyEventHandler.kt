/*
 * Forwards Android key events, wrapped as KeyInputEvent, to optional pre and main callbacks,
 * treating a missing callback as unhandled.
 */
package unnamed

import android.view.KeyEvent

internal class KeyEventHandler(
    var onEvent: ((KeyInputEvent) -> Boolean)?,
    var onPreEvent: ((KeyInputEvent) -> Boolean)?,
) : Modifier.Node(), KeyInputListener {
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreEvent?.invoke(KeyInputEvent(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onEvent?.invoke(KeyInputEvent(event)) ?: false
    }

}
