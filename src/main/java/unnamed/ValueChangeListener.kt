package unnamed

import androidx.compose.ui.Modifier
import android.content.Context

/**
 * Modifier element that is notified through [onValueChanged].
 */
interface ValueChangeListener : Modifier.Element {
    /**
     * As a Modifier.Element, an implementation can be found within a modifier chain.
     */
    fun onValueChanged(context: Context)
}
