/*
 * Builds a Rect whose right and bottom edges are offset plus size.
 */
package unnamed

inline fun rectFromOffsetAndSize(offset: IntOffset, size: IntSize): Rect {
    val x1 = offset.x
    val y1 = offset.y
    val x2 = x1 + size.width
    val y2 = y1 + size.height
    return Rect(x1, y1, x2, y2)
}
