package unnamed

import android.view.View
import com.talmeto.cursosacademy.utils.ui.fadeIn

/** The exercise rows' small animations: a label fading in, a loading label pulsing, a view put back. */
object ViewAnimator {
    fun show(view: View) = view.fadeIn()

    /** Fades [view] out and in [times] times, then runs [onLastIteration]. */
    fun pulse(view: View, times: Int = 3, onLastIteration: () -> Unit = {}) {
        view.visibility = View.VISIBLE
        if (times <= 0) {
            onLastIteration()
            return
        }
        view.animate().alpha(0.3f).setDuration(300L).withEndAction {
            view.animate().alpha(1f).setDuration(300L).withEndAction { pulse(view, times - 1, onLastIteration) }
        }
    }

    fun reset(view: View) {
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }
}
