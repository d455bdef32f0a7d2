/*
 * Produces a TextInputSession of type T for a view from the given SharingCallbacks.
 */
package unnamed

import android.view.View
import androidx.compose.ui.text.input.TextInputSession

interface TextInputFactory<out T : TextInputSession> {

    fun createTextInput(
        platformTextInput: SharingCallbacks,
        view: View
    ) : T
}
