/*
 * Finds the nearest BackPressOwner for the current composition by trying three sources in order
 * and stopping at the first non-null one: the ActivityLocal composition local, then the owner
 * attached to the current view tree, and finally the chain of wrapped contexts.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object ActivityResolver {
  val ActivityLocal = compositionLocalOf(defaultFactory = ActivityLocalDefault)

  @Composable
  fun resolveActivity(): BackPressOwner? {
    val activity = ActivityLocal.current
      ?: ViewTreeBackPressOwner.get(LocalView.current)
      ?: run<BackPressOwner?> {
        // walk the context wrappers until an owner is found
        var innerContext: Context = LocalContext.current
        // Only ContextWrapper instances are checked, and the walk ends with null once a base
        // context is not a wrapper.
        while (innerContext is ContextWrapper) {
          if (innerContext is BackPressOwner) {
            return@run innerContext
          }
          innerContext = innerContext.baseContext
        }
        null
      }

    return activity
  }
}
