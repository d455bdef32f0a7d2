package com.fennenex.player.letras.backend.player.playerloader

import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.MediaEntry
import com.fennenex.player.letras.backend.player.PlaylistLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError

import unnamed.PlayerLoadTask

object PlayerLoader {
    /**
     * Leaves the modules implement its own listeners, based on how they consume the result.
     */
    interface Listener {
        fun onResult(result: TaskResult)
    }

    enum class PlaylistSortingType {
        NAME, HITS
    }

    /**
     * Encapsulates the task result.
     */
    sealed class TaskResult(val task: PlayerLoadTask) {
        class Failure(task: PlayerLoadTask, val error: Error) : TaskResult(task)
        class Loaded(task: PlayerLoadTask, val playlist: Playlist) : TaskResult(task)
    }

    /**
     * Representation of the source sent to play.
     */
    sealed class PlaybackSource {
        object NoneSource: PlaybackSource()
        class IndexSource(val index: Int, val apiYoutubeId: String? = null) : PlaybackSource()

        class SongSource @JvmOverloads constructor(val song: MediaEntry, val apiYoutubeId: String? = null) : PlaybackSource() {
            init {
                song.displayName = apiYoutubeId
            }
        }
    }

    /**
     * Represents who is starting the task.
     */
    enum class Origin {
        REDIRECTOR,

        OTHER_PLAYER_NOTIFICATION,

        OTHER
    }

    /** Internal error codes. The difference between this and [RetrofitError] is that this error
     * encapsulates different errors, used while loading a playlist.
     */
    enum class Error {
        NO_CONNECTION,
        CANCELED,
        SERVER_ERROR,
        EMPTY_RESPONSE,
        PLAYLIST_EMPTY,
        GENERIC_API_ERROR;

        companion object {
            fun fromRetrofitError(error : RetrofitError): Error {
                return when (error) {
                    // NO_ERROR throws IllegalArgumentException, so call this only with an actual
                    // failure.
                    RetrofitError.NO_ERROR -> throw IllegalArgumentException("${RetrofitError.NO_ERROR} is not an error")
                    RetrofitError.NO_CONNECTION -> NO_CONNECTION
                    RetrofitError.CANCELED -> CANCELED
                    RetrofitError.SERVER_ERROR -> SERVER_ERROR
                    RetrofitError.EMPTY_RESPONSE -> EMPTY_RESPONSE
                    // MALFORMED_JSON collapses into GENERIC_API_ERROR, so converting back yields
                    // GENERIC_API_ERROR, not MALFORMED_JSON.
                    RetrofitError.MALFORMED_JSON -> GENERIC_API_ERROR
                    RetrofitError.GENERIC_API_ERROR -> GENERIC_API_ERROR
                }
            }

            fun fromPlaylistError(error: PlaylistLoader.Error) : Error {
                return when (error) {
                    PlaylistLoader.Error.NO_CONNECTION -> NO_CONNECTION
                    PlaylistLoader.Error.CANCELED -> CANCELED
                    PlaylistLoader.Error.SERVER_ERROR -> SERVER_ERROR
                    PlaylistLoader.Error.EMPTY_RESPONSE -> EMPTY_RESPONSE
                    PlaylistLoader.Error.GENERIC_API_ERROR -> GENERIC_API_ERROR
                }
            }
        }

        /**
         * PLAYLIST_EMPTY has no RetrofitError counterpart and maps to null.
         */
        fun toRetrofitError(): RetrofitError? {
            return when (this) {
                NO_CONNECTION -> RetrofitError.NO_CONNECTION
                CANCELED -> RetrofitError.CANCELED
                SERVER_ERROR -> RetrofitError.SERVER_ERROR
                EMPTY_RESPONSE -> RetrofitError.EMPTY_RESPONSE
                GENERIC_API_ERROR -> RetrofitError.GENERIC_API_ERROR
                else -> null
            }
        }
    }

    @JvmStatic
    var currentTask: PlayerLoadTask? = null
        /**
         * Only replaceTask and clearTask change it from outside the getter.
         */
        private set

    /** Clear the last task and set the new one that will load this playlist.
     */
    fun replaceTask(task : PlayerLoadTask) {
        // The previous task is cancelled before the new one is stored, so at most one task is held
        // at a time.
        clearTask()
        currentTask = task
    }

    /** Cancels the last request, as a new queue replaces the one it was loading.
     */
    fun reset() = clearTask()

    /** Cancels the last request.
     */
    private fun clearTask() {
        currentTask?.cancel()
        currentTask = null
    }
}
