/*
 * Builds a list footer button in code: a clickable FrameLayout holding a full-width, centred 14sp
 * TextView that carries the frame drawable and a minimum height. Callers set and read its text and
 * can apply the same margin on all sides of the framed text.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R

/** The button row at the end of a list ("see more ..."): a centred text inside a framed button. */
open class DefaultListExpanderButton(context: Context) : FrameLayout(context) {

    /**
     * The frame drawable is the text view's own background, so a margin set later lies outside the
     * frame.
     */
    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.rounded_button_text_default))
        setBackgroundResource(R.drawable.rectangle_with_4dp_radius_and_1dp_stroke)
        minHeight = resources.getDimensionPixelSize(R.dimen.rounded_button_default_height)
    }

    init {
        // RecyclerView.LayoutParams lets this view be used directly as a list item that spans the
        // full width of the list.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(textView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The text view is not clickable, so touches reach this outer frame and its click
        // listener.
        isClickable = true
    }

    fun setButtonText(text: CharSequence?) {
        textView.text = text
    }

    fun getButtonText(): CharSequence = textView.text

    /** The same margin on the four sides of the framed button. */
    fun setMargin(@DimenRes marginRes: Int) {
        // The cast holds because init added textView with FrameLayout.LayoutParams, and
        // requestLayout applies the new margins.
        val margin = resources.getDimensionPixelSize(marginRes)
        (textView.layoutParams as LayoutParams).setMargins(margin, margin, margin, margin)
        textView.requestLayout()
    }
}
