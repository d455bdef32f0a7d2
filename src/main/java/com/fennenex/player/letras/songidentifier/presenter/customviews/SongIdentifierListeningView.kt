/*
 * Shows four rotating rounded shapes, an inner circle, an animated listening label and an optional
 * subscription prompt while a song is being identified. The constructor inflates the layout, finds
 * the child views, and prepares an AnimatorSet of rotations plus view Animations for the label and
 * for fading the whole layout. Visibility changes drive the lifecycle. Becoming visible loads the
 * circle images and starts all animations, while leaving visible hides the subscription views,
 * stops the animations and releases the images. Public operations share one reentrant class-wide
 * lock.
 */
package com.fennenex.player.letras.songidentifier.presenter.customviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fennenex.player.letras.R
import unnamed.ImageViewUtils
import unnamed.AnimationListenerAdapter

/**
 * Component used to show an animated listening view for the song identifier.
 */
class SongIdentifierListeningView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * Reading always returns null and assigned values are discarded, so no Listener is ever held.
     */
    var listener: Listener?
        get() = null
        set(value) {}

    companion object {
        private val LOCK = Object()
    }

    private lateinit var roundedShape1View: ImageView
    private lateinit var roundedShape2View: ImageView
    private lateinit var roundedShape3View: ImageView
    private lateinit var roundedShape4View: ImageView
    private lateinit var innerCircleView: ImageView
    private lateinit var listeningTextView: View
    private lateinit var subscriptionTitle: View
    private lateinit var subscriptionDescription: View
    private lateinit var subscribeButton: View

    private lateinit var listeningTextAnim: Animation
    private lateinit var listeningFadeInAnimation: Animation
    private lateinit var listeningFadeOutAnimation: Animation

    private val animatorSet = AnimatorSet()

    /**
     * The getter ignores the backing field and reports true when any of the three subscription
     * views is VISIBLE. The setter makes all three VISIBLE or all three GONE.
     */
    var subscriptionContainerVisible: Boolean = false
        get() {
            return subscriptionTitle.visibility == View.VISIBLE ||
                subscriptionDescription.visibility == View.VISIBLE ||
                subscribeButton.visibility == View.VISIBLE
        }
        set(value) {
            subscriptionTitle.visibility = if (value) View.VISIBLE else View.GONE
            subscriptionDescription.visibility = if (value) View.VISIBLE else View.GONE
            subscribeButton.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    init {
        initViews(context = context)
    }

    /**
     * Start the view animations.
     */
    fun startAnimations() {
        synchronized(LOCK) {
            // The fade-in runs on this whole layout. The label gets its own text animation, and
            // the shapes get their animators.
            startAnimation(listeningFadeInAnimation)
            animatorSet.start()
            listeningTextView.startAnimation(listeningTextAnim)
        }
    }

    /**
     * Stops the animations.
     */
    fun stopAnimations() {
        synchronized(LOCK) {
            animatorSet.cancel()
            roundedShape1View.clearAnimation()
            roundedShape2View.clearAnimation()
            roundedShape3View.clearAnimation()
            roundedShape4View.clearAnimation()
            innerCircleView.clearAnimation()
            listeningTextView.clearAnimation()
            // Cancelling and then resetting lets the next startAnimations replay the label
            // animation from its beginning.
            listeningTextAnim.cancel()
            listeningTextAnim.reset()
        }
    }

    /**
     * Sets the images for the animation.
     */
    fun setCircleImages() {
        synchronized(LOCK) {
            roundedShape1View.setImageResource(R.drawable.circulo_1)
            roundedShape2View.setImageResource(R.drawable.circulo_2)
            roundedShape3View.setImageResource(R.drawable.circulo_3)
            roundedShape4View.setImageResource(R.drawable.circulo_4)
            innerCircleView.setImageResource(R.drawable.circulo)
        }
    }

    /**
     * Release resources.
     */
    fun releaseImages() {
        synchronized(LOCK) {
            stopAnimations()

            ImageViewUtils.releaseImage(roundedShape1View)
            ImageViewUtils.releaseImage(roundedShape2View)
            ImageViewUtils.releaseImage(roundedShape3View)
            ImageViewUtils.releaseImage(roundedShape4View)
            ImageViewUtils.releaseImage(innerCircleView)
        }
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.song_identifier_listening_view, this)

        roundedShape1View = findViewById(R.id.rounded_shape_1)
        roundedShape2View = findViewById(R.id.rounded_shape_2)
        roundedShape3View = findViewById(R.id.rounded_shape_3)
        roundedShape4View = findViewById(R.id.rounded_shape_4)
        innerCircleView = findViewById(R.id.inner_circle)
        // The lookup starts from the topmost ancestor. During construction this view has no parent
        // yet, so the search covers only this layout's own children.
        listeningTextView = rootView.findViewById(R.id.listening_text_view)
        subscriptionTitle = findViewById(R.id.subscription_title)
        subscriptionDescription = findViewById(R.id.subscription_description)
        subscribeButton = findViewById(R.id.subscribe_button)

        // In the layout editor the Animation fields stay uninitialized, so startAnimations and
        // stopAnimations must not run there.
        if (isInEditMode) {
            return
        }

        // Periods are 2000, 1333, 1000 and 4000 ms per turn. The shapes therefore spin at 0.5,
        // about 0.75, 1 and 0.25 turns per second, all in the same direction.
        val animList = listOf(
            createRotationAnimator(roundedShape1View, true, 2000L),
            createRotationAnimator(roundedShape2View, true, 1333L),
            createRotationAnimator(roundedShape3View, true, 1000L),
            createRotationAnimator(roundedShape4View, true, 4000L)
        )

        animatorSet.playTogether(animList)

        listeningTextAnim = AnimationUtils.loadAnimation(context, R.anim.listening_anim)
        listeningFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        listeningFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        // 250 ms overrides any duration declared in the animation resources.
        listeningFadeInAnimation.duration = 250
        listeningFadeOutAnimation.duration = 250

        listeningFadeInAnimation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationStart(animation: Animation?) {
                // This goes through the setVisibility override. If the layout was not already
                // visible, it also loads the circle images and calls startAnimations.
                visibility = View.VISIBLE
            }
        })
        listeningFadeOutAnimation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                // Going GONE through the override hides the subscription views and stops and
                // releases everything.
                visibility = View.GONE
            }
        })

        subscribeButton.setOnClickListener(::onSubscribeButtonClick)
    }

    private fun onSubscribeButtonClick(view: View) {
        // Clicks on the subscribe button are ignored.
    }

    private fun createRotationAnimator(view: View, ccw: Boolean, duration: Long): ObjectAnimator {
        // A true flag yields +360 degrees and false yields -360. Linear interpolation with RESTART
        // and infinite repeats keeps each turn at a constant speed.
        val rotation = if (ccw) 360F else -360F
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, rotation)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        return animator
    }

    override fun setVisibility(visibility: Int) {
        val previousVisibility = this.visibility
        super.setVisibility(visibility)
        // Repeating the current value is ignored, so images are not reloaded and animations are
        // not restarted. A change from INVISIBLE to GONE still counts as a change.
        if (previousVisibility == visibility) {
            return
        }

        if (visibility == View.VISIBLE) {
            setCircleImages()
            startAnimations()
        } else {
            // The subscription views are hidden before releasing, so they stay GONE the next time
            // the layout is shown unless a caller sets them again.
            subscriptionContainerVisible = false
            releaseImages()
        }
    }

    interface Listener
}
