/*
 * Converts Long-encoded positions between local and screen coordinates, both directions.
 */
package unnamed

internal interface PositionConverter {
    fun localToScreen(localPosition: Long): Long
    fun screenToLocal(positionOnScreen: Long): Long
}
