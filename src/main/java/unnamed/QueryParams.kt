/*
 * Turns a URI's query pairs into a map with a regex and adds typed lookups for the options a link
 * can carry.
 */
package unnamed

import android.net.Uri
import com.fennenex.player.letras.backend.analytics.LyricsParams
import java.util.regex.Pattern

class QueryParams(uri: Uri) : HashMap<String, String?>() {
    companion object{
        /**
         * Matches key=value after ? or &; values stay encoded, and empty values are skipped.
         */
        private val PARAM_PATTERN = Pattern.compile("(?:\\?|&)([^=]+)=([^&]+)")
    }
    init {
        val uriStr = uri.toString()
        val matcher = PARAM_PATTERN.matcher(uriStr)

        while (matcher.find()) {
            val key = matcher.group(1)
            val value = matcher.group(2)

            this[key] = value
        }
    }

    fun isAutoplay() : Boolean? {
        // No autoplay entry gives false, never null.
        return this["autoplay"]?.let { java.lang.Boolean.parseBoolean(it) } ?: false
    }

    /** The lyrics screen's mode asked for by the link (LyricsParams.LYRICS_MODE). */
    fun getLyricsParam(): String? = get(LyricsParams.LYRICS_MODE.value)

    fun playlistId() = get("p")
    fun ytVideoId() = get("ytvideo")
}
