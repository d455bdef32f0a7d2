/*
 * Paints a gradient rounded rectangle with an optional gradient outline into the drawable's
 * bounds. Each draw call rebuilds the shared rectangle and both shaders from the current bounds,
 * so a size change needs no extra call. setAlpha and setColorFilter change both paints alike and
 * then ask for a redraw.
 */
package com.talmeto.letrasdesignsystem.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle filled with a gradient from [fillStartColor] to [fillEndColor] and outlined,
 * [strokeWidth] wide, with a gradient from [strokeStartColor] to [strokeEndColor]. Each gradient
 * runs in its own [Direction].
 */
class GradientDrawable(
    private val strokeStartColor: Int,
    private val strokeEndColor: Int,
    private val fillStartColor: Int,
    private val fillEndColor: Int,
    private val strokeWidth: Float,
    private val cornerRadius: Float,
    private val strokeDirection: Direction,
    private val fillDirection: Direction,
) : Drawable() {

    /**
     * Only a horizontal run exists, which lets gradient's when cover every case without an else.
     */
    enum class Direction {
        LEFT_RIGHT,
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * Reused on every draw instead of allocating; gradient reads its left and right edges, so it
     * must be set first.
     */
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The stroke is drawn inside the bounds, so the fill is inset by half of its width.
        val inset = strokeWidth / 2
        // With bounds 0,0,100,40 and strokeWidth 4, rect becomes 2,2,98,38, and the 4-wide stroke
        // centred on it reaches from 0 to 4 at the left edge.
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        // Built after rect is set, since the shader's end points come from rect's x range.
        fillPaint.shader = gradient(fillStartColor, fillEndColor, fillDirection)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        // With zero width there is no outline and the fill covers the full bounds.
        if (strokeWidth > 0f) {
            strokePaint.strokeWidth = strokeWidth
            strokePaint.shader = gradient(strokeStartColor, strokeEndColor, strokeDirection)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        }
    }

    private fun gradient(startColor: Int, endColor: Int, direction: Direction): Shader = when (direction) {
        // The gradient line is horizontal, so colour varies only with x; CLAMP keeps the end
        // colours outside rect's x range.
        Direction.LEFT_RIGHT -> LinearGradient(rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }

    /**
     * A paint's alpha also scales its shader's colours, so one value fades fill and outline
     * together.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always reported as translucent, whatever the colours or alpha.
     */
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
