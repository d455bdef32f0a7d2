/*
 * Reports whether a song's lyric meanings cover the language resolved from the context.
 * Portuguese, English and Spanish use their matching checks. Any other language, missing lyrics or
 * missing meanings gives false.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.backend.utils.LanguageResolver

class TranslationAvailabilityChecker(val context: Context) {
    fun isTranslationAvailable(song: BaseSong): Boolean {
        return when (LanguageResolver.resolveLanguage(context)) {
            Language.PT -> song.songLyrics?.meanings?.hasPortuguese()
            Language.EN -> song.songLyrics?.meanings?.hasEnglish()
            Language.ES -> song.songLyrics?.meanings?.hasSpanish()
            else -> false
        } ?: false
    }
}
