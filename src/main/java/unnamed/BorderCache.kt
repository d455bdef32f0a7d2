/*
 * Caches drawing objects for reuse; the border path is created on the first read of
 * borderPathOrNew and reused after that.
 */
package unnamed

internal data class BorderCache(
    var imageBitmap: AndroidImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    /** Created on first access of [borderPathOrNew] */
    private var borderPath: AndroidPath? = null
) {

    val borderPathOrNew: AndroidPath
        get() = borderPath ?: createPath().also { borderPath = it }
}
