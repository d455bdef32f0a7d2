/*
 * Supplies fixed layout defaults: vertical orientation, a color read once at initialization, and
 * zero supported items.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

object LayoutDefaults : ItemsLayoutInfo {
    private val count = 0
    private val supportedItems = listOf<Item>()
    val defaultColor = pi4.b.a()
    val orientation = Orientation.Vertical

    override fun getCount() = count
    override fun getSupportedItems() = supportedItems
}
