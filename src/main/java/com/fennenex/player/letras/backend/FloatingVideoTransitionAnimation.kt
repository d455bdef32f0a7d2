/*
 * Animates a floating video view between an expanded and a shrunk rectangle by building an
 * AnimatorSet for each call from alpha, translation and size animators. expand and shrink turn
 * DEFAULT into FADE and pick a play method. Each play method starts its set and then stores it
 * through setCurrentAnimator, which cancels the set that was playing before. Steps built with
 * doAnimate false get duration 0, so they jump to their end values but keep their place in a
 * sequence.
 */
package com.fennenex.player.letras.backend

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import unnamed.ViewHeightProperty
import unnamed.ViewWidthProperty

class FloatingVideoTransitionAnimation {

    /**
     * The most recently started set; setCurrentAnimator replaces it and cancelAnimation clears it.
     */
    private var currentAnimator: AnimatorSet? = null

    /**
     * Duration, in milliseconds, of each animated step.
     */
    var duration: Long = 250

    /**
     * Used whenever a caller passes VideoTransition.DEFAULT.
     */
    private val transition = VideoTransition.FADE

    fun cancelAnimation() {
        // end() runs first so the view lands on its end values and listeners get onAnimationEnd;
        // removing the listeners afterwards stops any further callbacks from this set.
        currentAnimator?.let { animatorSet ->
            animatorSet.end()
            animatorSet.cancel()
            animatorSet.removeAllListeners()
        }
        setCurrentAnimator(null)
    }

    /**
     * Starts from the alpha read when the animator plays, so after a fade-out it fades in from 0.
     * With doAnimate false the duration is 0, so it jumps to 1 but still runs and notifies
     * listeners.
     */
    private fun createFadeInAnimator(target: View, doAnimate: Boolean): ObjectAnimator {
        val fadePvh = PropertyValuesHolder.ofFloat(View.ALPHA, 1F)
        return ObjectAnimator.ofPropertyValuesHolder(target, fadePvh).apply {
            duration = if (doAnimate) this@FloatingVideoTransitionAnimation.duration else 0
        }
    }

    private fun createFadeOutAnimator(target: View, doAnimate: Boolean): ObjectAnimator {
        // Unlike the fade-in, the start alpha is read when the animator is built, so with duration
        // 0 it still jumps from that alpha to 0.
        val fadePvh = PropertyValuesHolder.ofFloat(View.ALPHA, target.alpha, 0F)
        return ObjectAnimator.ofPropertyValuesHolder(target, fadePvh).apply {
            duration = if (doAnimate) this@FloatingVideoTransitionAnimation.duration else 0
        }
    }

    private fun createTranslationAnimator(
        target: View, toRect: Rect, doAnimate: Boolean
    ): ObjectAnimator {
        // Start position and size come from target.x, target.y, width and height at the moment
        // this animator is built, not when it plays inside a sequence.
        val translationXPvh = PropertyValuesHolder
            .ofFloat(View.TRANSLATION_X, target.x, toRect.left.toFloat())
        val translationYPvh = PropertyValuesHolder
            .ofFloat(View.TRANSLATION_Y, target.y, toRect.top.toFloat())
        val widthPvh = PropertyValuesHolder
            .ofInt(ViewWidthProperty, target.width, toRect.width())
        val heightPvh = PropertyValuesHolder
            .ofInt(ViewHeightProperty, target.height, toRect.height())
        return ObjectAnimator
            .ofPropertyValuesHolder(target, translationXPvh, translationYPvh, widthPvh, heightPvh)
            .apply { duration = if (doAnimate) this@FloatingVideoTransitionAnimation.duration else 0 }
    }

    fun expand(
        transitionAnimationType: VideoTransition,
        expandedRect: Rect,
        target: View,
        listener: Animator.AnimatorListener?
    ) {
        // DEFAULT maps to the FADE field; FIRST_OPENING_FADE is handled only in expand.
        val transition =
            if (transitionAnimationType == VideoTransition.DEFAULT) this.transition else transitionAnimationType
        when (transition) {
            VideoTransition.TRANSLATION -> playTranslationExpand(target, expandedRect, true, listener)
            VideoTransition.FADE -> playFadeExpand(target, expandedRect, listener)
            // NO_ANIM reuses the translation path with duration 0, so the view jumps to
            // expandedRect while the listener still gets start and end callbacks.
            VideoTransition.NO_ANIM -> playTranslationExpand(target, expandedRect, false, listener)
            VideoTransition.FIRST_OPENING_FADE -> playFirstOpeningFade(expandedRect, target, listener)
            else -> {}
        }
    }

    private fun playTranslationExpand(
        view: View, expandedRect: Rect, doAnimate: Boolean, listener: Animator.AnimatorListener?
    ) {
        val translationAnimator = createTranslationAnimator(
            target = view,
            toRect = expandedRect,
            doAnimate = doAnimate
        )
        val animSet = AnimatorSet().apply { play(translationAnimator) }
        // The listener is attached before start() so it also receives onAnimationStart.
        listener?.let { animSet.addListener(it) }
        animSet.start()
        // The new set is already running when the previous one is cancelled here.
        setCurrentAnimator(animatorSet = animSet)
    }

    /**
     * Jumps the view to expandedRect in 0 ms, then fades alpha to 1 over duration with
     * accelerate-decelerate easing; alpha is not reset to 0 first, so the fade shows only if the
     * view is already transparent.
     */
    private fun playFirstOpeningFade(
        expandedRect: Rect, target: View, listener: Animator.AnimatorListener?
    ) {
        val translationAnimator = createTranslationAnimator(
            target = target,
            toRect = expandedRect,
            doAnimate = false
        )
        val fadeInAnimator = createFadeInAnimator(
            target = target,
            doAnimate = true
        ).apply { interpolator = AccelerateDecelerateInterpolator() }
        val animSet = AnimatorSet().apply { playSequentially(translationAnimator, fadeInAnimator) }
        listener?.let { animSet.addListener(it) }
        animSet.start()
        setCurrentAnimator(animatorSet = animSet)
    }

    /**
     * Same sequence as playFirstOpeningFade but aimed at shrunkRect, and public, so callers can
     * run it without going through shrink.
     */
    fun playFadeSequence(
        target: View, shrunkRect: Rect, listener: Animator.AnimatorListener?
    ) {
        val translationAnimator = createTranslationAnimator(
            target = target,
            toRect = shrunkRect,
            doAnimate = false
        )
        val fadeInAnimator = createFadeInAnimator(
            target = target,
            doAnimate = true
        ).apply { interpolator = AccelerateDecelerateInterpolator() }
        val animSet = AnimatorSet().apply { playSequentially(translationAnimator, fadeInAnimator) }
        listener?.let { animSet.addListener(it) }
        animSet.start()
        setCurrentAnimator(animatorSet = animSet)
    }

    /**
     * Runs a fade out, a jump to expandedRect and a fade in one after another; with the default
     * 250 ms the whole set lasts 500 ms, and the fade-in starts from 0.
     */
    private fun playFadeExpand(
        view: View, expandedRect: Rect, listener: Animator.AnimatorListener?
    ) {
        val shrinkAnimator = createFadeOutAnimator(target = view, doAnimate = true)
        val translationAnimator = createTranslationAnimator(
            target = view,
            toRect = expandedRect,
            doAnimate = false
        )
        val growAnimator = createFadeInAnimator(target = view, doAnimate = true)
        val animSet = AnimatorSet().apply {
            playSequentially(shrinkAnimator, translationAnimator, growAnimator)
        }
        listener?.let { animSet.addListener(it) }
        animSet.start()
        setCurrentAnimator(animatorSet = animSet)
    }

    /**
     * Mirrors playFadeExpand with shrunkRect as the target, taking about twice duration in total.
     */
    private fun playFadeShrink(
        view: View, shrunkRect: Rect, listener: Animator.AnimatorListener?
    ) {
        val shrinkAnimator = createFadeOutAnimator(target = view, doAnimate = true)
        val translationAnimator = createTranslationAnimator(
            target = view,
            toRect = shrunkRect,
            doAnimate = false
        )
        val growAnimator = createFadeInAnimator(target = view, doAnimate = true)
        val animSet = AnimatorSet().apply {
            playSequentially(shrinkAnimator, translationAnimator, growAnimator)
        }
        listener?.let { animSet.addListener(it) }
        animSet.start()
        setCurrentAnimator(animatorSet = animSet)
    }

    private fun setCurrentAnimator(animatorSet: AnimatorSet?) {
        // Cancelling the old set before the reference is replaced keeps two sets from driving the
        // same view properties.
        currentAnimator?.let { it.cancel() }
        currentAnimator = animatorSet
    }

    /**
     * Unlike expand, this requires a listener; FIRST_OPENING_FADE reaches the empty branch, so
     * nothing plays and the listener is never called.
     */
    fun shrink(
        transitionAnimationType: VideoTransition,
        shrunkRect: Rect,
        target: View,
        listener: Animator.AnimatorListener
    ) {
        val transition =
            if (transitionAnimationType == VideoTransition.DEFAULT) this.transition else transitionAnimationType
        when (transition) {
            VideoTransition.TRANSLATION -> playTranslationShrink(target, shrunkRect, true, listener)
            VideoTransition.FADE -> playFadeShrink(target, shrunkRect, listener)
            VideoTransition.NO_ANIM -> playTranslationShrink(target, shrunkRect, false, listener)
            else -> {}
        }
    }

    private fun playTranslationShrink(
        view: View, shrunkRect: Rect, doAnimate: Boolean, listener: Animator.AnimatorListener
    ) {
        val translationPosAnimator = createTranslationAnimator(
            target = view,
            toRect = shrunkRect,
            doAnimate = doAnimate,
        )
        val animSet = AnimatorSet().apply { play(translationPosAnimator) }
        animSet.addListener(listener)
        animSet.start()
        setCurrentAnimator(animatorSet = animSet)
    }

    companion object {}

    enum class VideoTransition { FADE, FIRST_OPENING_FADE, TRANSLATION, NO_ANIM, DEFAULT }
}
