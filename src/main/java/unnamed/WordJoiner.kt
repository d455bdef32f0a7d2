/*
 * Joins words into a list phrase: none gives "", one gives itself, two are joined with word_and,
 * and more are comma-joined with word_last_separator before the last.
 */
package unnamed

import android.content.res.Resources
import android.text.TextUtils
import java.util.ArrayList

object WordJoiner {
    fun joinWords(resources: Resources, words: List<*>): String {
        return if (words.isEmpty()) {
            ""
        } else if (words.size == 1) {
            words[0].toString()
        } else if (words.size == 2) {
            "${words[0]}${resources.getString(R.string.word_and)}${words[1]}"
        } else {
            // Copying leaves the caller's list untouched: [a, b, c] gives "a, b" plus the
            // separator plus "c".
            val modList = ArrayList(words)
            val last = modList.removeAt(modList.size - 1).toString()
            TextUtils.join(", ", modList) +
                resources.getString(R.string.word_last_separator) +
                last
        }
    }
}
