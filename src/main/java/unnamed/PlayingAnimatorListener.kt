/*
 * Listens to an AnimatedPlayingView's animation and, on each repeat, writes new random heights for
 * every bar into the view's min or max height arrays. Which array is written depends on whether
 * the animator's fraction has reached one half. The range drawn from depends on whether the bar
 * index is even or odd. Both arrays must hold at least barCount entries.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fennenex.player.letras.customviews.AnimatedPlayingView

class PlayingAnimatorListener(private val animatedPlayingView: AnimatedPlayingView) : AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animation: Animator) {
        for (i in 0 until animatedPlayingView.barCount) {
            if (i % 2 == 0) {
                // At a fraction of 0.5 or more, the minimum heights are replaced; below 0.5, the
                // maximums are. Even bars draw minimums from high to view height and maximums from
                // low to medium, and odd bars use the opposite ranges, so adjacent bars get
                // swapped ranges.
                if (animatedPlayingView.animator.animatedFraction >= 0.5f) {
                    animatedPlayingView.minBarHeights[i] = animatedPlayingView.randomInRange(animatedPlayingView.highBarHeight, animatedPlayingView.viewHeight)
                } else {
                    animatedPlayingView.maxBarHeights[i] = animatedPlayingView.randomInRange(animatedPlayingView.lowBarHeight, animatedPlayingView.mediumBarHeight)
                }
            } else {
                if (animatedPlayingView.animator.animatedFraction >= 0.5f) {
                    animatedPlayingView.minBarHeights[i] = animatedPlayingView.randomInRange(animatedPlayingView.lowBarHeight, animatedPlayingView.mediumBarHeight)
                } else {
                    animatedPlayingView.maxBarHeights[i] = animatedPlayingView.randomInRange(animatedPlayingView.highBarHeight, animatedPlayingView.viewHeight)
                }
            }
        }
    }
}
