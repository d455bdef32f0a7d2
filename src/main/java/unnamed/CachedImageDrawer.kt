/*
 * Records drawing into an offscreen ImageBitmap and later draws that image into another DrawScope.
 * drawCachedImage must run first: it reuses the cached bitmap unless the bitmap is missing or too
 * small, then clears it and runs the caller's block. It temporarily swaps the shared
 * CanvasDrawScope's parameters and restores them afterwards. drawInto then copies the recorded
 * region.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Records content into a cached [ImageBitmap] that can later be drawn into another [DrawScope].
 */
class CachedImageDrawer {

    private var density: Density? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var size = IntSize.Zero
    private var canvas: Canvas? = null
    private var cachedImage: ImageBitmap? = null
    private val drawScope = CanvasDrawScope()

    // Clears the whole drawing area
    fun drawContent(scope: DrawScope) {
        // BlendMode.Clear wipes the reused bitmap, so content from an earlier, larger recording
        // cannot show through.
        scope.drawRect(
            color = Color.Black, blendMode = BlendMode.Clear
        )
    }

    /**
     * Re-records the content into the cached image. The image and its canvas are created anew
     * when missing or smaller than [size].
     */
    fun drawCachedImage(
        size: IntSize,
        density: Density,
        layoutDirection: LayoutDirection,
        block: DrawScope.() -> Unit
    ) {
        this.density = density
        this.layoutDirection = layoutDirection
        var imageBitmap = cachedImage
        var canvas = this.canvas
        // The bitmap only grows: after 100x100, a request for 80x120 creates a new 80x120 bitmap,
        // while a later 50x50 request reuses it.
        if (imageBitmap == null || canvas == null ||
            size.width > imageBitmap.width || size.height > imageBitmap.height
        ) {
            imageBitmap =
                ImageBitmapCreator.create(
                    width = size.width,
                    height = size.height,
                )
            canvas = ImageBitmapConversions.toCanvas(imageBitmap)
            cachedImage = imageBitmap
            this.canvas = canvas
        }
        this.size = size

        val drawSize = size.toSize()
        // Draw with this cache's parameters, then put the previous ones back
        val (previousDensity, previousLayoutDirection, previousCanvas, previousSize) = drawScope.drawParams
        val params = drawScope.drawParams
        params.density = density
        params.layoutDirection = layoutDirection
        params.canvas = canvas
        params.size = drawSize
        // save and restore undo any transforms or clips the block leaves on the canvas before the
        // next recording.
        canvas.save()
        drawContent(drawScope)
        drawScope.block()
        canvas.restore()
        val restoredParams = drawScope.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousLayoutDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize

        imageBitmap.prepareToDraw()
    }

    fun drawInto(
        target: DrawScope,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        val imageBitmap = checkNotNull(cachedImage) {
            "drawCachedImage must be invoked first before attempting to draw the result into " +
                    "another destination"
        }
        // srcSize limits the copy to the region last recorded, since a reused bitmap may be larger
        // than that region.
        target.drawImage(
            image = imageBitmap,
            srcSize = size,
            alpha = alpha,
            colorFilter = colorFilter,
        )
    }
}
