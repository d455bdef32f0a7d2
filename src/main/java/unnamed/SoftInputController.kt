/*
 * Hides or shows the soft keyboard for one view. Showing is posted to the view's queue to run
 * later.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

class SoftInputController(private val view: View) : KeyboardControl {
    override fun hideKeyboard(imm: InputMethodManager) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun showKeyboard(imm: InputMethodManager) {
        view.post { imm.showSoftInput(view, 0) }
    }
}
