package unnamed

import android.view.animation.Animation

/** An animation listener that only acts when the animation ends. */
abstract class AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
