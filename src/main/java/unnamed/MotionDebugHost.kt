/*
 * Declares what a MotionLayout debug host exposes: progress and debug flags, reading and writing
 * custom values and overrides, reset, and event logging with recent-log lookup by index, plus a
 * Compose MutableState<Long> progress listener.
 */
package unnamed

import androidx.constraintlayout.compose.MotionLayoutDebugFlags
import androidx.compose.runtime.MutableState

public interface MotionDebugHost {
    public fun setProgressListener(progressListener: MutableState<Long>);

    public fun getDebugFlags(): MotionLayoutDebugFlags;
    public fun getProgress(): Float;

    public fun getCustomValue(name: String): String;

    public fun getCustomName(name: String): String;

    public fun reset();

    public fun setCustomValue(id: String, value: String);

    public fun putOverride(id: String, value: String);

    public fun getRecentLog(index: Int): String;

    public fun logEvent(text: String);

}
