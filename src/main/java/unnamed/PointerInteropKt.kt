/*
 * Builds a PointerInteropFilter, gives it a handler that routes each MotionEvent to the embedded
 * view, and chains the filter onto this modifier. The same RequestDisallowInterceptTouchEvent
 * instance is handed to both the filter and the view, so the two share it.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerInteropFilter

internal fun Modifier.applyPointerInterop(view: AndroidViewHolder): Modifier {
  val filter = PointerInteropFilter()
  filter.i { motionEvent ->
    when (motionEvent.actionMasked) {
      // Touch actions go to dispatchTouchEvent; every other action, such as hover or scroll, goes
      // to dispatchGenericMotionEvent.
      MotionEvent.ACTION_DOWN,
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_MOVE,
      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_OUTSIDE,
      MotionEvent.ACTION_POINTER_DOWN,
      MotionEvent.ACTION_POINTER_UP -> {
        view.dispatchTouchEvent(motionEvent)
      }
      else -> view.dispatchGenericMotionEvent(motionEvent)
    }
  }
  val requestDisallowInterceptTouchEvent = RequestDisallowInterceptTouchEvent()
  filter.j(requestDisallowInterceptTouchEvent)
  view.onRequestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent
  return this.then(filter)
}
