/*
 * Keeps playlists and their song lists in LetrasDatabase by turning Playlist models into
 * PlaylistRecord rows and back with toPlaylist. Every public operation is wrapped in an
 * AsyncQuery, and nested queries are run inline with runQuery, so one outer query performs a whole
 * sequence of steps. Types such as LAST_LISTENED, SEARCH_HISTORY and TEMPORARY are read as the
 * first row of that type, while song lists are read and written through SongLibrarySync. Most
 * writes end by stamping lastModified with the current time through setPlaylistSortOrder.
 */
package unnamed

import android.util.Log
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.Playlist.Type.HOME_GENRE
import com.fennenex.player.letras.backend.models.Playlist.Type.LAST_LISTENED
import com.fennenex.player.letras.backend.models.Playlist.Type.SEARCH_HISTORY
import com.fennenex.player.letras.backend.models.Playlist.Type.TEMPORARY
import com.fennenex.player.letras.backend.models.media.BaseSong as Song

object PlaylistRepository {
    private val TAG = PlaylistRepository::class.java.simpleName

    /**
     * Each access looks the instance up again through AppContextHolder, so this object caches no
     * database reference.
     */
    private val database: LetrasDatabase
        get() = LetrasDatabase.getInstance(AppContextHolder.requireAppContext())

    @JvmStatic
    fun savePlaylist(playlist: Playlist): AsyncQuery<Unit> = AsyncQuery {
        // The field mapping is the reverse of toPlaylist: updatedAt goes to lastAccessed and
        // lastPlayedAt goes to lastModified.
        val record = PlaylistRecord(
            id = playlist.dbId ?: 0,
            title = playlist.title,
            subtitle = playlist.subtitle,
            color = playlist.color,
            type = playlist.type,
            letrasId = playlist.id,
            createdAt = playlist.createdAt,
            lastAccessed = playlist.updatedAt,
            lastModified = playlist.lastPlayedAt
        )
        // A non-null dbId means the row already exists. Its stored lastModified is then
        // overwritten with the current time right after the update.
        if (playlist.dbId != null) {
            database.playlistDao().updatePlaylist(record)
            setPlaylistSortOrder(playlist.dbId!!, System.currentTimeMillis()).runQuery()
        } else {
            // A new row gets createdAt equal to lastModified, both set to now. The id the DAO
            // returns is written back into playlist.dbId.
            record.createdAt = System.currentTimeMillis()
            record.lastModified = record.createdAt
            playlist.dbId = database.playlistDao().insertOrIgnorePlaylist(record)
        }
    }

    @JvmStatic
    fun addSongToPlaylist(song: Song, playlistType: Playlist.Type): AsyncQuery<Unit> =
        AsyncQuery {
            // Only the first playlist of the type receives the song. The lookup runs before the
            // song is checked, so a song with no searchableId still costs one query and is then
            // skipped without a log.
            val playlists = database.playlistDao().getPlaylistsByType(playlistType)!!
            val playlistId = playlists.first().id
            val sourceId = song.searchableId ?: return@AsyncQuery
            database.playlistSongDao().addSong(
                playlistId = playlistId,
                source = song.source,
                sourceId = sourceId
            )
            setPlaylistSortOrder(playlistId, System.currentTimeMillis()).runQuery()
        }

    /** Takes [song] out of the first playlist of [playlistType]; the other songs keep their order. */
    @JvmStatic
    fun removeSongFromPlaylist(song: Song, playlistType: Playlist.Type): AsyncQuery<Unit> = AsyncQuery {
        val playlistId = database.playlistDao().getPlaylistsByType(playlistType)!!.first().id
        // Every entry equal to song is dropped, not just the first. The whole remaining list is
        // written back through replaceSongs. A null song list leaves the playlist untouched.
        val songs = (SongLibrarySync.loadSongs(playlistId).runQuery() as AsyncQuery.Result.Success<List<Song>?>).unwrap()
            ?: return@AsyncQuery
        replaceSongs(playlistId, songs.filter { it != song }).runQuery()
    }

    @JvmStatic
    fun addSongToLastListened(song: Song): AsyncQuery<Unit> = AsyncQuery {
        // Spotify songs and songs without a searchableId are refused with a warning before the
        // database is touched.
        if (song.isSpotify()) {
            Log.w(TAG, "SpotifySong is not supported in LastListened Playlist")
            return@AsyncQuery
        }
        if (song.searchableId == null) {
            Log.w(TAG, "Cannot insert a song without a source id to a playlist")
            return@AsyncQuery
        }

        val dbPlaylist = database.playlistDao().getPlaylistsByType(LAST_LISTENED)!!.first()
        val playlistId = dbPlaylist.id

        val songs = (SongLibrarySync.loadSongs(dbPlaylist.id).runQuery() as AsyncQuery.Result.Success<List<Song>?>)
            .unwrap()!!.toMutableList()
        // Moves the song to the front: an earlier copy is removed first, so it appears only once.
        // With 200 stored songs and a new song, the list grows to 201, and the subList below drops
        // the oldest entry at the end.
        songs.remove(song)
        songs.add(0, song)

        when {
            songs.size <= 200 -> replaceSongs(playlistId, songs).runQuery()
            else -> replaceSongs(playlistId, songs.subList(0, 200)).runQuery()
        }
    }

    @JvmStatic
    fun addSongToSearchHistory(song: Song): AsyncQuery<Unit> = AsyncQuery {
        if (song.searchableId == null) {
            Log.w(TAG, "Cannot insert a song without a source id to a playlist")
            return@AsyncQuery
        }

        // The safe casts let songs of any other type pass this check. Only Spotify ads and podcast
        // or episode items are rejected.
        if ((song as? SpotifyMedia2)?.isAdMedia() == true
            || (song as? SpotifyTrackItem)?.isPodcastOrEpisode() == true) {
            Log.w(TAG, "Spotify Ad or Podcast is not allowed in history playlist")
            return@AsyncQuery
        }

        val dbPlaylist = database.playlistDao().getPlaylistsByType(SEARCH_HISTORY)!!.first()
        val playlistId = dbPlaylist.id

        // Same move-to-front and 200-entry cap as the last-listened list, applied to the
        // search-history playlist.
        val songs = (SongLibrarySync.loadSongs(dbPlaylist.id).runQuery() as AsyncQuery.Result.Success<List<Song>?>)
            .unwrap()!!.toMutableList()
        songs.remove(song)
        songs.add(0, song)

        when {
            songs.size <= 200 -> replaceSongs(playlistId, songs).runQuery()
            else -> replaceSongs(playlistId, songs.subList(0, 200)).runQuery()
        }
    }

    @JvmStatic
    fun saveTempPlaylist(title: String, songs: List<Song>): AsyncQuery<Unit> {
        // The list is copied when the query is built, so changes the caller makes to its own list
        // afterwards do not reach the saved songs.
        val copied = ArrayList(songs)
        return AsyncQuery {
            val dbPlaylist = database.playlistDao().getPlaylistsByType(TEMPORARY)!!.first()
            // The new title is set only on the in-memory record here. It reaches the database
            // through renamePlaylist at the end, after the old songs are deleted and the new ones
            // written.
            dbPlaylist.title = title
            val playlist = toPlaylist(dbPlaylist)
            SongLibrarySync.deleteSongs(playlist.dbId!!).runQuery()
            replaceSongs(playlist.dbId!!, copied).runQuery()
            renamePlaylist(playlist.dbId!!, title).runQuery()
        }
    }

    @JvmStatic
    fun saveHomeGenrePlaylist(slug: String, songs: List<Song>): AsyncQuery<Unit> = AsyncQuery {
        val type = HOME_GENRE
        // Home-genre playlists are identified by type plus a title equal to the slug. An existing
        // row only has its lastModified refreshed before it is passed to insertPlaylist.
        val existing = database.playlistDao().getPlaylistByTypeAndTitle(type, slug)
        val record = existing?.also { it.lastModified = System.currentTimeMillis() }
            ?: run {
                // A new row takes its title and type from a Playlist built from the slug, and its
                // three timestamps share one reading of the clock.
                val playlist = Playlist(slug, type)
                val now = System.currentTimeMillis()
                PlaylistRecord(
                    title = playlist.title,
                    subtitle = null,
                    color = null,
                    type = playlist.type,
                    letrasId = null,
                    createdAt = now,
                    lastAccessed = now,
                    lastModified = now
                )
            }
        val inserted = database.playlistDao().insertPlaylist(record)
        // -1 means the row was not inserted, so the existing id is used
        val playlistId = if (inserted.toInt() == -1) record.id else inserted
        replaceSongs(playlistId, songs).runQuery()
    }

    @JvmStatic
    fun deletePlaylist(playlist: Playlist): AsyncQuery<Unit> = AsyncQuery {
        // When no row matches the dbId, nothing is deleted. Otherwise the songs are removed before
        // the playlist row.
        val dbPlaylist = database.playlistDao().getPlaylistById(playlist.dbId!!) ?: return@AsyncQuery
        SongLibrarySync.deleteSongs(playlist.dbId!!).runQuery()
        database.playlistDao().deletePlaylist(dbPlaylist)
    }

    @JvmStatic
    private fun fillPlaylistSongs(playlist: Playlist) {
        // A Failure, or a Success holding null, leaves the playlist's songs as they were.
        val result = SongLibrarySync.loadSongs(playlist.dbId!!).runQuery()
        if (result is AsyncQuery.Result.Failure) {
            return
        }
        (result as AsyncQuery.Result.Success<List<Song>?>).unwrap()?.let { playlist.replaceSongs(it) }
    }

    @JvmStatic
    fun replaceSongs(playlistId: Long, songs: List<Song>): AsyncQuery<Unit> = AsyncQuery {
        SongLibrarySync.replaceSongs(playlistId, songs).runQuery()
        setPlaylistSortOrder(playlistId, System.currentTimeMillis()).runQuery()
    }

    @JvmStatic
    fun replaceSongsWithoutCallback(playlistId: Long, songs: List<Song>)
        : AsyncQuery<Unit> = replaceSongsWithCallback(playlistId, songs)

    @JvmStatic
    fun replaceSongsWithCallback(
        playlistId: Long,
        songs: List<Song>,
        callback: ((Int, Int, Boolean) -> Unit)? = null
    ): AsyncQuery<Unit> = AsyncQuery {
        // An empty list returns at once, so neither the songs nor lastModified change.
        if (songs.isEmpty()) return@AsyncQuery
        SongLibrarySync.saveSongsWithProgress(playlistId, songs, callback).runQuery()
        setPlaylistSortOrder(playlistId, System.currentTimeMillis()).runQuery()
    }

    @JvmStatic
    fun updatePlaylistTimestamp(playlistId: Long, timestamp: Long): AsyncQuery<Unit> = AsyncQuery {
        // Writes lastAccessed, which toPlaylist exposes as updatedAt.
        database.playlistDao().updateLastAccessed(playlistId, timestamp)
    }

    @JvmStatic
    fun setPlaylistPosition(playlistId: Long, position: Int?): AsyncQuery<Unit> = AsyncQuery {
        database.playlistDao().updateColor(playlistId, position)
    }

    @JvmStatic
    fun renamePlaylist(playlistId: Long, title: String): AsyncQuery<Unit> = AsyncQuery {
        database.playlistDao().updateTitle(playlistId, title)
        // Renaming also counts as a modification, so lastModified is bumped as well.
        setPlaylistSortOrder(playlistId, System.currentTimeMillis()).runQuery()
    }

    @JvmStatic
    private fun setPlaylistSortOrder(playlistId: Long, timestamp: Long): AsyncQuery<Unit> = AsyncQuery {
        database.playlistDao().updateLastModified(playlistId, timestamp)
    }

    @JvmStatic
    fun clearSearchHistory(): AsyncQuery<Unit> = AsyncQuery {
        // Clears the single search-history playlist: the title is blanked in memory, the songs are
        // deleted, and then the row is written back and time-stamped.
        val dbPlaylist = database.playlistDao().getPlaylistsByType(SEARCH_HISTORY)!!.first()
        dbPlaylist.title = ""
        val playlist = toPlaylist(dbPlaylist)
        SongLibrarySync.deleteSongs(playlist.dbId!!).runQuery()
        database.playlistDao().updatePlaylist(dbPlaylist)
        setPlaylistSortOrder(playlist.dbId!!, System.currentTimeMillis()).runQuery()
    }

    @JvmStatic
    fun loadPlaylist(playlistId: Long): AsyncQuery<Playlist?> = AsyncQuery {
        // Returns null when no row has this id. Otherwise songs are attached, unless loading them
        // fails.
        val playlist = database.playlistDao().getPlaylistById(playlistId)?.let { toPlaylist(it) } ?: return@AsyncQuery null
        fillPlaylistSongs(playlist)
        playlist
    }

    @JvmStatic
    fun loadPlaylistsByType(type: Playlist.Type): AsyncQuery<List<Playlist>?> = AsyncQuery {
        database.playlistDao().getPlaylistsByType(type)?.map { toPlaylist(it) }
    }

    @JvmStatic
    fun loadPlaylistsWithSongs(type: Playlist.Type): AsyncQuery<List<Playlist>?> = AsyncQuery {
        // Runs one song load per playlist of the type. A null result from the DAO passes straight
        // through as null.
        database.playlistDao().getPlaylistsByType(type)
            ?.map { toPlaylist(it) }
            ?.onEach { fillPlaylistSongs(it) }
    }

    @JvmStatic
    fun loadHomeGenrePlaylist(slug: String): AsyncQuery<Playlist?> = AsyncQuery {
        val dbPlaylist = database.playlistDao().getPlaylistByTypeAndTitle(HOME_GENRE, slug) ?: return@AsyncQuery null
        val playlist = toPlaylist(dbPlaylist)
        fillPlaylistSongs(playlist)
        playlist
    }

    @JvmStatic
    fun countPlaylistsByTypes(types: List<Playlist.Type>): AsyncQuery<List<PlaylistItem>> = AsyncQuery {
        val converter = EnumIdConverter()
        // Types that the converter cannot map to an id are dropped by mapNotNull instead of
        // failing the query.
        database.playlistDao().getPlaylistSummaries(types.mapNotNull { converter.playlistTypeToId(it) })
    }

    @JvmStatic
    fun loadPlaylistCount(): AsyncQuery<Int> = AsyncQuery {
        database.playlistDao().countPlaylistsWithSongs()
    }

    @JvmStatic
    fun countPlaylistsOfType(type: Playlist.Type): AsyncQuery<Int> = AsyncQuery {
        database.playlistDao().countPlaylistsByType(type)
    }

    @JvmStatic
    fun countSongsInPlaylist(playlistId: Long): AsyncQuery<Int> = AsyncQuery {
        database.playlistSongDao().countSongs(playlistId)
    }

    @JvmStatic
    fun isPlaylistNameAvailable(name: String, playlistType: Playlist.Type): AsyncQuery<Boolean> = AsyncQuery {
        // Leading and trailing whitespace in name is ignored. A name is available only when no
        // playlist of this type already has that title.
        database.playlistDao().getPlaylistByTypeAndTitle(playlistType, name.trim()) == null
    }

    @JvmStatic
    fun isSongInPlaylistType(song: Song, playlistType: Playlist.Type): AsyncQuery<Boolean> = AsyncQuery {
        // Only the first playlist of the type is searched, and membership uses the songs' equals.
        val playlist = database.playlistDao().getPlaylistsByType(playlistType)!!.first()
        (SongLibrarySync.loadSongs(playlist.id).runQuery() as AsyncQuery.Result.Success<List<Song>?>)
            .unwrap()!!.contains(song)
    }

    @JvmStatic
    fun toPlaylist(dbPlaylist: PlaylistRecord): Playlist {
        return Playlist().apply {
            dbId = dbPlaylist.id
            id = dbPlaylist.letrasId
            type = dbPlaylist.type
            title = dbPlaylist.title
            subtitle = dbPlaylist.subtitle
            color = dbPlaylist.color
            createdAt = dbPlaylist.createdAt
            updatedAt = dbPlaylist.lastAccessed
            lastPlayedAt = dbPlaylist.lastModified
        }
    }
}
