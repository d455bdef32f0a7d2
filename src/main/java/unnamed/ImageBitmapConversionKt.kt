/*
 * Converts a Sized image to a Canvas by delegating to createCanvas.
 */
package unnamed

fun toImageBitmap(image: Sized): Canvas {
    return createCanvas(image)
}
