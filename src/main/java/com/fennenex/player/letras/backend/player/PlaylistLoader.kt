/*
 * Loads playlists from the remote API through single-use tasks that turn an asynchronous API
 * callback into a blocking result. A task factory method builds a task, and the caller invokes
 * run, which permits only one execution and then calls the subclass execute. Each execute creates
 * a CompletableFuture, asks for an API instance with the caller's context, makes the Retrofit call
 * inside that callback and completes the future with a playlist or an error result. The calling
 * thread waits on the future, and Retrofit errors are folded into the smaller Error enum.
 */
package com.fennenex.player.letras.backend.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.LocalizedApi
import unnamed.ProtoConverters
import com.fennenex.player.letras.backend.models.Playlist
import unnamed.ProtoAlbumModel
import unnamed.ApiCalls
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.TaskState
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.ReentrantLock

class PlaylistLoader {
    enum class Error {
        NO_CONNECTION,
        CANCELED,
        SERVER_ERROR,
        EMPTY_RESPONSE,
        GENERIC_API_ERROR;

        companion object {
            /**
             * Callers must check for NO_ERROR before mapping, because a success value is rejected
             * with IllegalArgumentException.
             */
            fun fromRetrofitError(error: RetrofitError): Error {
                return when (error) {
                    RetrofitError.NO_ERROR -> throw IllegalArgumentException("$error is not an error")
                    RetrofitError.NO_CONNECTION -> NO_CONNECTION
                    RetrofitError.CANCELED -> CANCELED
                    RetrofitError.SERVER_ERROR -> SERVER_ERROR
                    RetrofitError.EMPTY_RESPONSE -> EMPTY_RESPONSE
                    // Malformed JSON has no case of its own, so consumers see it as
                    // GENERIC_API_ERROR.
                    RetrofitError.MALFORMED_JSON -> GENERIC_API_ERROR
                    RetrofitError.GENERIC_API_ERROR -> GENERIC_API_ERROR
                }
            }
        }
    }

    /**
     * Each result carries the task that produced it, so a caller running several tasks can match
     * results back to their requests.
     */
    abstract class TaskResult(val task: Task) {
        class PlaylistResult(task: Task, val playlist: Playlist) : TaskResult(task)
        class ErrorResult(task: Task, val error: Error) : TaskResult(task)
    }

    abstract class Task(context: Context) {
        /**
         * Keeps the application context for resource lookups, such as the genre playlist title,
         * while the API is requested with the caller's own context.
         */
        val context = context.applicationContext
        private var state = TaskState.IDLE
        private val lock = ReentrantLock()

        private val handler by lazy {
            Handler(Looper.getMainLooper())
        }

        abstract fun execute(): TaskResult

        /**
         * State is private and is only assigned here, moving from IDLE to RUNNING to FINISHED and
         * never back to IDLE, so a second call on the same instance always throws.
         */
        fun run(): TaskResult {
            val runningTaskState: TaskState
            // The check and the switch to RUNNING happen under one lock, so two threads calling
            // run at once cannot both pass the IDLE check.
            synchronized(lock) {
                if (state != TaskState.IDLE) {
                    throw IllegalStateException("This task cannot be executed again")
                }
                state = TaskState.RUNNING
                runningTaskState = state
            }

            val result = execute()
            synchronized(lock) {
                // FINISHED is written only if the state still equals the RUNNING value captured
                // before execute.
                if (state == runningTaskState) {
                    state = TaskState.FINISHED
                }
            }
            return result
        }
    }

    /**
     * Each factory call returns a new task, since a task instance can run only once.
     */
    fun createDnsListTask(context: Context, dnses: List<String>): Task {
        return DnsListTask(context, dnses)
    }

    fun createGenreTask(context: Context, genreDns: String): Task {
        return GenreTask(context, genreDns)
    }

    fun createAlbumTask(context: Context, albumArtistDns: String, albumUrl: String): Task {
        return AlbumTask(context, albumArtistDns, albumUrl)
    }

    class DnsListTask(
            context: Context,
            val dnses: List<String>
    ) : Task(context) {
        // The API is obtained with the context the task was created with, not the application context
        private val callerContext = context

        override fun execute(): TaskResult {
            val futureResult = CompletableFuture<TaskResult>()
            LocalizedApi.getInstanceAsync(callerContext) {
                // The artist identifiers are sent as one comma-joined parameter, e.g. ["a", "b"]
                // becomes "a,b".
                val apiResult = ApiCalls.execute(it.getArtistRadioPlaylist(dnses.joinToString(",")))
                val retrofitError = apiResult.error
                // Any error completes the future with an ErrorResult, and the early return skips
                // building a playlist.
                if (retrofitError != RetrofitError.NO_ERROR) {
                    futureResult.complete(
                            TaskResult.ErrorResult(
                                    this@DnsListTask,
                                    Error.fromRetrofitError(retrofitError)
                            )
                    )
                    return@getInstanceAsync
                }

                // This is reached only when the error is NO_ERROR; a null body would make !! throw
                // inside the callback instead of completing the future.
                val playlist = apiResult.body!!
                futureResult.complete(TaskResult.PlaylistResult(this@DnsListTask, Playlist(playlist)))
            }
            return try {
                // Blocks the calling thread until the API callback completes the future.
                futureResult.get()
            } catch (e: InterruptedException) {
                // An interrupted wait is reported as a generic API error and does not propagate
                // the exception.
                TaskResult.ErrorResult(this, Error.GENERIC_API_ERROR)
            }
        }
    }

    class GenreTask(
            context: Context,
            val genreDns: String
    ) : Task(context) {
        // The API is obtained with the context the task was created with, not the application context
        private val callerContext = context

        override fun execute(): TaskResult {
            val futureResult = CompletableFuture<TaskResult>()
            LocalizedApi.getInstanceAsync(callerContext) {
                val apiResult = ApiCalls.execute(it.getTopSongs(genreDns))
                val retrofitError = apiResult.error
                if (retrofitError != RetrofitError.NO_ERROR) {
                    futureResult.complete(
                            TaskResult.ErrorResult(
                                    this@GenreTask,
                                    Error.fromRetrofitError(retrofitError)
                            )
                    )
                    return@getInstanceAsync
                }

                val songs = apiResult.body!!
                // The protobuf song list is converted into song models before it is wrapped in a
                // playlist.
                val playlistSongs = ProtoConverters.songBasesFromProto(songs.listList)
                val playlist = Playlist(playlistSongs)
                // Genre results have no title of their own, so the playlist gets a localized title
                // from the application context.
                playlist.title = context.getString(R.string.most_popular_string)
                futureResult.complete(TaskResult.PlaylistResult(this@GenreTask, playlist))
            }
            return try {
                futureResult.get()
            } catch (e: InterruptedException) {
                TaskResult.ErrorResult(this, Error.GENERIC_API_ERROR)
            }
        }
    }

    class AlbumTask(
            context: Context,
            val albumArtistDns: String,
            val albumUrl: String
    ) : Task(context) {
        // The API is obtained with the context the task was created with, not the application context
        private val callerContext = context

        override fun execute(): TaskResult {
            val futureResult = CompletableFuture<TaskResult>()
            // Albums use LetrasApi, whereas the artist-list and genre tasks use LocalizedApi.
            LetrasApi.getInstanceAsync(callerContext) {
                val apiResult = ApiCalls.execute(it.getAlbum(albumArtistDns, albumUrl))
                val retrofitError = apiResult.error
                if (retrofitError != RetrofitError.NO_ERROR) {
                    val error = Error.fromRetrofitError(retrofitError)
                    futureResult.complete(TaskResult.ErrorResult(this@AlbumTask, error))
                    return@getInstanceAsync
                }

                val proto = apiResult.body!!
                // The album proto is wrapped in ProtoAlbumModel, and the Playlist constructor here
                // also takes the application context.
                val playlist = Playlist(ProtoAlbumModel(proto), context)
                futureResult.complete(TaskResult.PlaylistResult(this@AlbumTask, playlist))
            }

            return try {
                futureResult.get()
            } catch (e: InterruptedException) {
                TaskResult.ErrorResult(this, Error.GENERIC_API_ERROR)
            }
        }
    }
}
