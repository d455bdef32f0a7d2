package unnamed

import android.os.Handler
import android.os.SystemClock
import androidx.core.math.MathUtils

/**
 * Scrolls while the touch stays near the edges of the configured bounds.
 */
class EdgeScroller {
    /**
     * Listener interface for scrolling.
     */
    interface ScrollListener {
        /**
         * Called when this scroller wants to scroll.
         *
         * @param dx The horizontal distance to scroll in pixels.
         * @param dy The vertical distance to scroll in pixels.
         */
        fun onScroll(dx: Int, dy: Int)
    }

    private var listener: ScrollListener? = null

    // Edge bounds
    private var leftEdge: Int = Int.MIN_VALUE
    /**
     * With these defaults no real touch coordinate reaches an edge, so nothing scrolls until
     * setBounds is called.
     */
    private var topEdge: Int = Int.MIN_VALUE
    private var rightEdge: Int = Int.MAX_VALUE
    private var bottomEdge: Int = Int.MAX_VALUE

    // Running state
    private var running: Boolean = false
    /**
     * Guards running, position, direction and speed, which onMove, start, stop and the posted
     * runnable all share.
     */
    private val lock = Any()

    // Touch down position
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0

    // Threshold
    private var thresholdExceeded: Boolean = false

    private var lastX: Int = 0
    private var lastY: Int = 0
    private var accumulatedX: Int = 0
    private var accumulatedY: Int = 0

    // Direction
    private var direction: Int = 0

    // Speed ramp
    private var minSpeed: Int = 1 // px per 10 ms step
    /**
     * Speeds are in px per 10 ms step, so 8 equals 800 px per second.
     */
    private var maxSpeed: Int = 8 // px per 10 ms step
    private var rampDuration: Long = 3000 // ms
    /**
     * Long.MIN_VALUE means the ramp has not started. onMove sets it on the first move past the
     * threshold and resets it when no edge is active.
     */
    private var startTime: Long = Long.MIN_VALUE
    private var scrollSpeed: Int = 0

    // Direction flags
    private val left: Int = 0x01
    /**
     * These are distinct bits, so one horizontal and one vertical flag can be combined for
     * diagonal scrolling.
     */
    private val up: Int = 0x02
    private val right: Int = 0x04
    private val down: Int = 0x08

    // Other
    private val handler: Handler = Handler()
    /**
     * This re-posts itself every 10 ms while running, so steps keep coming while the finger rests
     * at an edge. Handler() is bound to the looper of the thread that created this scroller.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            synchronized(lock) {
                if (running) {
                    if (direction != 0 && scrollSpeed > 0) {
                        // Compute scroll distance
                        var dx: Int = 0
                        var dy: Int = 0
                        // Left is checked before right and up before down. onMove never sets both
                        // flags of one axis, because its edge checks are else-if.
                        if (direction and left == left)
                            dx = -(scrollSpeed)
                        else if (direction and right == right)
                            dx = scrollSpeed
                        if (direction and up == up)
                            dy = -(scrollSpeed)
                        else if (direction and down == down)
                            dy = scrollSpeed
                        notifyScroll(dx, dy)
                    }
                    // Polling continues even when direction is 0, so scrolling resumes without
                    // another start call.
                    handler.postDelayed(this, 10)
                }
            }
        }
    }

    /**
     * Whether the scrolling is currently running.
     *
     * @return true if the scrolling is running, false otherwise.
     */
    fun isRunning(): Boolean = running

    /**
     * Returns the current scrolling speed in px per step, growing with the time elapsed since [.startTime]
     * relative to [.rampDuration] and clamped between [.minSpeed] and [.maxSpeed]. You must ensure that
     * [.startTime] is set before using this method.
     */
    private fun currentSpeed(): Int =
        MathUtils.clamp(
            ((maxSpeed - minSpeed) * ((SystemClock.elapsedRealtime().toFloat() - startTime) / rampDuration)).toInt(),
            minSpeed,
            maxSpeed
        )

    private fun notifyScroll(dx: Int, dy: Int) {
        listener?.onScroll(dx, dy)
    }


    /**
     * Call when a touch event is detected.
     *
     * @param x The x coordinate of the touch.
     * @param y The y coordinate of the touch.
     */
    fun onMove(x: Int, y: Int) {
        synchronized(lock) {
            if (running) {

                // Has the threshold been exceeded?
                // Let's not scroll
                if (!thresholdExceeded) {
                    // Check if the threshold has been exceeded
                    if (Math.hypot((x - touchDownX).toDouble(), (y - touchDownY).toDouble()) > 20.0)
                        // The finger must move more than 20 px from touch down once. After that,
                        // the threshold is never checked again until stop.
                        thresholdExceeded = true
                    else
                        return
                }

                // Different computation if first time
                if (startTime == Long.MIN_VALUE)
                    // The ramp is timed from here. With the defaults 1, 8 and 3000 ms, at 1500 ms
                    // the speed is (8-1)*0.5 = 3.5, truncated to 3. The product is not offset by
                    // minSpeed, so the speed stays clamped at 1 for about the first 430 ms.
                    startTime = SystemClock.elapsedRealtime()

                // Determine the scroll speed
                scrollSpeed = currentSpeed()

                // Figure out the scroll direction
                val oldDirection = direction
                // oldDirection lets an edge that is already scrolling keep going without another
                // 30 px of fresh motion.
                direction = 0

                // Update the total motion across the x/y axes
                val dx: Int = x - lastX
                val dy: Int = y - lastY
                // Motion accumulates only while the direction stays the same. A reversal restarts
                // the sum, so x deltas of +10, +10 and then -5 give 20 and then -5.
                if (dx > 0) {
                    if (accumulatedX > 0)
                        accumulatedX += dx
                    else
                        accumulatedX = dx
                } else if (dx < 0) {
                    if (accumulatedX < 0)
                        accumulatedX += dx
                    else
                        accumulatedX = dx
                }
                if (dy > 0) {
                    if (accumulatedY > 0)
                        accumulatedY += dy
                    else
                        accumulatedY = dy
                } else if (dy < 0) {
                    if (accumulatedY < 0)
                        accumulatedY += dy
                    else
                        accumulatedY = dy
                }

                // Determine the direction to scroll from the touch position and the accumulated motion
                if (y <= topEdge) {
                    // Keep scrolling up, or start once the finger has moved far enough upward
                    if (oldDirection and up == up || accumulatedY < -30)
                        direction = direction or up
                } else if (y >= bottomEdge) {
                    // Keep scrolling down, or start once the finger has moved far enough downward
                    if (oldDirection and down == down || accumulatedY > 30)
                        direction = direction or down
                }
                // Horizontal checks are independent of the vertical ones, so a corner can set two
                // flags.
                if (x <= leftEdge) {
                    // Keep scrolling left, or start once the finger has moved far enough to the left
                    if (oldDirection and left == left || accumulatedX < -30)
                        direction = direction or left
                } else if (x >= rightEdge) {
                    // Keep scrolling right, or start once the finger has moved far enough to the right
                    if (oldDirection and right == right || accumulatedX > 30)
                        direction = direction or right
                }

                // Nothing triggered scrolling
                if (direction == 0)
                    // Clearing the start time makes the next edge trigger ramp up again from
                    // minSpeed.
                    startTime = Long.MIN_VALUE

                // Update last position
                lastX = x
                // Until the threshold is passed, lastX and lastY keep the touch-down position set
                // in start.
                lastY = y
            }
        }
    }

    /**
     * Touch region that starts the scrolling for each side of the bounds.
     *
     * @param left The left bounds in pixels.
     * @param top The top bounds in pixels.
     * @param right The right bounds in pixels.
     * @param bottom The bottom bounds in pixels.
     */
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Values are stored as given, without being ordered or checked.
        this.leftEdge = left
        this.topEdge = top
        this.rightEdge = right
        this.bottomEdge = bottom
    }

    /**
     * Sets the listener that receives the scroll steps.
     *
     * @param listener The listener, or null to remove it.
     */
    fun setScrollListener(listener: ScrollListener?) {
        this.listener = listener
    }

    /**
     * Call to define the time function of the speed ramp for the scrolling.
     *
     * @param minSpeed The minimum speed in pixels per 10 ms step.
     * @param maxSpeed The maximum speed in pixels per 10 ms step.
     * @param rampDuration The ramp duration in ms. We will ramp from the minimum to the maximum speed
     * over this long of a time.
     */
    fun setSpeedRamp(minSpeed: Int, maxSpeed: Int, rampDuration: Long) {
        // These values are not validated. If rampDuration is 0, the float division gives infinity,
        // so currentSpeed jumps to maxSpeed once any time has elapsed.
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
        this.rampDuration = rampDuration
    }

    /**
     * Call to start the scroller.
     *
     * @param startX The x coordinate of the touch down.
     * @param startY The y coordinate of the touch down.
     */
    fun start(startX: Int, startY: Int) {
        synchronized(lock) {
            // A start while already running is ignored and does not update the touch-down
            // position.
            if (!running) {
                // Set the running state
                running = true

                // Set the last touch position
                touchDownX = startX
                touchDownY = startY
                // The first move delta is measured from the touch-down point.
                lastX = touchDownX
                lastY = touchDownY

                // Start running
                handler.post(runnable)
            }
        }
    }

    /**
     * Call to stop the scroller.
     */
    fun stop() {
        synchronized(lock) {
            // Stop clears every piece of per-gesture state, so the next start begins with the
            // threshold and ramp unmet.
            if (running) {
                // Set the running state
                running = false

                // Reset the handler
                handler.removeCallbacks(runnable)

                // Reset the scroller
                lastX = 0
                lastY = 0
                accumulatedX = 0
                accumulatedY = 0
                scrollSpeed = 0
                direction = 0
                startTime = Long.MIN_VALUE
                thresholdExceeded = false
            }
        }
    }

    companion object
}
