package unnamed

import android.content.Context
import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext

object BaContextProvider {
    /**
     * The CompositionLocal containing the current value of [ba].
     */
    val LocalBa = compositionLocalOf<ba?> { null }

    /**
     * Retrieves the current [ba] at the call site's position in the hierarchy,
     * falling back to the first [ba] found by unwrapping [LocalContext].
     */
    val currentBa: ba?
        @Composable
        get() = LocalBa.current ?: LocalContext.current.let {
            // A provided LocalBa wins. Otherwise this walks the ContextWrapper chain and stops at
            // the first ba, or gives null at a non-wrapper context.
            var innerContext: Context = it
            while (innerContext is ContextWrapper) {
                if (innerContext is ba) {
                    return@let innerContext
                }
                innerContext = innerContext.baseContext
            }
            null
        }
}
