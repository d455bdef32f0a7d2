/*
 * A horizontal row holding one folder's name and a separator icon, used once per folder in the
 * path bar. The two colour setters only store colours. setSelectedWithSeparator applies one of
 * them, so it has to run after them for a colour change to show.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One folder of the songs tree's path bar: the folder's name, then a separator icon before the
 * next folder. The selected (current) folder and its parents are told apart by their text colour.
 */
class FolderNameView(context: Context) : LinearLayout(context) {
    private val nameView = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private val separatorView = ImageView(context)
    private var currentFolderTextColor = Color.BLACK
    private var parentFolderTextColor = Color.GRAY

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = DensityUtils.dpToPx(8, resources)
        // Only the name gets side padding; the separator sits right after it.
        nameView.setPadding(padding, 0, padding, 0)
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(separatorView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setNavBarCurrentFolderTextColor(color: Int) {
        currentFolderTextColor = color
    }

    fun setNavBarParentFolderTextColor(color: Int) {
        parentFolderTextColor = color
    }

    fun setNavBarSeparatorResId(resId: Int) {
        separatorView.setImageResource(resId)
    }

    fun setFolderName(name: String) {
        nameView.text = name
    }

    fun setSelectedWithSeparator(selected: Boolean, showSeparator: Boolean) {
        nameView.setTextColor(if (selected) currentFolderTextColor else parentFolderTextColor)
        // GONE rather than INVISIBLE, so a row without a separator takes no room for one.
        separatorView.visibility = if (showSeparator) View.VISIBLE else View.GONE
    }

    fun setOnFolderNameClickedListener(listener: OnClickListener) {
        // Only the name takes clicks; a tap on the separator does nothing.
        nameView.setOnClickListener(listener)
    }
}
