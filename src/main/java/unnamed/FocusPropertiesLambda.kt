/*
 * A function object that wraps each received value in FocusPropertiesWrapper and passes it to
 * onUpdate.
 */
package unnamed

import androidx.compose.ui.focus.e

internal class FocusPropertiesLambda(
    private val modifier: PlayerEventListener
) : (e) -> Unit {
    override fun invoke(focusProperties: e) {
        modifier.onUpdate(FocusPropertiesWrapper(focusProperties))
    }
}
