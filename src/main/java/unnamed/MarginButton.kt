package unnamed

import android.content.Context
import android.view.ViewGroup

/** The list footer button whose sides each take a margin from a dimension resource; a null side keeps its margin. */
class MarginButton(context: Context) : DefaultListExpanderButton(context) {

    fun setButtonMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        val params = (getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams)
        fun size(res: Int?, current: Int) = if (res == null) current else resources.getDimensionPixelSize(res)
        params.setMargins(size(left, params.leftMargin), size(top, params.topMargin), size(right, params.rightMargin), size(bottom, params.bottomMargin))
        getChildAt(0).requestLayout()
    }
}
