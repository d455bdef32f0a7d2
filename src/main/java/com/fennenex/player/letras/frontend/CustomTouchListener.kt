/*
 * Turns a view's raw touch stream into press, long-press, click, long-click and cancel callbacks
 * that subclasses override. A down event marks the view pressed, records the start point and
 * schedules a long press after 500 ms. Move events cancel the press once the finger leaves the
 * view and flag any movement past a 3.5dp slop. Up or cancel runs finishTouch, which reports a
 * click or long click according to touchType, calls onTouchEnd, unschedules the long press and
 * resets. One lock is shared by onTouch and the delayed long-press runnable.
 */
package com.fennenex.player.letras.frontend

import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View

import kotlin.math.hypot

abstract class CustomTouchListener : View.OnTouchListener {

    companion object TouchListenerCompanion

    enum class TouchType {
        CLICK,
        LONG_CLICK,
        CANCELED,
        NONE
    }

    private val lock = Object()

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it, so the long
     * press runs on that thread.
     */
    private var handler = Handler()
    private var pendingLongPress: Runnable? = null

    private var touchType = TouchType.NONE
    private var downX: Float = 0F
    private var downY: Float = 0F
    private var moved: Boolean = false
    private var touchSlop: Float = 0F

    // Movement threshold of 3.5dp, in pixels
    private fun calculateTouchSlop(context: Context): Float {
        return (3.5f * context.resources.displayMetrics.density)
    }

    open fun onClick(view: View, moved: Boolean) {}

    open fun onLongClick(view: View, moved: Boolean) {}

    open fun onPress(view: View) {}

    open fun onLongPress(view: View) {}

    open fun onPressCancelled(view: View) {}

    open fun onTouchEnd(view: View) {}

    open fun onBeforeTouch(view: View, event: MotionEvent) {}

    /**
     * Only an active CLICK is upgraded to LONG_CLICK. onLongPress still fires after a cancel by
     * leaving the view, because only finishTouch unschedules it.
     */
    private fun runLongPress(view: View) {
        synchronized (lock) {
            if (touchType == TouchType.CLICK) {
                touchType = TouchType.LONG_CLICK
            }
            onLongPress(view)
        }
    }

    private fun onDown(view: View, event: MotionEvent) {
        view.isPressed = true
        val context = view.context
        touchSlop = calculateTouchSlop(context)
        touchType = TouchType.CLICK
        downX = event.rawX
        downY = event.rawY
        moved = false
        pendingLongPress = Runnable {
            runLongPress(view)
        }
        onPress(view)
        pendingLongPress?.let { longPress ->
            handler.postDelayed(longPress, 500L)
        }
    }

    private fun onCancel(view: View, event: MotionEvent) {
        touchType = TouchType.CANCELED
        finishTouch(view)
    }

    private fun onUp(view: View, event: MotionEvent) {
        finishTouch(view)
    }

    private fun onMove(view: View, event: MotionEvent) {
        if (event.pointerCount > 1) {
            return
        }
        if (view.isPressed) {
            val x = event.x
            val y = event.y
            // event.x and event.y are relative to the view, so leaving its bounds cancels the
            // press and neither click is reported.
            if (x < 0 || x > view.width || y < 0 || y > view.height) {
                view.isPressed = false
                touchType = TouchType.CANCELED
                onPressCancelled(view)
            }
        }
        // Distance is measured in raw screen coordinates from the down point. With density 2 the
        // slop is 7 px, so a move of 5 px across and 5 px down (about 7.07 px) sets moved.
        val distance = hypot((event.rawX - downX).toDouble(), (event.rawY - downY).toDouble())
        if (distance > touchSlop) {
            moved = true
        }
    }

    private fun finishTouch(view: View) {
        if (view.isPressed) {
            view.isPressed = false
        }
        if (touchType == TouchType.CLICK) {
            onClick(view, moved)
        } else if (touchType == TouchType.LONG_CLICK) {
            onLongClick(view, moved)
        }
        onTouchEnd(view)
        pendingLongPress?.let { longPress ->
            handler.removeCallbacks(longPress)
        }
        pendingLongPress = null
        touchType = TouchType.NONE
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        synchronized (lock) {
            onBeforeTouch(view, event)
            // event.action is compared whole, so secondary-pointer actions match no branch and are
            // ignored.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onDown(view, event)
                }
                MotionEvent.ACTION_UP -> {
                    onUp(view, event)
                }
                MotionEvent.ACTION_CANCEL -> {
                    onCancel(view, event)
                }
                MotionEvent.ACTION_MOVE -> {
                    onMove(view, event)
                }
            }
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true
    }
}
