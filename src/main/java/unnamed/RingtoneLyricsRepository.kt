/*
 * Loads and saves song-lyrics records in the LetrasDatabase, wrapping each operation in an
 * AsyncQuery. Reading starts in createLyricsQuery, which finds the row by dns and url. It then
 * runs two inner queries for related and alternate contributors in sequence, attaches their lists
 * to that row and passes it to assembleSongLyrics to build a Song2. Saving goes through
 * createSaveQuery, which replaces the song row and its lyrics, then writes composers, subtitled
 * videos and subtitle contributors. Each database call looks up the instance again through
 * getDatabase.
 */
package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.api.objs.Composer
import com.fennenex.player.letras.backend.models.Lyrics
import com.fennenex.player.letras.backend.models.Song2

object RingtoneLyricsRepository {
    private val TAG: String = RingtoneLyricsRepository::class.java.simpleName

    /**
     * Looks up the database on every call, using the application context from AppContextHolder.
     */
    private fun getDatabase(): LetrasDatabase {
        return LetrasDatabase.getInstance(AppContextHolder.appContext)
    }

    // query by dns and url
    fun createLyricsQuery(dns: String, url: String): AsyncQuery<Song2?> =
        AsyncQuery {
            // make queries
            val dbSongLyricsFullData = getDatabase().songLyricsDao().findByDnsAndUrl(dns, url)
            // If no row matches dns and url, the query yields null instead of a Song2.
            dbSongLyricsFullData?.let {
                // Only a successful result fills the list; any other result leaves it null
                val relatedResult = queryRelatedSongs(it).runQuery()
                it.relatedSongs = (relatedResult as? AsyncQuery.Result.Success<*>)?.value as List<Contributor>?
                val alternateResult = queryAlternateSongs(it).runQuery()
                it.alternateSongs = (alternateResult as? AsyncQuery.Result.Success<*>)?.value as List<Contributor>?

                assembleSongLyrics(it)
            }
        }

    /**
     * Both inner queries use !! on songLyrics, so a row without songLyrics throws here. They are
     * run synchronously inside the outer query through runQuery.
     */
    private fun queryRelatedSongs(dbSongLyricsFullData: SongLyricsWithDetails) = AsyncQuery {
        getDatabase().contributorDao().getRelated(dbSongLyricsFullData.songLyrics!!.id)
    }

    private fun queryAlternateSongs(dbSongLyricsFullData: SongLyricsWithDetails) = AsyncQuery {
        getDatabase().contributorDao().getAlternate(dbSongLyricsFullData.songLyrics!!.id)
    }

    /**
     * Null collections on the row become empty lists, so only songLyrics and the original lyrics
     * entry must be present.
     */
    fun assembleSongLyrics(dbSongLyricsFullData: SongLyricsWithDetails): Song2 {
        val dbSongLyrics = dbSongLyricsFullData.songLyrics!!
        val composers: List<SongComposer> = dbSongLyricsFullData.composers ?: emptyList()
        val lyrics: List<ToolSelectionState> = dbSongLyricsFullData.lyrics ?: emptyList()
        val videos: List<SubtitledVideos> = dbSongLyricsFullData.subtitledVideos ?: emptyList()
        val relatedSongs: List<Contributor> = dbSongLyricsFullData.relatedSongs ?: emptyList()
        val alternateSongs: List<Contributor> = dbSongLyricsFullData.alternateSongs ?: emptyList()

        val parsedLyrics = lyrics.map { LyricsRepository.toLyrics(it) }
        // first throws NoSuchElementException when no entry is original, including when the lyrics
        // list is null and so empty.
        val currentLyrics: Lyrics = parsedLyrics.first { it.isOriginal }
        // associateBy keeps the last entry per language, so two non-original "es" lyrics leave
        // only the later one in the map.
        val offlineLyrics: Map<String, Lyrics> =
            parsedLyrics.filter { !it.isOriginal }
                .associateBy { it.language }

        return Song2(
            dbSongLyrics.id, dbSongLyrics.url, dbSongLyrics.dns, dbSongLyrics.artistId,
            dbSongLyrics.artistName, dbSongLyrics.genreId, dbSongLyrics.genreSlug,
            composers.map { Composer(it.composerId, it.composerName) }, currentLyrics,
            offlineLyrics, dbSongLyrics.isCopyrightStrike, dbSongLyrics.youtubeId, dbSongLyrics.lastModified,
            videos.map { it.youtubeId }.toMutableList(),
            relatedSongs.map { SongContributorMapper.toSongContributor(it) },
            alternateSongs.map { SongContributorMapper.toSongContributor(it) },
            toSongLyricsModel(dbSongLyrics), toSongLyricsWithMeta(dbSongLyrics),
            toLyricsFlags(dbSongLyrics)
        )
    }

    /**
     * The return null inside let exits the whole function. With an id but no thumb, or no
     * language, the result is null, the same as with no id.
     */
    private fun toSongLyricsModel(dbSongLyrics: SongLyrics): IcmInfo? =
        dbSongLyrics.icmSectionId?.let { icmId ->
            IcmInfo(icmId, dbSongLyrics.icmSectionThumb ?: return null, dbSongLyrics.icmSectionLanguage ?: return null)
        }

    /**
     * Same pattern as the function above: the id, name and lyrics must all be non-null, or the
     * result is null.
     */
    private fun toSongLyricsWithMeta(dbSongLyrics: SongLyrics): RomanizationInfo? =
        dbSongLyrics.romanizationId?.let {
            RomanizationInfo(
                it,
                dbSongLyrics.romanizationName ?: return null,
                dbSongLyrics.romanizationLyrics ?: return null
            )
        }

    /**
     * Unlike the two optional sections above, the meanings flags are always built from the three
     * booleans.
     */
    private fun toLyricsFlags(dbSongLyrics: SongLyrics) =
        MeaningsInfo(
            dbSongLyrics.isMeaningEn,
            dbSongLyrics.isMeaningEs, dbSongLyrics.isMeaningPt
        )

    fun createSaveQuery(songLyrics: Song2): AsyncQuery<Unit> =
        AsyncQuery { saveSongLyrics(songLyrics) }

    private fun saveSongLyrics(songLyrics: Song2) {
        // The two time arguments come from separate System.currentTimeMillis() calls, so they can
        // differ by a millisecond.
        val dbSongLyrics = SongLyrics(
            songLyrics.songId,
            songLyrics.dns,
            songLyrics.songUrl,
            songLyrics.artistId,
            songLyrics.artistName,
            songLyrics.genreId,
            songLyrics.genreSlug,
            songLyrics.isCopyrightStrike,
            songLyrics.youtubeId,
            System.currentTimeMillis(),
            System.currentTimeMillis(),

            songLyrics.icmSection?.id, songLyrics.icmSection?.thumb, songLyrics.icmSection?.language,

            songLyrics.romanization?.id, songLyrics.romanization?.name, songLyrics.romanization?.lyrics,

            songLyrics.meanings.english, songLyrics.meanings.spanish,
            songLyrics.meanings.portuguese
        )

        // Deleting by dns and url before inserting means a repeated save replaces the earlier row
        // for that pair.
        getDatabase().songLyricsDao().deleteByDnsAndUrl(dbSongLyrics.dns, dbSongLyrics.url)
        getDatabase().songLyricsDao().insert(dbSongLyrics)

        // The song's lyrics are cleared first, then the original lyrics and the translations are
        // inserted. Each step runs synchronously inside this save.
        LyricsRepository.deleteSongLyricsAction(songLyrics.songId).runQuery()
        LyricsRepository.insertLyricsAction(songLyrics.songId, listOf(songLyrics.originalLyrics)).runQuery()

        LyricsRepository.insertLyricsAction(songLyrics.songId, songLyrics.translations.values.toList()).runQuery()

        // Composers and videos are written without a preceding delete, so what happens with
        // duplicates is left to these DAO methods.
        songLyrics.composers.forEach {
            getDatabase().getComposerLyricsDao().save(SongComposer(songLyrics.songId, it.id, it.name))
        }
        songLyrics.subtitledVideos.forEach {
            getDatabase().getSongSubtitleDao().insert(SubtitledVideos(songLyrics.songId, it))
        }

        // The boolean separates subtitle authors (false) from subtitle revisers (true).
        getDatabase().contributorDao().deleteSubtitleContributions(songLyrics.songId)
        saveSubtitleContributors(songLyrics.subtitlesContributors, songLyrics.songId, false)
        saveSubtitleContributors(songLyrics.subtitlesRevisers, songLyrics.songId, true)
    }

    /**
     * Each contributor entity is inserted before its link row, so every link written here names a
     * contributor stored just before it.
     */
    private fun saveSubtitleContributors(contributors: List<SongContributor>, songLyricsId: Int, reviser: Boolean) {
        contributors.forEach {
            getDatabase().contributorDao().insert(SongContributorMapper.toEntity(it))
            getDatabase().contributorDao().insertSubtitleContribution(it.id, songLyricsId, reviser)
        }

    }

}
