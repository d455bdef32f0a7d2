/*
 * Smooth scroller whose speed is fixed per inch of screen.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedScroller(
  context: Context,
  private val millisecondsPerInch: Float,
) : LinearSmoothScroller(context) {

  override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
    // For example, 100 ms per inch at 400 dpi gives 0.25 ms per pixel; null metrics divide by 1.
    return millisecondsPerInch / (displayMetrics?.densityDpi ?: 1)
  }

  /**
   * This skips the base class's alignment step when the target appears.
   */
  override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
    // Nothing to be done here
  }
}
