/*
 * Converts between stored song rows and in-memory song media objects, and wraps every lookup or
 * write in an AsyncQuery that the caller runs later. Reads go through the database DAO and pass
 * each row to toMedia, which picks the media subclass from the row's source; the "full" reads
 * first load related and alternate lists through the contributor DAO, attach them to the row, then
 * hand it to toSong. Writes look up the existing row by source and searchable id, then update that
 * row or insert a new one. For local songs, changes are also copied onto LocalSongRepository's
 * in-memory objects, but only while the media service library is ready.
 */
package unnamed

import android.util.Log
import android.util.LongSparseArray
import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SongRepository {

    val TAG = SongRepository::class.java.simpleName

    /**
     * One day in milliseconds, 86,400,000.
     */
    val oneDayMillis = TimeUnit.DAYS.toMillis(1)

    /**
     * Fetched from LetrasDatabase.getInstance on every access, using the application context; this
     * object keeps no reference of its own.
     */
    private val database: LetrasDatabase
        get() = LetrasDatabase.getInstance(AppContextHolder.appContext)

    @JvmStatic
    fun getSongsBySourceUrl(source: Media.Source, dns: String, url: String) = AsyncQuery {
        database.dao.getAllBySourceDnsUrl(source, dns, url)?.map { toMedia(it) }
    }

    @JvmStatic
    fun getSongByName(source: Media.Source, songName: String, artistName: String?) = AsyncQuery {
        database.dao.findBySourceSongArtist(source, songName, artistName)?.let { toMedia(it) }
    }

    @JvmStatic
    fun getSongByNameAndArtist(songName: String, artistName: String?) = AsyncQuery {
        database.dao.findBySongAndArtist(songName, artistName)?.let { toMedia(it) }
    }

    @JvmStatic
    fun getSongBySourceId(source: Media.Source, sourceId: String) = AsyncQuery {
        database.dao.findBySourceId(source, sourceId)?.let { toMedia(it) }
    }

    @JvmStatic
    fun findSongBySourceId(source: Media.Source, sourceId: String) = AsyncQuery {
        // Same lookup key as getSongBySourceId, but read through the DAO's status query.
        database.dao.findStatusBySourceId(source, sourceId)?.let { toMedia(it) }
    }

    @JvmStatic
    fun getFullSongBySourceUrl(source: Media.Source, dns: String, url: String) = AsyncQuery {
        // The row is completed before conversion. Each nested query runs synchronously inside this
        // one, and any non-Success result or null value just leaves that list null instead of
        // failing the outer query.
        database.dao.getStatusByDnsUrl(source, dns, url)
            ?.apply {
                contributions = (getArtistSongsList(this).runQuery() as? AsyncQuery.Result.Success)?.value
                revisers = (getAlbumSongsList(this).runQuery() as? AsyncQuery.Result.Success)?.value
            }
            ?.let { toSong(it) }
    }

    @JvmStatic
    fun getFullSongBySourceId(source: Media.Source, sourceId: String) = AsyncQuery {
        // Same assembly as getFullSongBySourceUrl, keyed by source id instead of dns and url.
        database.dao.getSourceStatus(source, sourceId)
            ?.apply {
                contributions = (getArtistSongsList(this).runQuery() as? AsyncQuery.Result.Success)?.value
                revisers = (getAlbumSongsList(this).runQuery() as? AsyncQuery.Result.Success)?.value
            }
            ?.let { toSong(it) }
    }

    @JvmStatic
    fun getFullSongByUrl(dns: String, url: String): AsyncQuery<BaseSong?> {
        // Fixed to the LETRAS source.
        return getFullSongBySourceUrl(Media.Source.LETRAS, dns, url)
    }

    @JvmStatic
    fun getArtistSongCount(artistSource: Media.Source, artistSourceId: String) = AsyncQuery {
        database.dao.countByArtistSource(artistSource, artistSourceId)
    }

    @JvmStatic
    fun getAllSongs() = AsyncQuery {
        database.dao.getAll()?.map { toMedia(it) }
    }

    @JvmStatic
    fun getAllSources() = AsyncQuery {
        database.dao.getAllFlags()
    }

    /**
     * Suspends until the executeAsync callback fires and resumes exactly once. Rows with a null
     * genreSlug are dropped, and a failed or null result gives an empty list.
     */
    suspend fun getSourceNames(): List<String> = suspendCoroutine { continuation ->
        getAllSources().executeAsync {
            continuation.resume((it as? AsyncQuery.Result.Success)?.value?.mapNotNull { it.genreSlug } ?: emptyList())
        }
    }

    @JvmStatic
    fun recordHit(song: BaseSong): AsyncQuery<Unit> = AsyncQuery {
        // Without searchableId no row can be looked up, so the hit is dropped silently.
        if (!song.searchableId.isNullOrEmpty()) {
            // For an existing row, hits goes up by one and lastModified is set to now before the
            // write, so a stored count of 4 becomes 5.
            val updated = database.dao.findBySourceId(song.source, song.searchableId!!)
                ?.apply {
                    hits += 1
                    lastModified = Date().time
                }
                ?.also {
                    database.dao.update(it)
                }
                ?.also {
                    logFirebaseDebug(TAG, "Updated hit for ${song.getName()} to ${it.hits}")
                }
            // When no row is found, the song's duration is set to 1 on the caller's object.
            // upsertSong then uses that duration as the hit count of the new row, so the first hit
            // is stored as 1.
            if (updated == null) {
                logFirebaseDebug(TAG, "First hit for ${song.getName()}")
                song.setDuration(1L)
                upsertSong(song).runQuery()
            }
        }
    }

    /**
     * Create or update a song in the database.
     * The instrumental flag is never overridden (it's definitive)
     * - If a song is saved for the first time (insert), then a new row is added
     * - If it's already saved, then the existing row is updated
     *
     */
    @JvmStatic
    fun upsertSong(song: BaseSong): AsyncQuery<Unit> = AsyncQuery {
        // Each check throws PersistenceNotAllowedException, which fails the query before anything
        // is written.
        if (song.searchableId.isNullOrEmpty()) {
            throw PersistenceNotAllowedException("missing source id")
        }
        if (song is LetrasSong && (song.getName().isNullOrBlank() || song.artistName.isNullOrBlank())) {
            throw PersistenceNotAllowedException("a LetrasSong must have a name and artist name")
        }
        if (song.source == Media.Source.OTHER_PLAYER && song.songLyrics == null && !song.isAvailable) {
            throw PersistenceNotAllowedException("an Other Player Song cannot be added if it doesn't have a lyrics or isn't instrumental")
        }
        // The related media is upserted first and synchronously, before the song row is read or
        // written.
        song.media?.let { ArtistRepository.upsert(it).runQuery() }
        // The existing row, if any, decides between update and insert below and supplies values
        // that must survive.
        val newVersion = database.dao.findBySourceId(song.source, song.searchableId!!)
        SongEntity(
            song.source,
            song.searchableId ?: "",
            song.sourceUrl,
            song.artistName,
            song.sourceId,
            null,
            null,
            song.getName(),
            false,
            0L,
            null,
            0L,
            0L,
            song.lyricsUrl
        ).apply {
            // Stored counters win only when positive. For example, a stored hits of 0 with a song
            // duration of 1 gives 1, while a stored 7 stays 7.
            hits = if (newVersion != null && newVersion.hits > 0) {
                newVersion.hits
            } else song.getDuration()
            lastAccessed = if (newVersion != null && newVersion.lastAccessed > 0) {
                newVersion.lastAccessed
            } else song.getReleaseDate()
            lastModified = if (newVersion != null && newVersion.lastModified > 0) {
                newVersion.lastModified
            } else song.getLastUpdated()
            instrumental = newVersion?.instrumental ?: song.isAvailable
            // Slugs are copied only when both are present; otherwise the two fields keep the
            // values set by the constructor.
            if (song.artistSlug != null && song.songSlug != null) {
                letrasDns = song.artistSlug
                letrasUrl = song.songSlug
            }
        }.also {
            if (newVersion != null) {
                database.dao.update(it)
            } else {
                database.dao.insert(it)
            }
        }
    }

    @JvmStatic
    fun createSongUpdate(song: BaseSong): AsyncQuery<Unit> = AsyncQuery {
        if (song.searchableId.isNullOrEmpty()) {
            Log.w(TAG, "Cannot update a song without a source id")
            return@AsyncQuery
        }
        // The youtube ids are copied onto the in-memory local song found by path, so it matches
        // what is written to the row below.
        if (song is LocalSong && MediaServiceManager.isServiceLibraryReady()) {
            LocalSongRepository.getSongByPath(song.path)?.youtubeId = song.youtubeId
            LocalSongRepository.getSongByPath(song.path)?.youtubeIds = ArrayList(song.youtubeIds)
        }
        // Only an existing row is changed; when none is found nothing is written.
        val newVersion = database.dao.findBySourceId(song.source, song.searchableId!!)
        newVersion?.apply {
            // The song's lastUpdated is set to now and copied into the row, so the object and the
            // row end with the same timestamp.
            song.setLastUpdated(Date().time)
            // The youTubeId column receives the value of resolveDisplayName().
            youTubeId = song.resolveDisplayName()
            lastModified = song.getLastUpdated()
            database.dao.update(this)
        }
    }

    @JvmStatic
    fun createSongSourceUpdate(song: BaseSong): AsyncQuery<Unit> = AsyncQuery {
        if (song.searchableId.isNullOrEmpty()) {
            Log.w(TAG, "Cannot update a song without a source id")
            return@AsyncQuery
        }
        if (song is LocalSong && MediaServiceManager.isServiceLibraryReady()) {
            // The in-memory local song found by path gets the same release date that is written
            // below.
            LocalSongRepository.getSongByPath(song.path)?.setReleaseDate(song.getReleaseDate())
        }
        val newVersion = database.dao.findBySourceId(song.source, song.searchableId!!)
        // An existing row is changed through updateTimestamp alone, which passes the release date.
        // A missing row goes through upsertSong, so its validation exceptions can surface here.
        if (newVersion != null) {
            newVersion.lastAccessed = song.getReleaseDate()
            database.dao.updateTimestamp(song.source, song.searchableId!!, song.getReleaseDate())
        } else {
            upsertSong(song).runQuery()
        }
    }

    @JvmStatic
    fun updateLocalSongs(songs: LongSparseArray<LocalSong>): AsyncQuery<Unit> = AsyncQuery {
        // The songs array must be keyed by the hashCode of each local source id, widened to Long;
        // a hashCode of -5 becomes key -5L. Rows with no matching entry are skipped, and a row
        // with a null sourceId throws.
        database.dao.getAllBySource(Media.Source.LOCAL)?.onEach { dbSong ->
            songs[dbSong.sourceId!!.hashCode().toLong()]?.apply {
                // Uses the same column mapping as toMedia: hits to duration, instrumental to
                // isAvailable, and the two timestamps to lastUpdated and release date.
                setDuration(dbSong.hits)
                isAvailable = dbSong.instrumental
                dbSong.youTubeId?.let {
                    addYoutubeId(it)
                }
                setLastUpdated(dbSong.lastModified)
                setReleaseDate(dbSong.lastAccessed)
                setReleaseDate(dbSong.lastAccessed)
                artistSlug = dbSong.letrasDns
                songSlug = dbSong.letrasUrl
            }
        }
    }

    @JvmStatic
    fun updateInstrumentalFlag(song: BaseSong): AsyncQuery<Unit> = AsyncQuery {

        if (song.searchableId.isNullOrEmpty()) {
            Log.w(TAG, "Cannot update a song without a source id")
            return@AsyncQuery
        }
        // Rows from the LETRAS source never have their flag changed here.
        if (song.source == Media.Source.LETRAS) {
            Log.w(TAG, "Cannot update the instrumental flag of a LetrasSong")
            return@AsyncQuery
        }
        if (song is LocalSong && MediaServiceManager.isServiceLibraryReady()) {
            LocalSongRepository.getSongByPath(song.path)?.apply {
                isAvailable = song.isAvailable
                // Marking a local song instrumental also clears its slugs and lyrics in memory.
                if (song.isAvailable) {
                    artistSlug = null
                    songSlug = null
                    songLyrics = null
                }
            }
        }
        val newVersion = database.dao.findBySourceId(song.source, song.searchableId!!)
        newVersion?.apply {
            song.setLastUpdated(Date().time)
            instrumental = song.isAvailable
            // An instrumental song loses its stored letras link, mirroring what is cleared in
            // memory above.
            if (song !is LetrasSong && song.isAvailable) {
                letrasDns = null
                letrasUrl = null
            }
            lastModified = song.getLastUpdated()
            database.dao.update(this)
        }
    }

    /**
     * Yields null when the row has no lyrics; otherwise the lyrics id is used to load the list
     * that getFull* stores in contributions.
     */
    private fun getArtistSongsList(dbSong: SongWithLyrics) = AsyncQuery {
        dbSong.songLyrics?.let {
            database.contributorDao().getRelated(it.id)
        }
    }

    /**
     * Same as getArtistSongsList, but loads the alternate list that is stored in revisers.
     */
    private fun getAlbumSongsList(dbSong: SongWithLyrics) = AsyncQuery {
        dbSong.songLyrics?.let {
            database.contributorDao().getAlternate(it.id)
        }
    }

    @JvmStatic
    fun toSong(dbFullSong: SongWithLyrics): BaseSong {
        // Requires song to be non-null, or it throws. Lyrics are attached only when a lyrics row
        // exists; without one, the media carries no lyrics from this method.
        val song = toMedia(dbFullSong.song!!)
        val lyrics = dbFullSong.songLyrics
        if (lyrics != null) {
            val lyricsDetails = SongLyricsWithDetails().apply {
                songLyrics = lyrics
                composers = dbFullSong.composers
                this.lyrics = dbFullSong.lyrics
                subtitledVideos = dbFullSong.subtitledVideos
                relatedSongs = dbFullSong.contributions
                alternateSongs = dbFullSong.revisers
            }
            song.songLyrics = RingtoneLyricsRepository.assembleSongLyrics(lyricsDetails)
        }
        return song
    }

    @JvmStatic
    fun toMedia(dbSong: SongEntity): BaseSong {
        // Every branch reverses the SongEntity mapping used in upsertSong: hits to duration,
        // instrumental to isAvailable, lastAccessed to release date, lastModified to last updated,
        // artistSourceId to source url, albumSourceId to source id, and the letras columns to the
        // slugs.
        val media: BaseSong = when (dbSong.source) {
            Media.Source.LOCAL -> LocalSong(dbSong.sourceId!!, null).apply {
                setName(dbSong.name)
                setSourceUrl(dbSong.artistSourceId)
                setArtistName(dbSong.artistName)
                setSourceId(dbSong.albumSourceId)
                isAvailable = dbSong.instrumental
                setDuration(dbSong.hits)
                youtubeId = dbSong.youTubeId
                artistSlug = dbSong.letrasDns
                songSlug = dbSong.letrasUrl
                setReleaseDate(dbSong.lastAccessed)
                setLastUpdated(dbSong.lastModified)
            }
            Media.Source.LETRAS -> LetrasSong().apply {
                setName(dbSong.name)
                setSourceUrl(dbSong.artistSourceId)
                setArtistName(dbSong.artistName)
                setSourceId(dbSong.albumSourceId)
                isAvailable = dbSong.instrumental
                setDuration(dbSong.hits)
                youtubeId = dbSong.youTubeId
                artistSlug = dbSong.letrasDns
                songSlug = dbSong.letrasUrl
                setReleaseDate(dbSong.lastAccessed)
                setLastUpdated(dbSong.lastModified)
            }
            // Requires a non-null name, and also restores the packageName column into lyricsUrl.
            Media.Source.OTHER_PLAYER -> LyricsMedia(dbSong.name!!, dbSong.sourceId, null).apply {
                setName(dbSong.name!!)
                setSourceUrl(dbSong.artistSourceId)
                setArtistName(dbSong.artistName)
                setSourceId(dbSong.albumSourceId)
                isAvailable = dbSong.instrumental
                setDuration(dbSong.hits)
                youtubeId = dbSong.youTubeId
                artistSlug = dbSong.letrasDns
                songSlug = dbSong.letrasUrl
                setReleaseDate(dbSong.lastAccessed)
                setLastUpdated(dbSong.lastModified)
                lyricsUrl = dbSong.packageName
            }
            // Name and artist name are passed to the constructor
            Media.Source.SHAZAM_KIT -> SingleSongSearchQueryMedia(dbSong.sourceId!!, dbSong.name, dbSong.artistName).apply {
                setSourceUrl(dbSong.artistSourceId)
                setSourceId(dbSong.albumSourceId)
                isAvailable = dbSong.instrumental
                setDuration(dbSong.hits)
                youtubeId = dbSong.youTubeId
                artistSlug = dbSong.letrasDns
                songSlug = dbSong.letrasUrl
                setReleaseDate(dbSong.lastAccessed)
                setLastUpdated(dbSong.lastModified)
            }
            Media.Source.SPOTIFY -> SpotifyMedia2(dbSong.sourceId!!).apply {
                setName(dbSong.name)
                setSourceUrl(dbSong.artistSourceId)
                setArtistName(dbSong.artistName)
                setSourceId(dbSong.albumSourceId)
                isAvailable = dbSong.instrumental
                setDuration(dbSong.hits)
                youtubeId = dbSong.youTubeId
                artistSlug = dbSong.letrasDns
                songSlug = dbSong.letrasUrl
                setReleaseDate(dbSong.lastAccessed)
                setLastUpdated(dbSong.lastModified)
            }
            // Only name and artist are restored for YouTube media
            Media.Source.YOUTUBE -> YoutubeMedia(dbSong.sourceId!!).apply {
                setName(dbSong.name)
                // An artist name is both set and wrapped in a YouTubeMedia assigned to media; with
                // no artist, media is left untouched.
                dbSong.artistName?.let {
                    setArtistName(dbSong.artistName)
                    media = YouTubeMedia(it)
                }
            }
            else -> throw RuntimeException("Media source not supported (${dbSong.sourceId})")
        }
        return media
    }
}
