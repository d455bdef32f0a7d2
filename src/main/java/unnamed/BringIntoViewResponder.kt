/*
 * Declares a suspending request to bring a region into view, where the rect argument defaults to
 * null.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

interface BringIntoViewResponder {
    suspend fun bringIntoView(rect: Rect? = null)
}
