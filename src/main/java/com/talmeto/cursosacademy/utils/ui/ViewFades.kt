package com.talmeto.cursosacademy.utils.ui

import android.view.View

/** Shows the view and fades it in from transparent; [onEnd] runs when it is fully shown. */
fun View.fadeIn(duration: Long = 200L, onEnd: (() -> Unit)? = null) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction { onEnd?.invoke() }.start()
}

/** Fades the view out, then gives it [visibility]; [onEnd] runs after that. */
fun View.fadeOut(visibility: Int = View.GONE, duration: Long = 200L, onEnd: (() -> Unit)? = null) {
    animate().alpha(0f).setDuration(duration).withEndAction {
        this.visibility = visibility
        alpha = 1f
        onEnd?.invoke()
    }.start()
}

/** Hides the view at once, with no fade. */
fun View.hide() {
    animate().cancel()
    visibility = View.GONE
}
