/*
 * Shows a popup window as a drop-down under an anchor view, measuring the content first so a
 * subclass can place it by overriding getPopupOffset with the popup's size. Builder subclasses
 * supply the animation, background and content view; createPopupWindow wraps that content in a
 * FrameLayout and configures the window. The listener set on a builder is kept for subclasses to
 * read through getListener, for example while creating the content.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat

/**
 * A popup menu shown under its anchor view, moved by [getPopupOffset]. Its [Builder] makes the
 * window with the subclass's animation, background and content view, and keeps the listener that
 * the content reports to.
 */
open class ActionOverflowMenu(private val popupWindow: PopupWindow) {

    class Offset(val xOffset: Int, val yOffset: Int)

    /** Right under the anchor, at its left edge. */
    open fun getPopupOffset(context: Context, anchorView: View, popupWindowWidth: Int, popupWindowHeight: Int): Offset =
        Offset(0, 0)

    fun show(anchorView: View) {
        val content = popupWindow.contentView
        /**
         * The window is not shown yet, so its content has no size; measuring with UNSPECIFIED
         * gives its natural width and height for the offset.
         */
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val offset = getPopupOffset(anchorView.context, anchorView, content.measuredWidth, content.measuredHeight)
        popupWindow.showAsDropDown(anchorView, offset.xOffset, offset.yOffset)
    }

    fun dismiss() = popupWindow.dismiss()

    abstract class Builder<T : ActionOverflowMenu, L> {
        private var menuListener: L? = null

        fun setListener(listener: L?): Builder<T, L> = apply { menuListener = listener }

        fun getListener(): L? = menuListener

        abstract fun getAnimationStyle(): Int

        abstract fun getBackgroundDrawableRes(): Int

        abstract fun createContentView(popUpWindow: PopupWindow, layoutInflater: LayoutInflater, parentViewGroup: FrameLayout): View

        abstract fun build(context: Context): T

        fun createPopupWindow(context: Context): PopupWindow {
            val popupWindow = PopupWindow(context)
            val parent = FrameLayout(context)
            // The content is created with the FrameLayout as its parent so its layout params
            // resolve against it, then added to it.
            parent.addView(createContentView(popupWindow, LayoutInflater.from(context), parent))
            popupWindow.contentView = parent
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Focusable together with outside-touchable lets the back key or a tap outside the
            // popup close it.
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, getBackgroundDrawableRes()))
            popupWindow.animationStyle = getAnimationStyle()
            return popupWindow
        }
    }
}
