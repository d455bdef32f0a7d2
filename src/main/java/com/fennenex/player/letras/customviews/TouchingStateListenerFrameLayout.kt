/*
 * Tracks whether a touch gesture is in progress by watching each event as this layout dispatches
 * it. The beingTouched flag is kept in step and an optional listener is told of each change.
 * Overrides of the two open hooks that skip super lose both.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

open class TouchingStateListenerFrameLayout(context: Context,
                                            attrs: AttributeSet?
): FrameLayout(context, attrs) {
    var beingTouched = false
    var touchingStateListener: TouchingStateListener? = null

    interface TouchingStateListener {
        fun onTouchStarted()
        fun onTouchEnded()
    }

    open fun onTouchStarted() {
        beingTouched = true
        touchingStateListener?.onTouchStarted()
    }

    open fun onTouchEnded() {
        beingTouched = false
        touchingStateListener?.onTouchEnded()
    }

    /**
     * This runs before super, so the flag updates even when a child consumes the event. CANCEL
     * also ends a touch, which resets it when a parent takes the gesture. Other actions, such as
     * MOVE, pass through unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchEnded()
            MotionEvent.ACTION_DOWN -> onTouchStarted()
        }

        return super.dispatchTouchEvent(ev)
    }
}
