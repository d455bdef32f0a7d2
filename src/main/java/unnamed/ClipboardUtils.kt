package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts a text such as a teacher's platform identifier on the clipboard. */
object ClipboardUtils {
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
