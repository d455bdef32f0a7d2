package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Reads the window's visible frame and updates the popup through the [WindowManager].
 */
open class PopupLayoutHelper : re7 {
    /**
     * Writes the visible frame of the window holding composeView into outRect.
     */
    override fun getVisibleDisplayFrame(composeView: View, outRect: Rect) {
        composeView.getWindowVisibleDisplayFrame(outRect)
    }

    /**
     * popupView must already have been added through windowManager.
     */
    override fun updatePopupLayout(windowManager: WindowManager, popupView: View, params: ViewGroup.LayoutParams) {
        windowManager.updateViewLayout(popupView, params)
    }

    // Nothing to do by default.
    override fun onPopupSizeChanged(composeView: View, width: Int, height: Int) {
    }
}
