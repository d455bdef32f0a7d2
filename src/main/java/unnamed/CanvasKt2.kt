/*
 * Bridges DrawCanvas and android.graphics.Canvas, wrapping an image's Android bitmap in a new
 * canvas and unwrapping it again.
 */
package unnamed

import android.graphics.Canvas

/**
 * One bitmap-less Canvas, created at load and returned to every caller.
 */
private val sharedCanvas = Canvas()

fun createCanvas(image: ImageBitmap): DrawCanvas {
    val canvas = AndroidDrawCanvas()
    canvas.internalCanvas = Canvas(AndroidImageBitmap_androidKt.getAndroidBitmap(image))
    return canvas
}

fun getSharedCanvas(): Canvas {
    return sharedCanvas
}

fun DrawCanvas.toNativeCanvas(): Canvas {
    // Throws ClassCastException for any DrawCanvas that is not an AndroidDrawCanvas.
    return (this as AndroidDrawCanvas).internalCanvas
}
