/*
 * A frame holding one single-line title text. It is padded at the sides by the action-sheet
 * dimension and is at least the toolbar height tall; setTitle and getTitle write and read that
 * text directly.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.fennenex.player.letras.R

/**
 * The plain title bar at the top of an action sheet (e.g. "Share").
 */
class ActionSheetToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
    }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.action_sheet_toolbar_padding)
        setPadding(padding, 0, padding, 0)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        // The title fills the width and takes exactly the toolbar height, so CENTER_VERTICAL
        // places the text in the middle of the bar.
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.toolbar_height)))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text
}
