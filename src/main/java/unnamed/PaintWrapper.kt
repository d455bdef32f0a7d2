/*
 * Describes a mutable paint abstraction that exposes stroke, color, blend, shader and filter
 * settings along with the underlying Android Paint object.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

interface PaintWrapper {
    var color: Long
    var blendMode: Int
    var strokeCap: Int
    var pathEffect: PathEffectWrapper
    var colorFilter: ColorFilterWrapper?
    var style: Int
    var alpha: Float
    var strokeJoin: Int
    var strokeWidth: Float
    val nativePaint: Paint
    var shader: Shader?
    var strokeMiterLimit: Float
    fun setFilterQuality(quality: Int)
}
