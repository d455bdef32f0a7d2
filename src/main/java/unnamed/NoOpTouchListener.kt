package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Leaves every touch to the view itself (returns false), so the password field keeps its own handling. */
class NoOpTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
