/*
 * Contract for a scroll target. It consumes deltas and runs suspending scroll blocks at a given
 * priority. It also reports progress and whether each direction can scroll, which defaults to true
 * both ways.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

@JvmDefaultWithoutCompatibility
interface Scrollable {
    fun canScrollForward(): Boolean = true

    fun canScrollBackward(): Boolean = true

    fun scrollBy(delta: Float): Float

    suspend fun scroll(scrollPriority: MutatePriority = MutatePriority.Default, block: suspend ScrollScope.() -> Unit)

    val isScrollInProgress: Boolean
}
