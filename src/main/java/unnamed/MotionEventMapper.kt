/*
 * Turns one pointer's raw screen coordinates, picked by pointer index, into an Offset.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset

object MotionEventMapper {
    fun map(motionEvent: MotionEvent, index: Int): Offset {
        return Offset(motionEvent.getRawX(index), motionEvent.getRawY(index))
    }
}
