/*
 * Calls the target's onTick every 250 ms on a shared handler until stopped. start begins the
 * cycle, and stop calls onTick once more right away.
 */
package unnamed;

import android.os.Handler;

public final class PeriodicTicker implements Runnable {
    public final TickTarget target;
    public boolean stopped = false;

    public PeriodicTicker(TickTarget target) {
        this.target = target;
    }

    public final void stop() {
        this.stopped = true;
        this.target.onTick();
    }

    public final void start() {
        this.stopped = false;
        this.scheduleNext();
    }

    public final void scheduleNext() {
        Handler handler = ProxyChecks.handler;
        // Removing this runnable first leaves at most one pending run, even when start is called
        // repeatedly.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 250L);
    }

    @Override
    public final void run() {
        // A run that was already posted when stop was called still fires, but it neither ticks nor
        // reschedules.
        if (!this.stopped) {
            this.target.onTick();
            this.scheduleNext();
        }
    }
}
