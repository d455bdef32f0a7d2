/*
 * Reads the platform scroll friction once at class load and provides a remembered fling decay spec
 * that is rebuilt only when the screen density changes.
 */
package unnamed

import android.view.ViewConfiguration
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

val scrollFriction = ViewConfiguration.getScrollFriction()

@Composable
fun <T> rememberFlingSpec(): DecayAnimationSpec<T> {
    val density = LocalDensity.current
    return remember(density.density) {
        FlingCurve(density = density).toAnimation()
    }
}
