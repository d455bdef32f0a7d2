/*
 * Adapts a PlaybackTimeline to the Canvas interface by forwarding each drawing operation to the
 * timeline's clock. Pivoted scale and rotate are built as a translate, the operation, and a
 * reverse translate. Inset shrinks the timeline size before moving the origin.
 */
package unnamed

internal val IDENTITY_SCALE = Scale(1f, 1f)

internal val PlaybackTimeline.wrapped: Canvas
    get() = createCanvasWrapper(this)

private fun createCanvasWrapper(timeline: PlaybackTimeline): Canvas = object : Canvas {

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        timeline.clock.clipRect(left, top, right, bottom, clipOp)
    }

    override fun translate(dx: Float, dy: Float) {
        timeline.clock.translate(dx, dy)
    }

    override fun clipPath(path: Path, clipOp: Int) {
        timeline.clock.clipPath(path, clipOp)
    }

    override fun transform(matrix: FloatArray) {
        timeline.clock.concat(matrix)
    }

    // Moving the pivot to the origin, scaling, and moving back keeps the pivot fixed. For example,
    // scale 2 about (10,10) leaves (10,10) in place and maps (11,10) to (12,10).
    override fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        timeline.clock.apply {
            translate(pivot.x, pivot.y)
            scale(scaleX, scaleY)
            translate(-pivot.x, -pivot.y)
        }
    }

    override fun rotate(degrees: Float, pivot: Long) {
        timeline.clock.apply {
            translate(pivot.x, pivot.y)
            rotate(degrees)
            translate(-pivot.x, -pivot.y)
        }
    }

    override fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        timeline.clock.apply {
            with(timeline) {
                val position = Size(
                    width = size.width - (left + right),
                    height = size.height - (top + bottom)
                )
                // Example: a width of 100 with left 30 and right 80 gives -10, which fails here
                // before seekTo or translate runs.
                require(position.width >= 0 && position.height >= 0) { "Width and height must be greater than or equal to zero" }
                seekTo(position)
            }
            translate(left, top)
        }
    }

    val size: Long
        get() = timeline.size

}
