package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log

class FastSkipController(
    private val tickListener: TickListener,
    private val skipAmountGetter: SkipAmountGetter,
    private val tickDelay: Long
) {
    private val lock = Any()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 0 = not running; 1 or 2 = running, where mode 2 negates every skip amount
     */
    var mode = 0
        private set
    private var startTime = 0L
    var accumulatedSkip = 0L
        get() = synchronized(lock) { field }
        private set

    /**
     * Runs on the main looper and reschedules itself under the lock, so stopSkip's removeCallbacks
     * and mode reset leave no tick behind.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            synchronized(lock) {
                // A tick already queued when stopSkip ran sees mode 0 here and exits without
                // posting again.
                if (mode == 0) return

                var amount = skipAmountGetter.skipAmountFor(now() - startTime)
                if (mode == 2) {
                    amount *= -1
                }
                accumulatedSkip += amount

                // Called while holding the lock; synchronized is reentrant, so the listener may
                // call stopSkip from here.
                tickListener.onTick(amount)

                handler.postDelayed(this, tickDelay)
            }
        }
    }

    /**
     *  fetch time
     */
    private fun now(): Long {
        return System.currentTimeMillis()
    }

    private fun startSkip(mode: Int) {
        synchronized(lock) {
            if (this.mode != 0) {
                Log.w(TAG, "Tried to start the fast skip while it is already running.")
                return
            }

            startTime = now()
            this.mode = mode
            // Reset on every start, so stopSkip reports only the current run.
            accumulatedSkip = 0L

            handler.post(tickRunnable)
        }
    }

    fun startFastForward() {
        startSkip(mode = 1)
    }

    fun startRewind() {
        startSkip(mode = 2)
    }

    /**
     * Stops the skip and returns the amount that was skipped since the start of the skip.
     */
    fun stopSkip(): Long {
        synchronized(lock) {
            if (mode == 0) {
                return 0
            }

            handler.removeCallbacks(tickRunnable)
            mode = 0
            return accumulatedSkip
        }
    }

    fun interface TickListener {
        /**
         * Is called on the Android main thread on every tick with the amount to skip.
         */
        fun onTick(amount: Long)
    }

    /**
     * @return Should return the amount to skip for an given amount of time. Can reflect certain
     * user feedback like making the skip larger over time.
     */
    fun interface SkipAmountGetter {
        fun skipAmountFor(elapsedTime: Long): Long
    }

    class DefaultSkipAmountGetter : SkipAmountGetter {
        override fun skipAmountFor(elapsedTime: Long): Long {
            // Example: 2999 ms elapsed gives 3000 per tick, 3000 ms gives 10000.
            return if (elapsedTime < 3_000) 3_000L else 10_000L
        }
    }

    companion object {
        private val TAG: String = FastSkipController::class.java.simpleName
    }

}
