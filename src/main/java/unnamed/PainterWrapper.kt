/*
 * Adapts an Android Drawable into a Compose Painter tied to the composition lifecycle. Once
 * remembered, it attaches a callback that bumps a state counter on each invalidation and posts
 * scheduled frames to the main handler. When forgotten or abandoned, it stops any animation, hides
 * the drawable and detaches the callback. Each draw resizes the drawable to the draw area before
 * drawing it.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class PainterWrapper(
    val drawable: Drawable,
) : Painter(), ScopedLifecycle {

    private var invalidationCount by mutableStateOf(0)

    /**
     * Created lazily and reused, so every attach in onRemembered sets the same callback instance.
     */
    private val callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidationCount++
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                MainHandlerHolder.mainHandler.postAtTime(what, `when`)
            }
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                MainHandlerHolder.mainHandler.removeCallbacks(what)
            }
        }
    }

    init {
        // These start at the intrinsic size, which can be negative when the drawable has none;
        // onDraw replaces them with the draw area on every frame.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 gives 127.5, which rounds to 128, and out-of-range values are
        // clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean =
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun DrawScope.onDraw() {
        // Reading invalidationCount makes this draw observe it, so drawable invalidations redraw.
        @Suppress("UNUSED_VARIABLE", "RedundantSuppression")
        val resetOnInvalidate = invalidationCount

        drawIntoCanvas { canvas ->
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
