/*
 * A text banner that shows network status. Setting currentState runs applyState, which takes
 * background, text and visibility from buildStateData and either applies them at once or
 * cross-fades the background and slides the view in or out. RECONNECTED schedules a runnable that
 * drops back to CONNECTED after two seconds, and NOT_CONNECTED cancels it. The drawables and texts
 * come from styled attributes read in init, so they exist before any state change.
 */
package com.fennenex.player.letras.activities

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.fennenex.player.letras.R
import unnamed.ViewUtils2

class ConnectivityAlertView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    var currentState: State = State.CONNECTED
        set(value) {
            // Assigning the same state again is ignored, so no animation or timer restarts.
            if (value == field) return
            field = value
            applyState()
        }

    var animateUIChanges: Boolean = true

    private lateinit var offlineBackgroundDrawable: Drawable
    private lateinit var onlineBackgroundDrawable: Drawable

    private lateinit var offlineText: String
    private lateinit var onlineText: String

    // After the "reconnected" message was shown for a while, fall back to the plain connected state
    private var reconnectRunnable: Runnable = Runnable { currentState = resolveState(isConnected = true) }

    /**
     * Slides the view down from one height above its place to zero over 200 ms and makes it
     * visible as it starts.
     */
    private val enterAnimation by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200

            addUpdateListener {
                // The offset follows the fraction alone, so the slide always ends at zero.
                translationY = -height*(1-this.animatedFraction)
            }

            doOnStart { visibility = View.VISIBLE }
        }
    }

    /**
     * Slides the view out over 200 ms and hides it with HIDDEN_VISIBILITY when it ends.
     */
    private val exitAnimation by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200

            addUpdateListener {
                val currentYTranslation = translationY%height
                translationY = (height*this.animatedFraction) + currentYTranslation
            }

            doOnStart {
                translationY %= height
            }

            doOnEnd {
                visibility = HIDDEN_VISIBILITY
            }
        }
    }

    init {
        readAttributes(context, attrs)
    }

    /**
     * Examples: connected while NOT_CONNECTED gives RECONNECTED; connected from RECONNECTED or
     * CONNECTED gives CONNECTED; not connected always gives NOT_CONNECTED. The delayed runnable
     * relies on this to move RECONNECTED on to CONNECTED.
     */
    internal fun resolveState(currentState: State = this.currentState, isConnected: Boolean): State =
        when {
            isConnected && currentState == State.NOT_CONNECTED -> State.RECONNECTED
            isConnected -> State.CONNECTED
            else -> State.NOT_CONNECTED
        }

    /**
     * CONNECTED and RECONNECTED share the online background and text and differ only in
     * visibility, so the reconnected message shows and then hides.
     */
    internal fun buildStateData(state: State): StateData =
        when (state) {
            State.CONNECTED ->
                StateData(
                    background = onlineBackgroundDrawable,
                    text = onlineText,
                    visible = false,
                )

            State.RECONNECTED ->
                StateData(
                    background = onlineBackgroundDrawable,
                    text = onlineText,
                    visible = true,
                )

            State.NOT_CONNECTED ->
                StateData(
                    background = offlineBackgroundDrawable,
                    text = offlineText,
                    visible = true,
                )
        }

    /**
     * Attribute indexes 0 to 3 fill the offline and online backgrounds, then the offline and
     * online texts. A missing drawable becomes transparent and a missing string becomes empty.
     * recycle runs in finally, so the TypedArray is released even if reading throws.
     */
    internal fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ConnectivityAlertView).apply {
            try {
                offlineBackgroundDrawable = (if (hasValue(0)) {
                    getDrawable(0)
                } else null) ?: ColorDrawable(Color.TRANSPARENT)

                onlineBackgroundDrawable = (if (hasValue(1)) {
                    getDrawable(1)
                } else null) ?: ColorDrawable(Color.TRANSPARENT)

                offlineText = getString(2).orEmpty()
                onlineText = getString(3).orEmpty()
            } finally {
                recycle()
            }
        }
    }

    internal fun applyState() {
        val (background, text, visible) = buildStateData(state = currentState)

        // Going offline cancels a pending return to CONNECTED so the offline banner stays;
        // RECONNECTED posts that return for 2000 ms.
        if (currentState == State.NOT_CONNECTED) {
            removeCallbacks(reconnectRunnable)
        } else if (currentState == State.RECONNECTED) {
            postDelayed(reconnectRunnable, 2000)
        }

        setText(text)

        if (!animateUIChanges) {
            setBackground(background)
            visibility = if (visible) View.VISIBLE else HIDDEN_VISIBILITY
        } else {
            val existingBackground = getBackground()
            // With no current background there is nothing to fade from, so the new one is set
            // directly.
            if (existingBackground == null) {
                setBackground(background)
            } else {
                // Otherwise a two-layer TransitionDrawable cross-fades from the old background to
                // the new one over 150 ms.
                val newBackground = TransitionDrawable(arrayOf(existingBackground, background))

                ViewUtils2.setBackground(this, newBackground)

                newBackground.isCrossFadeEnabled = true
                newBackground.startTransition(150)
            }

            // An enter is needed when the view is hidden or mid-exit. The opposite animation is
            // cancelled first, and an animation already running is not restarted. The hide branch
            // mirrors this.
            if (visible && (getVisibility() != View.VISIBLE || exitAnimation.isRunning)) {
                exitAnimation.cancel()
                if (!enterAnimation.isRunning) enterAnimation.start()
            } else if (!visible && (getVisibility() != HIDDEN_VISIBILITY || enterAnimation.isRunning)) {
                enterAnimation.cancel()
                if (!exitAnimation.isRunning) exitAnimation.start()
            }
        }
    }

    enum class State { RECONNECTED, NOT_CONNECTED, CONNECTED }

    /**
     * applyState destructures this in declaration order, so reordering the fields changes what
     * lands in background, text and visible.
     */
    internal data class StateData(
        val background: Drawable,

        val text: String,

        val visible: Boolean,
    )

    companion object {
        /**
         * GONE, so a hidden banner takes no layout space.
         */
        private const val HIDDEN_VISIBILITY = android.view.View.GONE
    }
}
