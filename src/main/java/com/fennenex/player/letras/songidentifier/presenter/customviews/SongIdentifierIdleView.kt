/*
 * Shows four stacked circle images rotating in place as the idle animation for song
 * identification. The constructor inflates the layout, finds the four ImageViews and builds one
 * AnimatorSet that turns all of them together, with neighbouring circles going opposite ways.
 * Callers use startAnimations and stopAnimations. Becoming visible swaps in the error-state
 * images, and leaving visible stops the rotation and releases the images. Every public operation
 * holds one lock shared by all instances of this class.
 */
package com.fennenex.player.letras.songidentifier.presenter.customviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.fennenex.player.letras.R
import unnamed.ImageViewUtils

/**
 * Component used to show an animated idle view for the song identifier.
 */
class SongIdentifierIdleView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
        /**
         * Class-wide monitor. JVM monitors are reentrant, so releaseImages can call stopAnimations
         * while it already holds this lock.
         */
        private val LOCK = Object()
    }

    private lateinit var circle1View: ImageView
    private lateinit var circle2View: ImageView
    private lateinit var circle3View: ImageView
    private lateinit var circle4View: ImageView

    private val animatorSet = AnimatorSet()

    init {
        initViews(context = context)
    }

    /**
     * Start the view animations.
     */
    fun startAnimations() {
        synchronized(LOCK) {
            animatorSet.start()
        }
    }

    /**
     * Stops the animations.
     */
    fun stopAnimations() {
        synchronized(LOCK) {
            animatorSet.cancel()
            circle1View.clearAnimation()
            circle2View.clearAnimation()
            circle3View.clearAnimation()
            circle4View.clearAnimation()
        }
    }

    /**
     * Sets the images on error state.
     */
    fun showErrorState() {
        synchronized(LOCK) {
            circle1View.setImageResource(R.drawable.circulos_tela_de_erro_1)
            circle2View.setImageResource(R.drawable.circulos_tela_de_erro_2)
            circle3View.setImageResource(R.drawable.circulos_tela_de_erro_3)
            circle4View.setImageResource(R.drawable.circulos_tela_de_erro_4)
        }
    }

    /**
     * Release resources.
     */
    fun releaseImages() {
        synchronized(LOCK) {
            stopAnimations()

            ImageViewUtils.releaseImage(circle1View)
            ImageViewUtils.releaseImage(circle2View)
            ImageViewUtils.releaseImage(circle3View)
            ImageViewUtils.releaseImage(circle4View)
        }
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.song_identifier_idle_view, this)

        circle1View = findViewById(R.id.circle_1)
        circle2View = findViewById(R.id.circle_2)
        circle3View = findViewById(R.id.circle_3)
        circle4View = findViewById(R.id.circle_4)

        // The layout editor preview gets the images but no animators, so the set stays empty and
        // startAnimations does nothing there.
        if (isInEditMode) {
            return
        }

        // Each circle makes one full turn per 60000 ms, which is one turn per minute. The
        // alternating flag makes adjacent circles turn opposite ways.
        val animList = listOf(
            createRotationAnimator(circle1View, false, 60000L),
            createRotationAnimator(circle2View, true, 60000L),
            createRotationAnimator(circle3View, false, 60000L),
            createRotationAnimator(circle4View, true, 60000L)
        )

        animatorSet.playTogether(animList)
    }

    private fun createRotationAnimator(view: View, ccw: Boolean, duration: Long): ObjectAnimator {
        // A true flag gives +360 degrees and false gives -360. With a linear interpolator, RESTART
        // and infinite repeats, the rotation looks continuous at a constant speed.
        val rotation = if (ccw) 360f else -360f
        val animator = ObjectAnimator.ofFloat(view, ROTATION, rotation)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        return animator
    }

    override fun setVisibility(visibility: Int) {
        val previousVisibility = this.visibility
        super.setVisibility(visibility)
        // Setting the same value again returns here, so images are not reloaded or released twice.
        // A change from INVISIBLE to GONE still counts as a change.
        if (previousVisibility == visibility) {
            return
        }

        if (visibility == View.VISIBLE) {
            // Showing the view only loads the error images. The rotation starts only when a caller
            // calls startAnimations.
            showErrorState()
        } else {
            releaseImages()
        }
    }
}
