package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Seeks in steps while a fast-forward or rewind button is held: every [intervalMs] the listener
 * gets the next step, forward (direction 1) or backward (-1), growing as the button stays held.
 */
class ContinuousSeekController(
    private val listener: Listener,
    private val stepProvider: StepProvider,
    private val intervalMs: Long
) {
    interface Listener {
        fun onSeekStep(delta: Long)
    }

    /** Step sizes: 2 s for the first second held, then 5 s, then 10 s. */
    open class StepProvider {
        open fun stepFor(stepCount: Int, intervalMs: Long): Long {
            val heldMs = stepCount * intervalMs
            return when {
                heldMs < 1000 -> 2000L
                heldMs < 3000 -> 5000L
                else -> 10000L
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var direction = 0
    private var stepCount = 0
    private var movedMs = 0L

    private val stepTask = object : Runnable {
        override fun run() {
            if (direction == 0) return
            val delta = direction * stepProvider.stepFor(stepCount++, intervalMs)
            movedMs += delta
            listener.onSeekStep(delta)
            if (direction != 0) handler.postDelayed(this, intervalMs)
        }
    }

    fun direction(): Int = direction

    fun startForward() = start(1)

    fun startBackward() = start(-1)

    private fun start(newDirection: Int) {
        handler.removeCallbacks(stepTask)
        direction = newDirection
        stepCount = 0
        movedMs = 0
        handler.post(stepTask)
    }

    /** Stops stepping and returns how far the steps moved, in milliseconds (negative backward). */
    fun stop(): Long {
        handler.removeCallbacks(stepTask)
        direction = 0
        return movedMs
    }
}
