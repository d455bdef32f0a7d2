/*
 * Styles a plain text view as a coloured tag, with padding and colours from resources.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * One word of a WordFlexboxLayout, shown as a tag.
 */
class WordView(context: Context) : AppCompatTextView(context) {

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.word_horizontal_space)
        // Vertical padding is half the horizontal: a 16 px dimension gives 16 px at the sides and
        // 8 px above and below.
        setPadding(padding, padding / 2, padding, padding / 2)
        setBackgroundColor(ContextCompat.getColor(context, R.color.dictionary_word_tag))
        setTextColor(ContextCompat.getColor(context, R.color.dictionary_word_tag_text))
    }
}
