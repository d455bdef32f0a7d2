package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.Normalizer

/** Marks in bold each place where a word of the search query occurs in a text, ignoring case and accents. */
object QueryHighlighter {

    @JvmStatic
    fun highlight(text: String, query: String): CharSequence {
        val spannable = SpannableString(text)
        val folded = fold(text)
        for (word in fold(query).split(' ').filter { it.isNotBlank() }) {
            var start = folded.indexOf(word)
            while (start >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = folded.indexOf(word, start + word.length)
            }
        }
        return spannable
    }

    /** Lower case without accents, one character for each character of the text. */
    private fun fold(text: String): String = text.map { char ->
        Normalizer.normalize(char.toString(), Normalizer.Form.NFD).first().lowercaseChar()
    }.joinToString("")
}

/** This text with the words of [query] in bold (see [QueryHighlighter]). */
fun String.highlight(query: String): CharSequence = QueryHighlighter.highlight(this, query)
