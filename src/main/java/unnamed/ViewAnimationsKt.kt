/*
 * View extensions for visibility: show and hide switch it immediately, while animateVisibility and
 * fadeIn animate alpha through ViewCompat and run an optional action once the animation ends.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

fun View.hide() {
    visibility = View.GONE
}

fun View.animateVisibility(
    visibility: Int = View.GONE,
    duration: Long = 200L,
    alpha: Float = 0f,
    action: UnitAction? = null
) {
    ViewCompat.animate(this@animateVisibility)
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                // Visibility changes only after the fade finishes, so the view stays visible while
                // fading; with the default GONE it then leaves the layout.
                view.visibility = visibility
                action?.run()
            }
        }).start()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.fadeIn(
    duration: Long = 200L,
    alpha: Float = 1f,
    action: UnitAction? = null
) {
    // Resetting alpha to 0 before making the view visible ensures the fade always starts from
    // transparent, even if the view was already showing.
    this.alpha = 0f
    visibility = View.VISIBLE

    ViewCompat.animate(this@fadeIn)
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                action?.run()
            }
        }).start()
}
