/*
 * Looks up an artist's image of a requested size, first in the local database and then over the
 * network, and reports the outcome to a listener. fetchArtistImage wraps each request in an
 * ArtistImageTask and hands it to a SerialExecutor, which queues tasks and feeds them one at a
 * time to a single background thread. Each task branches on the artist's source: local artists are
 * looked up by searchable id, with a fallback to a name search. Letras artists are found or
 * created locally, then looked up by dns, then fetched by artist id. A task ends once its network
 * call is enqueued, so the next task can start before that listener is called.
 */
package com.fennenex.player.letras.backend.api

import com.fennenex.player.letras.backend.api.protobuf.artist.Artist as ProtoArtist
import com.fennenex.player.letras.backend.api.protobuf.artist.ArtistList
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media
import unnamed.LetrasArtist
import unnamed.LocalArtist
import unnamed.ArtistRepository
import unnamed.AppContextHolder
import unnamed.ApiCallback
import unnamed.ProtoArtistItem
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ArtistImageFetcher {

    /**
     * Delegate that actually runs the tasks handed on by the serial executor.
     */
    private val backgroundExecutor = Executors.newSingleThreadExecutor()
    private val serialExecutor = SerialExecutor(backgroundExecutor)

    interface ArtistImageListener {
        fun onSuccess(image: Artist2)
        fun onError(error: RetrofitError)
    }

    fun fetchArtistImage(artist: Artist2, imageSizeType: Photo.SizeType, listener: ArtistImageListener) {
        val artistImageTask = ArtistImageTask(artist, imageSizeType, listener)
        serialExecutor.execute(artistImageTask)
    }

    /** Runs the submitted tasks one at a time, in submission order. */
    private class SerialExecutor(private val delegate: Executor) : Executor {
        /**
         * Wrapped tasks waiting their turn; active is the one currently handed to the delegate, or
         * null when nothing is running.
         */
        private val tasks: Queue<Runnable> = ArrayDeque()
        private var active: Runnable? = null

        /**
         * Each task is wrapped so that its finally block schedules the next one, even when it
         * throws. The chain is only started here when idle. Example: submit A then B; A starts and
         * B waits until A's finally polls it.
         */
        @Synchronized
        override fun execute(r: Runnable) {
            tasks.add(Runnable {
                try {
                    r.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) {
                scheduleNext()
            }
        }

        /**
         * Shares the instance lock with execute, so the queue and active change together. On an
         * empty queue poll returns null, leaving active null so the next execute restarts the
         * chain.
         */
        @Synchronized
        private fun scheduleNext() {
            active = tasks.poll()
            active?.let { task -> delegate.execute(task) }
        }
    }

    /**
     * listener receives exactly one callback per run on every path shown, either onSuccess or
     * onError.
     */
    class ArtistImageTask(
        val artist: Artist2,
        private val imageSizeType: Photo.SizeType,
        var listener: ArtistImageListener
    ) : Runnable {

        override fun run() {
            when (artist.source) {
                Media.Source.LOCAL -> {
                    // A null searchable id fails at once with GENERIC_API_ERROR, without querying
                    // the database.
                    val sourceId = (artist as LocalArtist).searchableId ?: return listener.onError(RetrofitError.GENERIC_API_ERROR)
                    val localArtist = findLocalArtistById(sourceId)
                    if (localArtist != null && hasImage(localArtist)) {
                        listener.onSuccess(localArtist)
                    } else {
                        // A missing local record, or one without an image of the requested size,
                        // falls back to a remote search by name.
                        searchArtistByName()
                    }
                }
                Media.Source.LETRAS -> {
                    val letrasArtist = artist as LetrasArtist
                    val sourceId = letrasArtist.searchableId ?: return listener.onError(RetrofitError.GENERIC_API_ERROR)
                    val dns = letrasArtist.dns

                    // Finds or creates the local record keyed by this id, name and dns; a stored
                    // image there wins over any remote lookup.
                    val artistDatabase = findOrCreateLocalArtist(sourceId, artist.getName(), dns)
                    if (artistDatabase != null && hasImage(artistDatabase)) {
                        listener.onSuccess(artistDatabase)
                    } else {
                        // A null dns skips the Letras lookup and goes straight to the remote
                        // fetch.
                        val existingArtist = dns?.let { findLetrasArtistByDns(it) }
                        if (existingArtist != null && hasImage(existingArtist)) {
                            listener.onSuccess(existingArtist)
                        } else {
                            fetchByRemoteId()
                        }
                    }
                }
                else -> {
                    // Any other source is logged to Crashlytics and reported as CANCELED.
                    CrashlyticsHelper.recordException(RuntimeException("Media source not supported (${artist.source})"))
                    listener.onError(RetrofitError.CANCELED)
                }
            }
        }

        // An image counts as present when it has either a remote URL or a local path.
        private fun hasImage(artist: Artist2): Boolean {
            // The size type picks which photo is checked, so a thumbnail can exist while the
            // normal image is absent.
            val image = when (imageSizeType) {
                Photo.SizeType.NORMAL -> artist.image
                Photo.SizeType.THUMB -> artist.thumbnail
            }
            // Example: imageUrl empty and path set gives true; a null photo makes both checks
            // null-or-empty and gives false.
            return !image?.imageUrl.isNullOrEmpty() || !image?.path.isNullOrEmpty()
        }

        private fun findLocalArtistById(sourceId: String?) : Artist2? {
            val asyncQuery = ArtistRepository.findArtist(Media.Source.LOCAL, sourceId)
            // A failed query counts the same as no match and yields null.
            return when (val result = asyncQuery.runQuery()) {
                is AsyncQuery.Result.Success -> result.value
                is AsyncQuery.Result.Failure -> null
            }
        }

        private fun findOrCreateLocalArtist(sourceId: String?, name: String?, dns: String?) : Artist2? {
            val asyncQuery = ArtistRepository.findOrCreateArtist(Media.Source.LOCAL, sourceId, name, dns)
            return when (val result = asyncQuery.runQuery()) {
                is AsyncQuery.Result.Success -> result.value
                is AsyncQuery.Result.Failure -> null
            }
        }

        private fun findLetrasArtistByDns(dns: String) : Artist2? {
            val asyncQuery = ArtistRepository.findArtist(Media.Source.LETRAS, dns)
            return when (val result = asyncQuery.runQuery()) {
                is AsyncQuery.Result.Success -> result.value
                is AsyncQuery.Result.Failure -> null
            }
        }

        private fun searchArtistByName() {
            val artistName = artist.getName()
            // An empty or null name is reported as NO_ERROR, the same code used for an ambiguous
            // search.
            if (artistName.isNullOrEmpty()) {
                listener.onError(RetrofitError.NO_ERROR)
                return
            }
            LetrasApi.getInstanceAsync(AppContextHolder.appContext) {
                val call = it.searchArtists(artistName)
                call.enqueue(object : ApiCallback<ArtistList> {

                    override fun onError(error: RetrofitError, statusCode: Int) {
                        listener.onError(error)
                    }

                    override fun onSuccess(responseParsed: ArtistList?) {
                        if (responseParsed != null) {
                            // Only a single unambiguous hit is accepted; zero or, say, three
                            // results both end in NO_ERROR.
                            if (responseParsed.artistsCount == 1) {
                                val protoArtist = responseParsed.getArtists(0)
                                listener.onSuccess(ProtoArtistItem(protoArtist))
                            } else {
                                // More than 1 result or empty list
                                listener.onError(RetrofitError.NO_ERROR)
                            }
                        } else {
                            listener.onError(RetrofitError.EMPTY_RESPONSE)
                        }
                    }
                })
            }
        }

        private fun fetchByRemoteId() {
            // Without an artist id there is nothing to fetch, so the task fails with
            // GENERIC_API_ERROR.
            val artistId = artist.artistId ?: return listener.onError(RetrofitError.GENERIC_API_ERROR)
            LocalizedApi.getInstanceAsync(AppContextHolder.appContext) {
                val call = it.getArtist(artistId)
                call.enqueue(object : ApiCallback<ProtoArtist> {
                    override fun onError(error: RetrofitError, statusCode: Int) {
                        listener.onError(error)
                    }

                    override fun onSuccess(responseParsed: ProtoArtist?) {
                        if (responseParsed != null) {
                            listener.onSuccess(ProtoArtistItem(responseParsed))
                        } else {
                            listener.onError(RetrofitError.EMPTY_RESPONSE)
                        }
                    }
                })
            }
        }
    }
}
