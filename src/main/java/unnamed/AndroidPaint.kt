/*
 * Wraps an Android Paint behind PaintWrapper, passing each property to the set/getNative helper
 * functions that work on the wrapped Paint. Blend mode, path effect, shader and color filter are
 * also kept in fields of this wrapper, and their getters return those fields instead of reading
 * the native Paint. Every other getter, such as the ones for color, alpha, stroke settings and
 * filter quality, reads the native Paint. The cached getters therefore show only values set
 * through this wrapper, not changes made to the Paint directly.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
     * Wrapper around a native [Paint].
     * @param internalPaint Native [Paint] that all the work of this wrapper is delegated to
     */
    class AndroidPaint(private val internalPaint: Paint) : PaintWrapper {

        /**
         * The no-argument constructor wraps a fresh Paint built by makeNativePaint.
         */
        constructor() : this(makeNativePaint())

        override fun setStrokeCap(value: StrokeCap) = setNativeStrokeCap(internalPaint, value)

        override fun setColor(value: Color) = setNativeColor(internalPaint, value)

        /**
         * The blend mode is kept here and only pushed to the native [Paint] when it changes.
         */
        override fun setBlendMode(value: BlendMode) {
            if (blendMode != value) {
                blendMode = value
                setNativeBlendMode(internalPaint, value)
            }
        }

        override fun setPathEffect(value: PathEffect?) {
            setNativePathEffect(internalPaint, value)
            pathEffect = value
        }

        override fun setColorFilter(value: ColorFilter?) {
            colorFilter = value
            setNativeColorFilter(internalPaint, value)
        }

        override fun setShader(value: Shader?) {
            shader = value
            setNativeShader(internalPaint, value)
        }

        override fun setStyle(value: PaintingStyle) =
            setNativeStyle(internalPaint, value)

        override fun getStrokeJoin(): StrokeJoin = getNativeStrokeJoin(internalPaint)

        override fun setStrokeJoin(value: StrokeJoin) =
            setNativeStrokeJoin(internalPaint, value)

        override fun getStrokeWidth(): Float = getNativeStrokeWidth(internalPaint)

        override fun setStrokeWidth(value: Float) =
            setNativeStrokeWidth(internalPaint, value)

        override fun getStrokeMiterLimit(): Float = getNativeStrokeMiterLimit(internalPaint)

        override fun setStrokeMiterLimit(value: Float) =
            setNativeStrokeMiterLimit(internalPaint, value)

        override fun getColor(): Color = getNativeColor(internalPaint)

        override fun getBlendMode(): BlendMode = blendMode

        override fun getPathEffect(): PathEffect? = pathEffect

        override fun setAlpha(value: Float) {
            setNativeAlpha(internalPaint, value)
        }

        override fun getAlpha(): Float = getNativeAlpha(internalPaint)

        override fun getStrokeCap(): StrokeCap = getNativeStrokeCap(internalPaint)

        override fun setFilterQuality(value: FilterQuality) {
            setNativeFilterQuality(internalPaint, value)
        }

        override fun getFilterQuality(): FilterQuality = getNativeFilterQuality(internalPaint)

        override fun getColorFilter(): ColorFilter? = colorFilter

        override fun getShader(): Shader? = shader

        /**
         * Returns the wrapped instance itself, so changes made through it skip the four cached
         * fields.
         */
        override fun getNativePaint(): Paint = internalPaint

        /**
         * Starts at SrcOver, so a first call of setBlendMode with SrcOver sends nothing to the
         * native Paint.
         */
        private var blendMode: BlendMode = BlendMode.SrcOver

        /**
         * Holds what setPathEffect last received; getPathEffect returns this, not a native read.
         */
        private var pathEffect: PathEffect? = null

        private var shader: Shader? = null

        private var colorFilter: ColorFilter? = null
    }
