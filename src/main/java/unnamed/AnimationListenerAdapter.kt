package unnamed

import android.view.animation.Animation

/** An AnimationListener whose callbacks do nothing until overridden. */
abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
