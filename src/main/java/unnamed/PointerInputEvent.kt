package unnamed

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Carries both the pointer states and the platform MotionEvent for one delivery.
 */
internal class PointerInputEvent constructor(
    /**
     * The uptime of when [pointers] were delivered.
     */
    val uptime: Long,
    /**
     * A list of pointer state objects for each pointer that emitted an event at [uptime]
     */
    val pointers: List<PointerInputChange>,
    val motionEvent: MotionEvent
)
