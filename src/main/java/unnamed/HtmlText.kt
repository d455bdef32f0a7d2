package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text's HTML marks (bold, links...) as spans. */
fun toSpannedHtml(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
