/*
 * Holds the device's local songs, albums and artists in memory, each both as a list and as an
 * id-keyed LongSparseArray, and keeps the two views in step. initMediaControl checks the media
 * permission and then, on an IO coroutine, calls sync to replace every collection with a scanner
 * result. It then builds the folder tree from the songs, logs and reports counts, and writes the
 * maps to the song, artist and album repositories; the listener hears of success only after all
 * three writes finish. Removals cascade: removing a song can empty and remove its album or artist,
 * which in turn removes their dependents. Each change refreshes lastUpdateTime.
 */
package com.fennenex.player.letras.backend.models

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.LongSparseArray
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AlbumStore
import unnamed.ArtistRepository
import unnamed.FolderItem
import unnamed.FoldersManager
import unnamed.LocalAlbum
import unnamed.LocalArtist
import unnamed.MediaLibraryScanner
import unnamed.PathTree
import unnamed.PermissionHelper
import unnamed.SongRepository
import unnamed.hashOf
import unnamed.mediaLibraryHashKey

/**
 * Main media library of the app.
 */
class MediaLibrary(
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Not read or written by any method of this class.
     */
    var isUpdating = false
    /**
     * isLoaded and isLoadSucceeded are set to true together in markLoadComplete, and nothing here
     * resets them.
     */
    var isLoaded = false
        private set
    var isLoadSucceeded = false
        private set
    /**
     * Milliseconds since boot, taken at construction and after each sync or removal, so values
     * compare only within one boot.
     */
    var lastUpdateTime = SystemClock.elapsedRealtime()
        private set

    private var artists = ArrayList<LocalArtist>()
    private var albums = ArrayList<LocalAlbum>()
    private var songs = ArrayList<LocalSong>()

    /**
     * getSongByPath looks songs up by the path's hashOf value, while removeSong removes them by
     * mediaLibraryHashKey, so both must give the same key for a song.
     */
    private var songsById = LongSparseArray<LocalSong>()
    private var albumsById = LongSparseArray<LocalAlbum>()
    private var artistsById = LongSparseArray<LocalArtist>()

    /**
     * Cleared before a load starts and set again only after the database flush completes, so calls
     * made in between return without a callback.
     */
    private val initRequired = AtomicBoolean(true)
    var folderTree: PathTree<FolderItem> = PathTree("")

    private var mediaCount: Int = 0

    val songCount: Int
        get() = songs.size

    val artistCount: Int
        get() = artists.size

    val albumCount: Int
        get() = albums.size

    fun getAllArtists(): ArrayList<LocalArtist> = artists

    fun getAllAlbums(): ArrayList<LocalAlbum> = albums

    fun getAllSongs(): ArrayList<LocalSong> = songs

    enum class FailCode {
        PERMISSIONS_NOT_GRANTED,
        SERVICE_NOT_INITIALIZED,
        NO_FAIL
    }

    /**
     * Listener interface for operations that uses the media library
     */
    interface LoadListener {
        fun onMediaLibraryLoadSucceeded()
        fun onMediaLibraryLoadFailed(failCode: FailCode)
    }

    fun initMediaControl(context: Context, listener: LoadListener?) {
        // We can only init the media control if we have the permission for the local media
        if (!PermissionHelper.isPermissionGranted(context, PermissionHelper.mediaPermission)) {
            listener?.apply { onMediaLibraryLoadFailed(FailCode.PERMISSIONS_NOT_GRANTED) }
            return
        }

        // Check if the initialization was requested
        if (initRequired.get()) {
            initRequired.set(false)
            // sync must finish first so that the folder tree, the counts and the flush all see the
            // fresh collections; folderTree is therefore assigned on an IO thread.
            coroutineScope.launch(Dispatchers.IO) {
                // Load library and process it
                sync(context)
                folderTree = FoldersManager().setupTree(
                    songs,
                    context.getString(R.string.folder_home),
                    context.getString(R.string.unknown_song)
                )
                Log.d(TAG, "song count: $songCount")
                Log.d(TAG, "artist count: $artistCount")
                Log.d(TAG, "album count: $albumCount")
                AnalyticsMgr.trackCounts(songs.size, mediaCount)

                // Save the media library and its items into the database and callback the listener
                flushDatabase { // Database trigger for notifying the listener
                    markLoadComplete(listener)
                    // Re-arms initialisation so a later call can rescan the library.
                    initRequired.set(true)
                }
            }
        }
    }

    /**
     * Replaces every list and map reference wholesale instead of merging, so items from an earlier
     * load are not carried over; the advanced search setting selects scanDeep over
     * loadLibraryOnly.
     */
    suspend fun sync(context: Context) {
        val loadResult =
            if (isAdvancedSearchEnabled(context)) {
                MediaLibraryScanner(context).scanDeep()
            } else {
                MediaLibraryScanner(context).loadLibraryOnly()
            }
        // Save the library
        songs = loadResult.songs
        songsById = loadResult.songsHashMap
        albums = loadResult.albums
        artists = loadResult.artists
        albumsById = loadResult.albumsHashMap
        artistsById = loadResult.artistsHashMap
        mediaCount = loadResult.whatsAppCount
        updateTimestamp()
    }

    suspend fun isAdvancedSearchEnabled(context: Context): Boolean =
        Settings.getOnOffSettingAsync(
            context,
            Settings.OnOffSetting.ADVANCED_SEARCH_ENABLED
        )

    private fun markLoadComplete(listener: LoadListener?) {
        Log.i(TAG, "load complete from $isLoaded to true")
        this.isLoaded = true
        this.isLoadSucceeded = true

        listener?.onMediaLibraryLoadSucceeded()
    }

    /**
     * Counts completions under a shared lock, so the callback runs once, on the last completion in
     * any order: with 3 tasks the count goes 2, 1, 0. If a task never calls back, the callback
     * never runs.
     */
    private fun flushDatabase(callback: () -> Unit) {
        // Update the song repository by updating local songs operation
        val songRepositoryTask = SongRepository.updateLocalSongs(songsById)

        // Update the artists repository
        val artsRepositoryTask = ArtistRepository.updateLocalArtists(artistsById)

        // Update the albums repository
        val albumRepositoryTask = AlbumStore.createLocalPhotoUpdate(albumsById)

        val tasks = listOf(songRepositoryTask, artsRepositoryTask, albumRepositoryTask)
        var pendingCount = tasks.size
        val lock = Any()
        tasks.forEach { query ->
            query.executeAsync {
                synchronized(lock) {
                    pendingCount--
                    if (pendingCount == 0) callback()
                }
            }
        }
    }

    private fun updateTimestamp() {
        lastUpdateTime = SystemClock.elapsedRealtime()
    }

    /**
     * sourceId must parse as a Long; toLong throws NumberFormatException otherwise, and an unknown
     * id returns null.
     */
    fun getAlbumBySourceId(sourceId: String): LocalAlbum? = albumsById.get(sourceId.toLong())

    fun getArtistBySourceId(sourceId: String): LocalArtist? = artistsById.get(sourceId.toLong())

    fun getSongByPath(path: String): LocalSong? {
        return songsById.get(path.hashOf())
    }

    /**
     * Returns false without side effects when the song is not in the list; otherwise it may also
     * remove the album and artist it empties.
     */
    fun removeSong(song: LocalSong): Boolean {
        val songIndex = songs.indexOf(song)
        if (songIndex == -1) return false

        songs.removeAt(songIndex)
        songsById.remove(song.mediaLibraryHashKey())

        // The song's album is taken from songSource and its artist from media, each only when it
        // has the local type.
        val album = song.songSource as? LocalAlbum
        album?.apply {
            removeSong(song)
            if (isEmpty()) removeAlbum(this)
        }

        val artist = song.media as? LocalArtist
        artist?.apply {
            this.songs.remove(song)
            if (this.songs.isEmpty()) removeArtist(this)
        }

        updateTimestamp()
        return true
    }

    private fun removeAlbum(album: LocalAlbum): Boolean {
        // An album that is no longer in the list has already been removed.
        val albumIndex = albums.indexOf(album)
        if (albumIndex == -1) return false
        albums.removeAt(albumIndex)
        // Throws if the album has no androidId.
        albumsById.remove(album.androidId!!)

        album.discs.forEach { disc ->
            disc.songs.toList().forEach { removeSong(it as LocalSong) }
        }

        // filter takes a snapshot, so removeArtist calls inside the loop cannot disturb the
        // iteration.
        val artistsAlbumExists = artists.filter { it.albums.contains(album) }
        artistsAlbumExists.forEach {
            val artist = it
            artist.albums.remove(album)
            if (artist.albums.isEmpty()) removeArtist(artist)
        }

        updateTimestamp()
        return albumIndex >= 0
    }

    private fun removeArtist(artist: LocalArtist): Boolean {
        val artistIndex = artists.indexOf(artist)
        if (artistIndex == -1) return false

        artists.removeAt(artistIndex)
        artistsById.remove(artist.androidId)

        // Snapshot taken for the same reason as in removeAlbum; an album left with no artists is
        // removed as well.
        val artistAlbumExists = albums.filter { it.containsArtist(artist) }
        artistAlbumExists.forEach {
            val album = it
            album.removeArtist(artist)
            if (album.artists.isEmpty()) removeAlbum(album)
        }

        updateTimestamp()
        return true
    }

    /**
     * True from 10 songs upward.
     */
    fun hasMinimumSongs(): Boolean = songCount >= 10

    companion object {
        private val TAG = MediaLibrary::class.java.simpleName
    }
}
