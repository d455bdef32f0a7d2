/*
 * Shows and hides the soft keyboard for one view. When a window can be found for the view, it
 * drives an InsetsController on that window with the IME inset type. Otherwise it falls back to a
 * SoftInputController, which is created once and reused. The window is looked up again on every
 * call, so a new InsetsController is built each time.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

class ImeViewHelper(private val view: View): KeyboardControl {
    private var softInputController: SoftInputController? = null

    override fun showSoftInput(imm: InputMethodManager) {
        val helper = platformHelper()
        if (helper != null) {
            helper.show(InsetsCompat.Type.ime())
        } else {
            legacyHelper().showKeyboard(imm)
        }
    }

    override fun hideSoftInput(imm: InputMethodManager) {
        val helper = platformHelper()
        if (helper != null) {
            helper.hide(InsetsCompat.Type.ime())
        } else {
            legacyHelper().hideKeyboard(imm)
        }
    }

    /**
     * Different Popup Windows or Dialogs can be different windows. Trying to find associated by
     * this function.
     */
    fun findWindow(context: Context): Window? {
        // Unwraps ContextWrapper layers until an Activity turns up, and any context that is not a
        // wrapper before that point gives null.
        var currContext = context
        while (currContext !is Activity) {
            if (currContext !is ContextWrapper) {
                return null
            }
            currContext = currContext.baseContext
        }
        return currContext.window
    }

    fun findWindowFromView(view: View): Window? {
        var curr: View = view
        // Walks up the parent chain, and the first ancestor that is a WindowProvider supplies the
        // window.
        while (curr !is WindowProvider) {
            val parent = curr.parent as? View
            if (parent == null) {
                // Without a window-providing ancestor, only the root view of a context's window matches.
                val windowFromContext = findWindow(curr.context) ?: return null
                return if (windowFromContext.decorView === curr) windowFromContext else null
            }
            curr = parent
        }
        return (curr as WindowProvider).window
    }

    /**
     * Created on first use and kept in softInputController for later calls.
     */
    fun legacyHelper(): SoftInputController {
        var helper = softInputController
        if (helper == null) {
            helper = SoftInputController(view)
            softInputController = helper
        }
        return helper
    }

    fun platformHelper(): InsetsController? {
        return findWindowFromView(view)?.let {
            InsetsController(it, view)
        }
    }
}
