/*
 * Defines the lyrics analytics events. Each event has a fixed name and an ordered list of
 * key/value params, and toBundle turns those params into an Android Bundle of strings. The change
 * event carries the same params as the view event, plus "value" and "param1" in front. Optional
 * inputs become null param values rather than being left out.
 */
package unnamed

import android.os.Bundle
import com.fennenex.player.letras.backend.analytics.LyricsMode
import com.fennenex.player.letras.backend.analytics.LyricsParams
import com.fennenex.player.letras.backend.analytics.LyricsSource
import com.fennenex.player.letras.backend.analytics.LyricsViewAudioSource
import com.fennenex.player.letras.backend.analytics.LyricsViewSongSource

sealed class LyricsEvent(val name: String, private vararg val params: Param) {

    companion object {
        /**
         * Nulls are written as the text "null": transitionName(null, "pt") gives
         * "from_null_to_pt".
         */
        fun transitionName(oldValue: String?, newValue: String?): String {
            return "from_${oldValue}_to_$newValue"
        }
    }

    /**
     * "value" comes from changedValue, and "param1" holds the value that the setting changed from.
     */
    class LyricsChangeEvent(
        changedValue: LyricsParams,
        valueChangedFrom: String,
        genreSlug: String?,
        lyricsMode: LyricsMode,
        originalLang: String,
        translationLang: String?,
        source: LyricsSource?,
        audioSource: LyricsViewAudioSource?,
        songSource: LyricsViewSongSource?
    ): LyricsEvent(
        "lyrics_view_change",
        Param("value", changedValue.value),
        Param("param1", valueChangedFrom),
        Param("genre", genreSlug),
        Param("mode", lyricsMode.value),
        Param("original_lang", originalLang),
        Param("translation_lang", translationLang),
        Param("source", source?.value),
        Param("audio_source", audioSource?.value),
        Param("song_source", songSource?.value)
    )

    class LyricsViewEvent(
        genreSlug: String?,
        lyricsMode: LyricsMode,
        originalLang: String,
        translationLang: String?,
        source: LyricsSource?,
        audioSource: LyricsViewAudioSource?,
        songSource: LyricsViewSongSource?
    ): LyricsEvent(
        "lyrics_view",
        Param("genre", genreSlug),
        Param("mode", lyricsMode.value),
        Param("original_lang", originalLang),
        Param("translation_lang", translationLang),
        Param("source", source?.value),
        Param("audio_source", audioSource?.value),
        Param("song_source", songSource?.value)
    )

    fun toBundle(): Bundle {
        val bundle = Bundle()
        /**
         * Every param goes in as a string, so a null value is stored as a null entry under its
         * key, and a repeated key would keep only the last value.
         */
        params.forEach { bundle.putString(it.key, it.value) }
        return bundle
    }

    /**
     * toString renders a param as "key - value", for example "mode - null" when the value is
     * absent.
     */
    class Param(val key: String, val value: String?) {
        override fun toString(): String {
            return "$key - $value"
        }
    }
}
