/*
 * Builds a vertical list of rows, one per action with its icon and label, and keeps each row under
 * its action in insertion order so later calls can hide or disable it. The list sits in a
 * focusable PopupWindow; a tap on a row closes the popup before the listener hears of the action,
 * and each close of the window, by tap, back key or outside touch, reaches onDismiss.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.R
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction

/**
 * A screen's overflow menu: a pop-up list of [DefaultAction]s (icon and label) shown under the
 * overflow button. Actions can be hidden or disabled while the menu is open; a tap closes the
 * menu and reports the action.
 */
class ActionSheetDialog private constructor(context: Context, private val actions: List<DefaultAction>, private val listener: Listener?) {

    interface Listener {
        fun onActionClicked(action: DefaultAction)
        fun onDismiss() {}
    }

    class Builder {
        private val actions = ArrayList<DefaultAction>()
        private var listener: Listener? = null

        fun addAction(action: DefaultAction): Builder = apply { actions.add(action) }

        fun setListener(listener: Listener?): Builder = apply { this.listener = listener }

        /**
         * Rows are created once, in the constructor; actions added to the builder afterwards get
         * no row in this menu.
         */
        fun build(context: Context): ActionSheetDialog = ActionSheetDialog(context, actions, listener)
    }

    /**
     * Keyed by action: adding the same action twice leaves two rows in the list but only the last
     * one in the map, so visibility and enabled changes reach only that row.
     */
    private val rows = LinkedHashMap<DefaultAction, View>()

    private val popup: PopupWindow

    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.default_margin)
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.default_overflow_background))
        }
        for (action in actions) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Example: with default_margin at 16 px a row gets 16 px at its sides and 8 px
                // above and below.
                setPadding(padding, padding / 2, padding, padding / 2)
                addView(ImageView(context).apply { setImageResource(action.data.iconRes) })
                addView(TextView(context).apply {
                    setText(action.data.textRes)
                    setTextColor(ContextCompat.getColor(context, R.color.color_text))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setPadding(padding, 0, 0, 0)
                })
                id = action.data.layoutId
                setOnClickListener {
                    // The popup closes before the listener is told, so a listener that calls show
                    // again finds it closed and can reopen it.
                    dismiss()
                    listener?.onActionClicked(action)
                }
            }
            rows[action] = row
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The last argument makes the window focusable, so the back key and a tap outside close
        // it.
        popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.default_overflow_background)))
            // Elevation is half the margin, e.g. 8 px for a 16 px margin.
            elevation = padding / 2f
            setOnDismissListener { listener?.onDismiss() }
        }
    }

    val isShowing: Boolean
        get() = popup.isShowing

    /** Opens the menu under [anchor] (the overflow button); without an anchor nothing opens. */
    fun show(anchor: View?) {
        // A call while the menu is open returns, leaving it where it is.
        if (anchor == null || popup.isShowing) return
        popup.showAsDropDown(anchor)
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    fun setActionVisible(action: DefaultAction, visible: Boolean) {
        // GONE takes the row out of the layout; an action the menu was not built with has no row
        // and is ignored.
        rows[action]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionEnabled(action: DefaultAction, enabled: Boolean) {
        rows[action]?.apply {
            isEnabled = enabled
            // A disabled row stays visible at 40% opacity and does not respond to taps, since a
            // disabled view does not call its click listener.
            alpha = if (enabled) 1f else 0.4f
        }
    }
}
