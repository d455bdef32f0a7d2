package unnamed

import android.text.Html

/** Turns the footer's texts, which mark names in bold with HTML, into styled text. */
class TextFormatter {
    fun format(text: String): CharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
