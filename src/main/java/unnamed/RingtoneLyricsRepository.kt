package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Lyrics
import com.fennenex.player.letras.backend.models.Song

/**
 * Reads and writes full song lyrics records in LetrasDatabase, keyed by dns and url. Every query
 * built here runs only when the returned AsyncQuery is run.
 */
object RingtoneLyricsRepository {
    private val TAG: String = RingtoneLyricsRepository::class.java.simpleName

    private fun getDatabase(): LetrasDatabase {
        return LetrasDatabase.getInstance(AppContextProvider.getAppContext())
    }

    // query by dns and url
    fun createLyricsQuery(dns: String, url: String): AsyncQuery<Song?> =
        AsyncQuery {
            // make queries
            val dbSongLyricsFullData = getDatabase().songLyricsDao().findByDnsAndUrl(dns, url)
            // When no row matches dns and url, the query yields null instead of throwing.
            dbSongLyricsFullData?.let {
                // Only a successful result fills the list; any other result leaves it null
                val relatedResult = queryRelatedSongs(it).runQuery()
                it.relatedSongs = (relatedResult as? AsyncQuery.Result.Success<*>)?.data as List<Contributor>?
                val alternateResult = queryAlternateSongs(it).runQuery()
                it.alternateSongs = (alternateResult as? AsyncQuery.Result.Success<*>)?.data as List<Contributor>?

                assembleSongLyrics(it)
            }
        }

    /**
     * songLyrics!! throws if the record lacks its main row. That exception happens inside the
     * nested query, so its result is not a Success.
     */
    private fun queryRelatedSongs(dbSongLyricsFullData: SongLyricsWithDetails) = AsyncQuery {
        getDatabase().contributorDao().getRelated(dbSongLyricsFullData.songLyrics!!.id)
    }

    private fun queryAlternateSongs(dbSongLyricsFullData: SongLyricsWithDetails) = AsyncQuery {
        getDatabase().contributorDao().getAlternate(dbSongLyricsFullData.songLyrics!!.id)
    }

    /**
     * Missing child lists become empty lists. Only songLyrics itself must be present.
     */
    fun assembleSongLyrics(dbSongLyricsFullData: SongLyricsWithDetails): Song {
        val dbSongLyrics = dbSongLyricsFullData.songLyrics!!
        val composers: List<SongComposer> = dbSongLyricsFullData.composers ?: emptyList()
        val lyrics: List<ToolSelectionState> = dbSongLyricsFullData.lyrics ?: emptyList()
        val videos: List<SubtitledVideos> = dbSongLyricsFullData.videos ?: emptyList()
        val relatedSongs: List<Contributor> = dbSongLyricsFullData.relatedSongs ?: emptyList()
        val alternateSongs: List<Contributor> = dbSongLyricsFullData.alternateSongs ?: emptyList()

        val parsedLyrics = lyrics.map { LyricsRepository.toLyrics(it) }
        // first throws NoSuchElementException when no lyrics entry is original, so a stored song
        // needs at least one original entry.
        val currentLyrics: Lyrics = parsedLyrics.first { it.isOriginal }
        // Keyed by language, so when two non-original entries share a language, the later one
        // wins.
        val offlineLyrics: Map<String, Lyrics> =
            parsedLyrics.filter { !it.isOriginal }
                .associateBy { it.language }

        return Song(
            dbSongLyrics.id, dbSongLyrics.url, dbSongLyrics.dns, dbSongLyrics.artistId,
            dbSongLyrics.artistName, dbSongLyrics.name, dbSongLyrics.genre,
            composers.map(SongComposerMapper::toComposer), currentLyrics,
            offlineLyrics, dbSongLyrics.views, dbSongLyrics.youtubeId, dbSongLyrics.lastUpdate,
            videos.map { SubtitledVideosMapper.toVideoId(it) },
            relatedSongs.map { ContributorMapper.toModel(it) },
            alternateSongs.map { ContributorMapper.toModel(it) },
            toSongLyricsModel(dbSongLyrics), toSongLyricsWithMeta(dbSongLyrics),
            toLyricsFlags(dbSongLyrics)
        )
    }

    /**
     * Returns null unless id, name and url are all set. Each return null exits the whole function,
     * not just the let.
     */
    private fun toSongLyricsModel(dbSongLyrics: SongLyrics): IcmInfo? =
        dbSongLyrics.icmId?.let { icmId ->
            IcmInfo(icmId, dbSongLyrics.icmName ?: return null, dbSongLyrics.icmUrl ?: return null)
        }

    /**
     * Same rule as above: all three romanization fields are required, otherwise null.
     */
    private fun toSongLyricsWithMeta(dbSongLyrics: SongLyrics): RomanizationInfo? =
        dbSongLyrics.romanizationId?.let {
            RomanizationInfo(
                it,
                dbSongLyrics.romanizationName ?: return null,
                dbSongLyrics.romanizationUrl ?: return null
            )
        }

    private fun toLyricsFlags(dbSongLyrics: SongLyrics) =
        TranslationFlags(
            dbSongLyrics.hasTranslation,
            dbSongLyrics.hasRomanization, dbSongLyrics.hasIcm
        )

    fun createSaveQuery(songLyrics: Song): AsyncQuery<Unit> =
        AsyncQuery { saveSongLyrics(songLyrics) }

    /**
     * Replaces any stored copy of the song. Both timestamp columns get the current time. A null
     * dns or url throws at the !! before anything is deleted.
     */
    private fun saveSongLyrics(songLyrics: Song) {
        val dbSongLyrics = SongLyrics(
            songLyrics.id,
            songLyrics.url,
            songLyrics.dns,
            songLyrics.artistId,
            songLyrics.artistName,
            songLyrics.name,
            songLyrics.genre,
            songLyrics.views,
            songLyrics.youtubeId,
            System.currentTimeMillis(),
            System.currentTimeMillis(),

            songLyrics.icmInfo?.id, songLyrics.icmInfo?.name, songLyrics.icmInfo?.url,

            songLyrics.romanizationInfo?.id, songLyrics.romanizationInfo?.name, songLyrics.romanizationInfo?.url,

            songLyrics.translationFlags.hasTranslation, songLyrics.translationFlags.hasRomanization,
            songLyrics.translationFlags.hasIcm
        )

        // Deleting first keeps at most one row per dns and url.
        getDatabase().songLyricsDao().deleteByDnsAndUrl(dbSongLyrics.dns!!, dbSongLyrics.url!!)
        getDatabase().songLyricsDao().insert(dbSongLyrics)

        // Old lyrics are cleared so the inserts below replace the stored set rather than add to
        // it. On reading back, the entry flagged isOriginal becomes currentLyrics and the rest
        // become offline lyrics.
        LyricsRepository.deleteSongLyricsAction(songLyrics.id).runQuery()
        LyricsRepository.insertLyricsAction(songLyrics.id, listOf(songLyrics.currentLyrics)).runQuery()

        LyricsRepository.insertLyricsAction(songLyrics.id, songLyrics.offlineLyrics.values.toList()).runQuery()

        SongComposerMapper.saveComposersAction(songLyrics.id, songLyrics.composers).runQuery()
        SubtitledVideosMapper.saveVideosAction(songLyrics.id, songLyrics.videos).runQuery()

        // The boolean separates related songs (false) from alternate songs (true).
        ContributorRepository.saveSongsAction(songLyrics.relatedSongs, songLyrics.id, false).runQuery()
        ContributorRepository.saveSongsAction(songLyrics.alternateSongs, songLyrics.id, true).runQuery()

    }

}
