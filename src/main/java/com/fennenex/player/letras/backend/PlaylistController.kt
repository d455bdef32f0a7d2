/*
 * Creates user playlists, adds or replaces playlist songs, and stores a temporary playlist
 * together with its curated flag, offline flag and last index. Playlist work goes through
 * PlaylistRepository queries whose results arrive in executeAsync callbacks, which then call the
 * caller's listener or onDone and log analytics events. The three flags live in one preferences
 * DataStore: the persist functions write them and the flows emit them. getTemporaryPlaylist
 * returns a playlist only if persistTemporaryPlaylistLastIndex has stored an index of zero or
 * more.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.MediaEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.PlaylistRepository

class PlaylistController(private val context: Context) {

    companion object {
        /**
         * Declared in the companion so every controller instance shares the single store named
         * temporary_playlist.
         */
        private val Context.temporaryPlaylistDataStore: DataStore<Preferences> by preferencesDataStore(name = "temporary_playlist")
    }

    /**
     * curatedFlow and lastIndexFlow read this value while the controller is being constructed.
     */
    private val dataStoreFlowLazy = lazy { context.temporaryPlaylistDataStore.data }

    private val isCuratedKey = booleanPreferencesKey("is_curated")
    val curatedFlow = dataStoreFlowLazy.value.map { it[isCuratedKey] ?: false }

    private val isOfflineKey = booleanPreferencesKey("is_offline")

    /** Whether the temporary playlist was playing offline songs; false until persisted. */
    fun offlineFlow() = dataStoreFlowLazy.value.map { it[isOfflineKey] ?: false }

    private val lastIndexKey = intPreferencesKey("last_index")
    /**
     * Emits null until an index is persisted; getTemporaryPlaylist treats null like a negative
     * index.
     */
    val lastIndexFlow = dataStoreFlowLazy.value.map { it[lastIndexKey] }

    fun replaceSongs(
        playlistId: Long,
        playlistTitle: String?,
        songs: List<MediaEntry>,
        onProgress: ((Int, Int, Boolean) -> Unit)?,
        onDone: (() -> Unit)?,
    ) {
        // The list is copied into an ArrayList for the repository; once the async replacement
        // completes, onDone runs and ADD_TO_PLAYLIST is logged, also when the call comes from
        // addSongs.
        PlaylistRepository.replaceSongsWithCallback(playlistId, ArrayList(songs), onProgress).executeAsync {
            onDone?.invoke()
            AnalyticsMgr.trackPlaylistsEvent(AnalyticsMgrCommon.PlaylistsEvent.ADD_TO_PLAYLIST)
        }
    }

    /** The songs go after the playlist's own: its songs are replaced by both. */
    fun addSongs(
        playlistId: Long,
        playlistTitle: String?,
        songs: List<MediaEntry>,
        onProgress: ((Int, Int, Boolean) -> Unit)?,
        onDone: (() -> Unit)?,
    ) {
        PlaylistRepository.loadPlaylist(playlistId).executeAsync { result ->
            if (result !is AsyncQuery.Result.Success) {
                // A failed load still ends with onDone, so the caller finishes without any songs
                // being changed.
                onDone?.invoke()
                return@executeAsync
            }
            // A null song list counts as empty; e.g. stored [a, b] plus new [c] replaces the
            // playlist with [a, b, c].
            val current = (result as? AsyncQuery.Result.Success)?.value?.songs.orEmpty()
            replaceSongs(playlistId, playlistTitle, current + songs, onProgress, onDone)
        }
    }

    fun createPlaylist(name: String, listener: PlaylistListener?) {
        // Each new playlist is of type USER; a non-null listener gets one callback for each
        // outcome.
        val playlist = Playlist(name, Playlist.Type.USER)
        // A failed lookup is reported as DB_ERROR.
        PlaylistRepository.isPlaylistNameAvailable(playlist.title, playlist.type).executeAsync { result ->
            if (result !is AsyncQuery.Result.Success) {
                listener?.onPlaylistCreationError(PlaylistCreationError.DB_ERROR)
                return@executeAsync
            }
            // Only an exact true counts as available; a null value ends in DUPLICATE_NAME_ERROR.
            val isAvailable = (result as? AsyncQuery.Result.Success)?.value == true
            if (isAvailable) {
                // The listener is told of a failed save as DB_ERROR.
                PlaylistRepository.savePlaylist(playlist).executeAsync { saveResult ->
                    if (saveResult !is AsyncQuery.Result.Success) {
                        listener?.onPlaylistCreationError(PlaylistCreationError.DB_ERROR)
                        return@executeAsync
                    }
                    listener?.onPlaylistCreated(playlist)
                    AnalyticsMgr.trackPlaylistsEvent(AnalyticsMgrCommon.PlaylistsEvent.CREATE_PLAYLIST)
                }
            } else {
                listener?.onPlaylistCreationError(PlaylistCreationError.DUPLICATE_NAME_ERROR)
            }
        }
    }

    // Only returns the stored temporary playlist if it has songs and a valid last index was persisted.
    suspend fun getTemporaryPlaylist(): Playlist? = withContext(Dispatchers.IO) {
        // Runs the query directly on the IO dispatcher and keeps the first TEMPORARY playlist;
        // e.g. with a stored index of 3 it is returned, but with -1 or none it is null.
        return@withContext (PlaylistRepository.loadPlaylistsWithSongs(Playlist.Type.TEMPORARY).runQuery() as? AsyncQuery.Result.Success)
            ?.value
            ?.firstOrNull()
            ?.takeUnless { it.isEmpty() }
            ?.takeIf { lastIndexFlow.first()?.let { it >= 0 } == true }
    }

    fun saveTemporaryPlaylist(playlistToSave: Playlist) {
        // A null title is saved as an empty string, and no callback reports the result.
        PlaylistRepository.saveTempPlaylist(playlistToSave.title ?: "", ArrayList(playlistToSave.songs)).executeAsync()
    }

    suspend fun persistIsTemporaryPlaylistCurated(isCurated: Boolean) {
        // The edit is applied as one atomic write, and curatedFlow then emits the new value.
        context.temporaryPlaylistDataStore.edit { preferences ->
            preferences[isCuratedKey] = isCurated
        }
    }

    suspend fun persistIsTemporaryPlaylistOffline(isOffline: Boolean) {
        context.temporaryPlaylistDataStore.edit { preferences ->
            preferences[isOfflineKey] = isOffline
        }
    }

    suspend fun persistTemporaryPlaylistLastIndex(index: Int) {
        // Storing a negative index makes getTemporaryPlaylist return null.
        context.temporaryPlaylistDataStore.edit { preferences ->
            preferences[lastIndexKey] = index
        }
    }

    /**
     * Passed to PlaylistListener.onPlaylistCreationError by createPlaylist.
     */
    enum class PlaylistCreationError {
        DUPLICATE_NAME_ERROR,
        DB_ERROR,
    }

    interface PlaylistListener {
        fun onPlaylistCreated(playlist: Playlist)
        fun onPlaylistCreationError(error: PlaylistCreationError)
    }
}
