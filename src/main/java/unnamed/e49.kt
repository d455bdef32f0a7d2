/*
 * Builds an Android Shader by passing every argument unchanged to ll.a.
 */
package unnamed

import android.graphics.Shader

fun a(
    from: Long,
    to: Long,
    colors: List<h01>,
    colorStops: List<Float>?,
    tileMode: Int
): Shader {
    return ll.a(
        from,
        to,
        colors,
        colorStops,
        tileMode
    )
}
