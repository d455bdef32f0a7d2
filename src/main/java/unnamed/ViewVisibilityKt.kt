package unnamed

import android.view.View

/** Shows the view, fading it in when animated. */
fun View.makeVisible(animated: Boolean = false) {
    if (animated) fadeIn() else show()
}

/** Hides the view (GONE), fading it out first when animated. */
fun View.makeGone(animated: Boolean = false) {
    if (animated) animateVisibility(View.GONE) else hide()
}
