package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat

/** androidx's ViewCompat under its shrunk name (c = animate), as the fallback interstitial calls it. */
object oa {
    @JvmStatic
    fun c(view: View): Animation = Animation(ViewCompat.animate(view))

    /** ViewPropertyAnimatorCompat under its shrunk member names. */
    class Animation(private val animator: ViewPropertyAnimatorCompat) {
        /** alpha */
        fun a(value: Float) = apply { animator.alpha(value) }
        /** translationY */
        fun o(value: Float) = apply { animator.translationY(value) }
        /** setDuration */
        fun h(duration: Long) = apply { animator.setDuration(duration) }
        /** setStartDelay */
        fun l(delay: Long) = apply { animator.setStartDelay(delay) }
        /** start */
        fun n() = animator.start()
    }
}
