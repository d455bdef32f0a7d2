/*
 * Serves the lyrics screen: it fetches a song's meaning through GetMeaningUseCase, checks
 * availability through TranslationAvailabilityChecker and sends a meaning-view analytics event.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.viewmodels

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.BaseViewModel
import unnamed.GetMeaningUseCase
import unnamed.Meaning2
import unnamed.MeaningViewEvent
import unnamed.TranslationAvailabilityChecker

class LyricsActivityViewModel constructor(
    private val meaningUseCase: GetMeaningUseCase,
    private val isMeaningAvailableUseCase: TranslationAvailabilityChecker
) : BaseViewModel() {

    /**
     * Returns null without calling the use case when either identifier is null; otherwise the use
     * case's result, which may itself be null, is passed through unchanged.
     */
    suspend fun fetchMeaning(artistDns: String?, songUrl: String?): Meaning2? {
        if (artistDns == null) {
            return null
        }

        if (songUrl == null) {
            return null
        }

        return meaningUseCase.getMeaning(artistDns, songUrl)
    }

    public fun isMeaningAvailable(song: BaseSong): Boolean = isMeaningAvailableUseCase.isTranslationAvailable(song)

    /**
     * A null artist or song name is sent as an empty string, while the language code must always
     * be supplied.
     */
    public fun trackMeaningView(artistName: String?, songName: String?, meaningLanguageCode: String) {
        AnalyticsMgr.sendEvent(
            MeaningViewEvent(
                artistName = artistName ?: "",
                songName = songName ?: "",
                meaningLanguageCode = meaningLanguageCode
            )
        )
    }
}
