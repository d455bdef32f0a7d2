/*
 * Builds a header holding one TextView: getContentView creates and styles it, and setTitle sets
 * its text afterwards.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.R

/** The header of a bottom sheet that has only a title, such as "Add to playlist". */
class BottomSheetHeaderView(context: Context) : BottomSheetLayout(context) {

    private lateinit var titleView: TextView

    override fun getContentView(): View {
        titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(ContextCompat.getColor(context, R.color.color_text))
            // The same margin pads all four sides.
            val padding = resources.getDimensionPixelSize(R.dimen.default_margin)
            setPadding(padding, padding, padding, padding)
        }
        return titleView
    }

    /**
     * Call this only after getContentView; before that, titleView is uninitialized and this
     * throws.
     */
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
