/*
 * Builds an immutable snapshot of one song, either field by field or from an API SongInfo. It
 * holds ids, URLs, artist, genre, composers, the original lyrics, translations keyed by language
 * code, and subtitle videos with their credits. buildDisplayModel turns it into LyricsMetadata for
 * the lyrics screen. It picks the translation through getCurrentTranslation, which asks
 * TranslationLanguageManager to resolve a code against the translation keys. hasTranslation and
 * hasRomanization reuse those same lookups. After construction only youtubeId, lastModified and
 * the contents of subtitledVideos can change.
 */
package com.fennenex.player.letras.backend.models

import com.fennenex.player.letras.backend.api.objs.Composer
import com.fennenex.player.letras.backend.TranslationLanguageManager
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsMetadata

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import unnamed.IcmInfo
import unnamed.MeaningsInfo
import unnamed.RomanizationInfo
import unnamed.SongContributor
import unnamed.SongInfo
import unnamed.pendingVideosFromProto

/**
 * Class that holds the basic information and lyrics of one song.
 */
class Song2 {
    val songId: Int
    val songUrl: String
    val dns: String
    val artistId: Int?
    val artistName: String
    val genreId: Int?
    val genreSlug: String?
    val composers: List<Composer>
    val originalLyrics: Lyrics
    val translations: Map<String, Lyrics>
    val isCopyrightStrike: Boolean
    var youtubeId: String?
    var lastModified: Long
    val subtitledVideos: MutableList<String>
    val subtitlesContributors: List<SongContributor>
    val subtitlesRevisers: List<SongContributor>
    val icmSection: IcmInfo?

    val romanization: RomanizationInfo?
    val meanings: MeaningsInfo

    constructor(
        songId: Int,
        songUrl: String,
        dns: String,
        artistId: Int?,
        artistName: String,
        genreId: Int?,
        genreSlug: String?,
        composers: List<Composer>,
        originalLyrics: Lyrics,
        translations: Map<String, Lyrics>,
        isCopyrightStrike: Boolean,
        youtubeId: String?,
        lastModified: Long,
        subtitledVideos: MutableList<String>,
        subtitlesContributors: List<SongContributor>,
        subtitlesRevisers: List<SongContributor>,
        icmSection: IcmInfo?,
        romanization: RomanizationInfo?,
        meanings: MeaningsInfo
    ) {
        this.songId = songId
        this.songUrl = songUrl
        this.dns = dns
        this.artistId = artistId
        this.artistName = artistName
        this.genreId = genreId
        this.genreSlug = genreSlug
        this.composers = composers
        this.originalLyrics = originalLyrics
        this.translations = translations
        this.isCopyrightStrike = isCopyrightStrike
        this.youtubeId = youtubeId
        this.lastModified = lastModified
        this.subtitledVideos = subtitledVideos
        this.subtitlesContributors = subtitlesContributors
        this.subtitlesRevisers = subtitlesRevisers
        this.icmSection = icmSection
        this.romanization = romanization
        this.meanings = meanings
    }

    /**
     * Throws NullPointerException through !! when letrasId, the URL, the DNS or lyricsProvider is
     * missing. A missing song name or artist name becomes an empty string instead.
     */
    constructor(apiSong: SongInfo) {
        val originalSongLyrics = Lyrics(
            language = apiSong.language,
            name = apiSong.getName() ?: "",
            lyrics = apiSong.lyrics,
            source = Lyrics.Source.USER,
            contributor = apiSong.lyricsContributor,
            revisers = apiSong.lyricsReviewers.toMutableList(),
            isInstrumental = apiSong.instrumental,
            true,
        )
        // A null translations map from the API yields an empty map, so hasTranslation returns
        // false.
        val songTranslations = HashMap<String, Lyrics>()
        apiSong.translations?.forEach {
            // The map key serves as both the lookup key and the Lyrics language. The contributor
            // and reviewers are fetched by that same key, and the source comes from the message's
            // numeric type.
            songTranslations[it.key] = Lyrics(
                it.key,
                it.value.name,
                it.value.lyrics,
                Lyrics.Source.fromId(it.value.type),
                apiSong.getTranslationContributor(it.key),
                apiSong.getTranslationReviewers(it.key).toMutableList(),
                false,
                false,
            )
        }

        songId = apiSong.letrasId!!
        songUrl = apiSong.getUrl()!!
        dns = apiSong.getDns()!!
        artistId = apiSong.mediaArtist?.letrasId
        artistName = apiSong.artistName ?: ""
        genreId = apiSong.mediaArtist?.genre?.id
        genreSlug = apiSong.mediaArtist?.genre?.slug
        composers = mapComposers(apiSong)
        originalLyrics = originalSongLyrics
        translations = songTranslations
        isCopyrightStrike = apiSong.hasCopyrightStrike
        youtubeId = apiSong.youtubeId
        // Stamped with the device clock in milliseconds at construction, not taken from the API.
        lastModified = Date().time
        // Published video ids come first, followed by the ids of pending videos. Duplicates are
        // not removed.
        subtitledVideos =
            mutableListOf<String>().apply {
                apiSong.subtitledVideos?.let {
                    addAll(it)
                }
                apiSong.pendingSubtitledVideos?.let {
                    it.pendingVideosFromProto()?.let { videos ->
                        addAll(videos.map { video -> video.videoId })
                    }
                }
        }
        subtitlesContributors = apiSong.subtitlesContributors
        subtitlesRevisers = apiSong.subtitlesReviewers
        icmSection = apiSong.lyricsMeta
        romanization = apiSong.romanization
        meanings = apiSong.lyricsProvider!!
    }

    /**
     * Maps the composers of the API song to [Composer]s, or returns an empty list when it has none.
     */
    fun mapComposers(apiSong: SongInfo): List<Composer> {
        val composers = apiSong.composers
        return if (composers != null) {
            val composersList = mutableListOf<Composer>()
            composers.forEach {
                composersList.add(Composer(it.id, it.name))
            }
            composersList
        } else {
            emptyList()
        }
    }

    /**
     * Gathers revisers from the original lyrics, the subtitles and the current translation, then
     * deduplicates them by id. If no translation resolves, a non-fatal exception is logged, all
     * translation fields are null and isTranslationFromGoogle is false.
     */
    fun buildDisplayModel(): LyricsMetadata {
        val allRevisers =
            mutableListOf<SongContributor>().apply {
                addAll(originalLyrics.revisers)
                addAll(subtitlesRevisers)
            }
        val originalSongContributor = originalLyrics.contributor
        val currentTranslation = getCurrentTranslation()
        if (currentTranslation == null) {
            CrashlyticsHelper.logException(Throwable("M\u00fasica n\u00e3o possui tradu\u00e7\u00e3o para o idioma"))
        }
        val translatedLyricContributor = currentTranslation?.contributor
        val translatedLyricName = currentTranslation?.name
        val translatedLyrics = currentTranslation?.lyrics
        // A missing translation or a missing source counts as not from Google.
        val isTranslationFromGoogle = currentTranslation?.source?.isSourceGoogle ?: false
        val translatedLyricsLanguage = currentTranslation?.language
        currentTranslation?.let {
            allRevisers.addAll(currentTranslation.revisers)
        }
        val originalLyricsLanguage = originalLyrics.language
        val originalLyricsText = originalLyrics.lyrics
        val romanizedLyricsText = romanization?.romanization()
        val originalLyricsName = originalLyrics.name

        // Only subtitle contributors go into this list. Lyric and translation contributors are
        // passed as separate arguments.
        val contributors: MutableList<SongContributor> = mutableListOf<SongContributor>().apply {
            subtitlesContributors.forEach {
                add(it)
            }
        }

        // Keeps the first reviser seen for each id, in order. For example, ids [1, 2] from the
        // lyrics, [2, 3] from subtitles and [3] from the translation give [1, 2, 3]. A null id is
        // also tracked, so only the first reviser with a null id survives.
        val revisersUnique = mutableSetOf<Int?>()
        val reviselsUniqueList = mutableListOf<SongContributor>()
        allRevisers.forEach {
            if (revisersUnique.add(it.id)) {
                reviselsUniqueList.add(it)
            }
        }
        val reviselsUnique: MutableList<SongContributor> = mutableListOf<SongContributor>().apply {
            reviselsUniqueList.forEach {
                add(it)
            }
        }
        // The lists are wrapped in new ArrayLists, so changes to the returned model's lists do not
        // reach this song's lists.
        return LyricsMetadata(
            originalLyricsLanguage,
            translatedLyricsLanguage,
            originalLyricsText,
            romanizedLyricsText,
            translatedLyrics,
            originalLyricsName,
            translatedLyricName,
            meanings,
            ArrayList(composers),
            originalSongContributor,
            translatedLyricContributor,
            isTranslationFromGoogle,
            ArrayList(contributors),
            ArrayList(reviselsUnique),
        )
    }

    /**
     * Returns null when the resolved code is not among the translation keys.
     */
    fun getCurrentTranslation(): Lyrics? {
        val language = TranslationLanguageManager.resolveLanguageCode(originalLyrics.language, translations.keys)
        return translations[language]
    }

    /**
     * A blank romanization counts as absent, the same as a missing one.
     */
    fun hasRomanization(): Boolean = romanization?.romanization()?.isNotBlank() ?: false

    /**
     * Uses the same translation lookup as buildDisplayModel, so the two always agree.
     */
    fun hasTranslation(): Boolean = getCurrentTranslation() != null
}
