/*
 * Flexbox layout that shows a list of words as clickable WordView children and reports the clicked
 * word to a listener. Setting wordList rebuilds all the children. At construction, the words
 * attribute, split on semicolons, sets that list. Line spacing comes from a transparent divider
 * drawable sized by horizontalSpace and verticalSpace.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout

class WordFlexboxLayout : FlexboxLayout {

    var listener: OnWordClickListener? = null

    /**
     * The constructor body runs after the property initializers, so the spacing values are already
     * set when the divider is built.
     */
    constructor(context: Context) : super(context) { applyAttributes(context, null, 0) }

    var wordList = listOf<String>()
        set(value) {
            // Replaces every child view, so earlier word views and their click handlers are
            // discarded.
            removeAllViews()
            for (word in value) { addWordView(word) }
            field = value
        }

    /**
     * The divider reads this value only when createDividerDrawable runs.
     */
    var verticalSpace: Int = resources.getDimensionPixelSize(R.dimen.word_vertical_space)
        set(value) {
            field = value
            invalidate()
        }

    var horizontalSpace: Int = resources.getDimensionPixelSize(R.dimen.word_horizontal_space)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Read only when a word view is added, so a change affects only the words added after it.
     */
    var childrenFlexGrow = 1f
        set(value) {
            field = value
            invalidate()
        }

    fun addWordView(text: String) {
        addView(
            WordView(context).apply {
                this.text = text
                // The listener is read at click time, so it can be set after the words are added.
                setOnClickListener { this@WordFlexboxLayout.listener?.onWordClick(text) }
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                    .apply {
                        flexGrow = childrenFlexGrow
                        // A flexShrink of 0 keeps each word at its wrapped width instead of
                        // squeezing it to fit a line.
                        flexShrink = 0f
                    }
            }
        )
    }

    fun applyAttributes(context: Context, attributeSet: AttributeSet?, defStyle: Int) {

        val wordFlexboxLayoutAttrs = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.WordFlexboxLayout,
            defStyle, 0
        )

        // For example, "one;two" gives two word views, while a missing attribute leaves wordList
        // empty.
        R.styleable.WordFlexboxLayout_words
            .takeIf { wordFlexboxLayoutAttrs.hasValue(it) }
            ?.let { wordFlexboxLayoutAttrs.getString(it) }
            ?.let { words ->
                wordList = words.split(";")
            }

        wordFlexboxLayoutAttrs.recycle()

        // Dummy divider (to keep line distance)
        setDividerDrawable(createDividerDrawable())
    }

    fun createDividerDrawable(): ShapeDrawable {
        // Dummy divider (to keep line distance)
        return ShapeDrawable(RectShape())
            .apply {
                // Width and height set the horizontal and vertical gaps between words and lines.
                intrinsicWidth = horizontalSpace
                intrinsicHeight = verticalSpace
                paint.color = Color.TRANSPARENT
            }
    }

    interface OnWordClickListener {
        fun onWordClick(text: String)
    }
}
