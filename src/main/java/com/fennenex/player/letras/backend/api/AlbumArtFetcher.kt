/*
 * Finds cover art for albums and reports it to an AlbumArtListener as a Photo file, a Bitmap or an
 * AlbumArtError. loadAlbumImage runs an AlbumImageTask on the shared single-thread executor; for a
 * LocalAlbum the task first tries the local pipeline and falls back to an online LetrasApi search,
 * then downloads the matching cover through ImagesManager and saves it with AlbumStore.
 * fetchForAlbum, fetchForSong, fetchForTrack and loadAlbumArtById resolve a LocalAlbum and queue
 * loadAlbumArtOrFallback on the same executor. That path tries the media store art file, then a
 * media store thumbnail, then the stored album lookup, then a previously saved image. Results from
 * that path are posted through mainHandler, and task results through the caller's handler.
 */
package com.fennenex.player.letras.backend.api

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.ImagesManager
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumList
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import unnamed.AlbumStore
import coil.ImageLoader
import unnamed.LocalAlbum
import unnamed.ProtoAlbumModel
import unnamed.ResponseCallback

/**
 * Owns the way of fetch the image resource of a [LocalAlbum].
 */
object AlbumArtFetcher {

    /**
     * Error values given to onError; every case is a singleton object except RetrofitFailureError,
     * which carries the API error.
     */
    sealed class AlbumArtError(message: String) : Exception(message) {
        object NoSourceIdError : AlbumArtError("The album have no sourceId")
        object NoUrlError : AlbumArtError("The value provided has no dns or url")
        object NotEnoughValuesError : AlbumArtError("The values provided weren't enough to execute the task")
        /**
         * Also used for "nothing found" outcomes, where it wraps RetrofitError.NO_ERROR, so
         * listeners should not treat every instance as a network failure.
         */
        class RetrofitFailureError(val retrofitError: RetrofitError) : AlbumArtError("Retrofit error")
        object NotLocalSongError : AlbumArtError("The song provided must be an instance of ${LocalSong::class.java.simpleName}")
    }

    /**
     * Which thread receives these calls depends on the entry point: the caller's handler, the main
     * looper, or the calling thread for immediate errors.
     */
    interface AlbumArtListener {
        fun onPhoto(photo: Photo)
        fun onBitmap(bitmap: Bitmap)
        fun onError(error: AlbumArtError)
    }

    private val TAG: String = javaClass.simpleName
    /**
     * One worker thread, so all queued lookups run one at a time in submission order; work queued
     * from inside a running task waits until that task returns.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Posts results of the static pipeline to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One request from loadAlbumImage; responseHandler is the handler of the thread that made the
     * request and receives every result of this task.
     */
    private class AlbumImageTask(
        val albumToSearch: Album2, val context: Context, val imageLoader: ImageLoader,
        val listener: AlbumArtListener, val responseHandler: Handler
    ) : Runnable {

        class AlbumSearchCallback(val task: AlbumImageTask) : ResponseCallback<AlbumList>() {

            /**
             * The HTTP status code is ignored; only the RetrofitError reaches the listener.
             */
            override fun onError(error: RetrofitError, statusCode: Int) {
                task.deliverResult(null, error, false)
            }

            /**
             * Needs exact, case-sensitive equality of both artist names and searchable title; the
             * first album meeting both wins, and an empty list returns null.
             */
            private fun findMatchingAlbum(album: Album2, response: AlbumList): Album? {
                for (album_res in response.albumsList) {
                    val artistName = album.getArtistNamesOrUnknown(task.context)
                    if (album_res.artistName == artistName) {
                        if (album_res.title == album.getSearchableTitle()) {
                            return album_res
                        }
                    }
                }

                return null
            }

            /**
             * A single search result is downloaded without checking its title or artist; only two
             * or more results go through findMatchingAlbum.
             */
            override fun onSuccess(response: AlbumList) {
                response?.let { albumList ->
                    if (albumList.albumsCount == 1) albumList.albumsList[0].let { bestMatch ->
                        task.downloadAlbumImage(ProtoAlbumModel(bestMatch))
                    }
                    else {
                        val bestMatch = findMatchingAlbum(task.albumToSearch, albumList)
                        if (bestMatch != null) {
                            task.downloadAlbumImage(ProtoAlbumModel(bestMatch))
                        } else {
                            // No matching album is reported as onError wrapping NO_ERROR.
                            task.deliverResult(null, RetrofitError.NO_ERROR, false)
                        }
                    }
                }
            }
        }

        // Runs on the executor thread.
        override fun run() {
            // fetchForAlbum only queues the local pipeline on this same executor and returns, so
            // that pipeline runs after run() ends; its callbacks arrive through mainHandler, so
            // searchAlbumOnline is then started from the main thread.
            if (albumToSearch is LocalAlbum) {
                fetchForAlbum(albumToSearch, context, object : AlbumArtListener {
                    override fun onPhoto(photo: Photo) {
                        // persist is false because the photo already exists locally.
                        deliverResult(photo, null, false)
                    }

                    override fun onBitmap(bitmap: Bitmap) {
                        postBitmap(bitmap)
                    }

                    override fun onError(error: AlbumArtError) {
                        // Any local failure, including a missing source id or saved image, falls
                        // back to the online search.
                        searchAlbumOnline()
                    }
                })
                return
            } else {
                searchAlbumOnline()
            }
        }

        private fun searchAlbumOnline() {
            // Search query to find the album
            val query = albumToSearch.name.orEmpty().plus(" ").plus(albumToSearch.getArtistNames().orEmpty())
            if (query.isBlank()) {
                // We have nothing to search for
                deliverResult(null, RetrofitError.NO_ERROR, false)
            } else {
                // Search the album through the API
                LetrasApi.getInstanceAsync(context) {
                    val call = it.searchAlbums(query)
                    val albumCallback = AlbumSearchCallback(this)
                    call.enqueue(albumCallback)
                }
            }
        }

        private fun postBitmap(bitmap: Bitmap) {
            responseHandler.post { listener.onBitmap(bitmap) }
        }

        // A photo with a path goes to onPhoto; otherwise a non-null error goes to onError; with
        // neither, the listener gets no call at all.
        private fun deliverResult(photo: Photo?, e: RetrofitError?, persist: Boolean) {
            if (photo?.path != null) {
                responseHandler.post(Runnable {
                    listener.onPhoto(photo)
                })

                // persist is true only for covers downloaded by downloadAlbumImage.
                if (persist) {
                    AlbumArtFetcher.savePhoto(albumToSearch, photo)
                }
            } else if (e != null) {
                responseHandler.post(Runnable { listener.onError(AlbumArtError.RetrofitFailureError(e)) })
            }
        }

        /**
         * Method to download the album's photo and save the path in the database.
         */
        private fun downloadAlbumImage(apiAlbum: ProtoAlbumModel) {
            Log.d(TAG, "downloadImage called: album title = [" + apiAlbum.name + "], image url: " + apiAlbum.cover)

            // The slugs are stored in coverUrl and thumbnailUrl because loadImagePhoto later
            // passes these two fields to findSavedAlbumImage, matching the artist and album slugs
            // used for the download below.
            if (albumToSearch !is ProtoAlbumModel) {
                albumToSearch.coverUrl = apiAlbum.artistSlug
                albumToSearch.thumbnailUrl = apiAlbum.discographySlug
            }

            val imageCallback = object : ImagesManager.ImageCallback {
                // Only the file decides success; the result code and bitmap are ignored, and the
                // Photo takes its size from the file and its other metadata from the API cover.
                override fun onResult(code: ImagesManager.ResultCode, bitmap: Bitmap?, file: File?) {
                    file?.let {
                        Photo().apply {
                            path = it.path
                            imageUrl = apiAlbum.cover?.imageUrl
                            width = apiAlbum.cover?.width
                            height = apiAlbum.cover?.height
                            size = it.length()
                            color = apiAlbum.cover?.color
                        }.let { photo ->
                            deliverResult(photo, null, true)
                        }
                    } ?: run {
                        // No file is reported as onError wrapping NO_ERROR.
                        deliverResult(null, RetrofitError.NO_ERROR, false)
                    }
                }
            }

            val imageUrl = apiAlbum.cover?.imageUrl
            val artistSlug = apiAlbum.artistSlug
            val albumSlug = apiAlbum.discographySlug
            // All three values must be non-empty; if any is missing the task ends with
            // GENERIC_API_ERROR.
            if (!imageUrl.isNullOrEmpty() && !artistSlug.isNullOrEmpty() && !albumSlug.isNullOrEmpty()) {
                // Requested at 500 by 500 pixels.
                ImagesManager.loadAlbumImage(
                    context, imageLoader,
                    imageUrl, artistSlug,
                    albumSlug, imageCallback,
                    false, 500, 500
                )
            } else {
                deliverResult(null, RetrofitError.GENERIC_API_ERROR, false)
            }
        }
    }

    /**
     * Runs an asynchronous task that loads the image of the given album.
     *
     * @param album        album to load art for
     * @param context      context
     * @param imageLoader  image loader to use for loading images
     * @param listener     listener to get a response in the caller's thread
     */
    fun loadAlbumImage(album: Album2, context: Context, imageLoader: ImageLoader, listener: AlbumArtListener) {
        // The no-argument Handler binds to the calling thread's Looper, so the caller must run on
        // a thread that has one.
        val task = AlbumImageTask(album, context, imageLoader, listener, Handler())
        executor.execute(task)
    }

    /**
     * Methods of album art fetching procedure
     */
    private fun loadThumbnail(albumSourceId: String, context: Context): Bitmap? {
        // ContentResolver.loadThumbnail exists from API 29 (Q); on older devices this step yields
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null

        val contentResolver = context.contentResolver
        val thumbSize = Size(500, 500)
        // The id must parse as a Long.
        val sourceUri = ContentUris.withAppendedId(
            MediaStore.Audio.Albums.getContentUri("external"), albumSourceId.toLong()
        )
        return try {
            // Any failure, such as missing art or a permission error, becomes null, so the caller
            // moves on to the next source.
            contentResolver.loadThumbnail(sourceUri, thumbSize, null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns true once a result has been handed to one of the callbacks: the art file is tried
     * first, then the thumbnail; a null searchableId gives false.
     */
    private fun tryLoadAlbumArt(
        album: LocalAlbum,
        context: Context,
        handlePhoto: (Photo) -> Unit,
        handleBitmap: (Bitmap) -> Unit
    ): Boolean {
        album.searchableId?.let { albumSourceId ->
            val artFile: File? = findAlbumArtFile(albumSourceId, context)
            if (artFile != null) {
                val photo = Photo()
                photo.path = artFile.path
                handlePhoto.invoke(photo)
                return true
            } else {
                val bitmap = loadThumbnail(albumSourceId, context)
                if (bitmap != null) {
                    handleBitmap.invoke(bitmap)
                    return true
                }
            }
        }

        return false
    }

    /**
     * Legacy media store album art location, keyed by album id.
     */
    private val ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart")

    /**
     * Try to find the album art file through the media store's album art URI
     */
    private fun findAlbumArtFile(albumSourceId: String, context: Context): File? {
        val deprecatedArtUri = ContentUris.withAppendedId(ALBUM_ART_URI, albumSourceId.toLong())
        val contentResolver = context.contentResolver
        var resultFile: File? = null
        // A failed query is treated like an empty one and leads to a null result.
        val cursor = try {
            contentResolver.query(
                deprecatedArtUri,
                arrayOf("_data"),
                null, null, null
            )
        } catch (e: Exception) {
            null
        }

        cursor?.let {
            if (it.moveToFirst()) {
                // Column 0 is the requested _data path; the file is used only if it still exists
                // on disk.
                val path = it.getString(0);
                val file = File(path)
                if (file.exists()) {
                    resultFile = file
                }
            }
            // Closed whether or not a row was found.
            it.close()
        }

        return resultFile
    }

    /**
     * Looks up the stored album photo, falling back to the saved album image
     */
    private fun fetchRemoteAlbumArt(album: LocalAlbum, context: Context, artListener: AlbumArtListener) {
        // Looks up the album saved in AlbumStore by source and id rather than calling the network.
        val source = album.source
        val sourceId = album.searchableId
        if (sourceId == null) {
            // Without an id neither the store lookup nor the saved-image lookup is attempted.
            mainHandler.post { artListener.onError(AlbumArtError.NoSourceIdError) }
            return
        }

        AlbumStore.createSourceLookup(source, sourceId).executeAsync { result ->
            if (result is AsyncQuery.Result.Failure) {
                loadImagePhoto(album, context, artListener)
                return@executeAsync
            }

            // Any result that is not a Failure is taken to be a Success.
            result as AsyncQuery.Result.Success
            result.value?.let { lookupAlbum ->
                lookupAlbum.cover?.let { lookupPhoto ->
                    if (!lookupPhoto.path.isNullOrEmpty()) {
                        // A stored cover is used only if it has a non-empty path; a missing album,
                        // cover or path falls through to loadImagePhoto.
                        mainHandler.post { artListener.onPhoto(lookupPhoto) }
                        return@executeAsync
                    }
                }
            }

            loadImagePhoto(album, context, artListener)
        }
    }

    fun loadAlbumArtById(context: Context, albumSourceId: String, listener: AlbumArtListener) {
        // Resolving the album runs on the executor, which then queues a second task for the actual
        // loading.
        executor.execute { searchAlbumAndLoad(context, listener, albumSourceId) }
    }

    @JvmStatic
    private fun searchAlbumAndLoad(
        context: Context,
        listener: AlbumArtListener,
        albumSourceId: String
    ) {
        // If the library is not ready or the id is unknown, the listener is never called.
        if (MediaServiceManager.isServiceLibraryReady()) {
            val album = MediaServiceManager.getService()?.getMediaLibrary()?.getAlbumBySourceId(albumSourceId)
            if (album != null) {
                fetchForAlbum(album, context, listener)
            }
        }
    }

    @JvmStatic
    fun fetchForAlbum(
        album: LocalAlbum, context: Context, listener: AlbumArtListener
    ): Boolean {
        return resolveAlbumAndLoad(null, album, context, listener)
    }

    /**
     * Picks the album to load: the given album, else the song's localSongSource, else a LocalAlbum
     * built from the song's sourceId. Returns false when work was queued and true when the error
     * was already reported.
     */
    private fun resolveAlbumAndLoad(
        song: LocalSong?, album: LocalAlbum?, context: Context, listener: AlbumArtListener
    ): Boolean {
        val albumRaw = album ?: if (song != null) {
            if (song.localSongSource != null) {
                song.localSongSource
            } else if (song.sourceId != null) {
                // A sourceId of "42" gives LocalAlbum(42).
                LocalAlbum(song.sourceId!!.toLong())
            } else {
                null
            }
        } else {
            null
        }

        if (albumRaw != null) {
            executor.execute {
                loadAlbumArtOrFallback(albumRaw, context, listener)
            }
        } else {
            // Called synchronously on the caller's thread, not posted.
            listener.onError(AlbumArtError.NotEnoughValuesError)
            return true
        }

        return false
    }

    @JvmStatic
    fun fetchForSong(
        song: LocalSong, context: Context, listener: AlbumArtListener
    ): Boolean = resolveAlbumAndLoad(song, null, context, listener)

    @JvmStatic
    fun fetchForTrack(
        song: BaseSong, context: Context, listener: AlbumArtListener
    ): Boolean = if (song is LocalSong) {
        fetchForSong(song, context, listener)
    } else {
        listener.onError(AlbumArtError.NotLocalSongError)
        true
    }

    private fun loadAlbumArtOrFallback(album: LocalAlbum, context: Context, listener: AlbumArtListener) {
        // Runs on the executor; the lambdas post results to the main thread, and the store and
        // saved-image lookups run only when no local art was found.
        val albumArtParsed = tryLoadAlbumArt(album, context, {
            mainHandler.post { listener.onPhoto(it) }
        }, {
            mainHandler.post { listener.onBitmap(it) }
        })

        if (!albumArtParsed) fetchRemoteAlbumArt(album, context, listener)
    }

    @JvmStatic
    fun saveBitmapToTempFile(
        bitmap: Bitmap, context: Context
    ): String? {
        // App-private directory named "temp"; nothing here deletes the files it receives.
        val directory = context.getDir("temp", Context.MODE_PRIVATE)
        return try {
            // createTempFile picks a new unique name on each call.
            val file = File.createTempFile("temp_album_thumb", ".jpg", directory)
            ByteArrayOutputStream().run {
                // The whole image is encoded at JPEG quality 100 into memory before being written
                // to the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                this.toByteArray()
            }.let {
                FileOutputStream(file).use { out ->
                    out.write(it)
                    out.flush()
                }
            }

            // Returns a plain filesystem path; an IOException gives null.
            Uri.fromFile(file).path
        } catch (e: IOException) {
            null
        }
    }


    /**
     * For albums handled by downloadAlbumImage, coverUrl and thumbnailUrl hold the artist and
     * album slugs rather than URLs.
     */
    private fun loadImagePhoto(album: Album2, context: Context, listener: AlbumArtListener) {
        val imageUrl = album.coverUrl
        val thumnailUrl = album.thumbnailUrl

        if (imageUrl.isNullOrEmpty() || thumnailUrl.isNullOrEmpty()) {
            mainHandler.post { listener.onError(AlbumArtError.NoUrlError) }
            return
        }

        // When no saved image exists, the listener gets an error.
        ImagesManager.findSavedAlbumImage(context, imageUrl, thumnailUrl, false)?.let {
            val result = Photo()
            result.path = it.path
            mainHandler.post { listener.onPhoto(result) }
        } ?: mainHandler.post { listener.onError(AlbumArtError.NotEnoughValuesError) }
    }

    /** Persistence */
    private fun savePhoto(album: Album2, photo: Photo) {
        // Mutates the caller's album before saving; the save runs asynchronously and its outcome
        // is not observed.
        album.cover = photo

        val albumSaveQuery = AlbumStore.createAlbumSave(album)
        AsyncQuery.execute(albumSaveQuery)
    }

}
