/*
 * Resolves photos for a list of artists and reports each outcome through ArtistPhotoListener.
 * loadArtistPhotos posts an ArtistImageTask to a Handler. The task asks ArtistImageFetcher for
 * each artist's data and merges it into that artist. It then reuses an existing local file,
 * reports failure, or downloads the image through ImagesManager. A downloaded photo is written
 * back onto the artist and saved through ArtistRepository when the artist has a searchable id, and
 * every reported result carries the artist's position in the input list.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import com.fennenex.player.letras.backend.api.ArtistImageFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import java.io.File
import java.lang.ref.WeakReference
import unnamed.LocalArtist
import unnamed.ArtistRepository
import coil.ImageLoader

class ArtistImageLoader {

    companion object {
        private val TAG = ArtistImageLoader::class.java.name
    }
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * this loader, and that thread must have one.
     */
    private val handler = Handler()

    /**
     * An empty list posts nothing, so the listener is never called for it. Only the application
     * context is kept, and weakly, so a queued task holds no activity.
     */
    fun loadArtistPhotos(context: Context, artists: List<Artist2>, sizeType: Photo.SizeType, imageLoader: ImageLoader, listener: ArtistPhotoListener) {
        if (artists.isNotEmpty()) {
            val task = ArtistImageTask(WeakReference(context.applicationContext), artists, sizeType, imageLoader,listener)
            handler.post(task)
        }
    }

    interface ArtistPhotoListener {
        /**
         * success is true only when photo is a usable local photo, index is the position in the
         * list given to loadArtistPhotos, and artist is null only when the fetch itself failed.
         */
        fun onArtistPhoto(success: Boolean, index: Int, artist: Artist2?, name: String?, photo: Photo?)
    }

    class ArtistImageTask(private val contextRef: WeakReference<Context>, val artists: List<Artist2>,
                          val sizeType: Photo.SizeType, private val imageLoader: ImageLoader,
                          private val listener: ArtistPhotoListener) : Runnable {

        override fun run() {
            // Each callback captures its own i, so the reported index matches the artist's
            // position even if fetch callbacks complete out of order.
            for (i in artists.indices) {
                val artist = artists[i]

                ArtistImageFetcher.fetchArtistImage(artist, sizeType, object : ArtistImageFetcher.ArtistImageListener {
                    override fun onError(error: RetrofitError) {
                        callListener(false, i, null, artist.name, null)
                    }

                    override fun onSuccess(fetchedArtist: Artist2) {
                        // Merges the fetched data into the caller's own object so the listener and
                        // later saves see it. artistId is assigned explicitly because the download
                        // step needs it.
                        artist.updateFrom(fetchedArtist)
                        artist.artistId = fetchedArtist.artistId
                        val photo = when (sizeType) {
                            Photo.SizeType.THUMB -> artist.thumbnail
                            Photo.SizeType.NORMAL -> artist.image
                        }
                        if (photo != null) {
                            val localPhotoPath = photo.path

                            // A photo counts as cached only when its path is non-blank and the
                            // file exists; a path whose file was deleted falls through to a fresh
                            // download.
                            if (localPhotoPath.isNullOrBlank() || !File(localPhotoPath).exists()) {
                                // Both values are needed for the download, and loadImage uses !!
                                // on them on the strength of this check.
                                if (artist.artistId.isNullOrBlank() || photo.imageUrl.isNullOrBlank()) {
                                    callListener(false, i, artist, artist.name, null)
                                } else {
                                    loadImage(artist, i, photo, sizeType)
                                }
                            } else {
                                callListener(true, i, artist, artist.name, photo)
                            }
                        } else {
                            callListener(false, i, artist, artist.name, null)
                        }
                    }
                })
            }
        }

        private fun loadImage(artist: Artist2, index: Int, photo: Photo, type: Photo.SizeType) {
            // If the context has been collected, the download is dropped and the listener gets no
            // call for this index.
            val context = contextRef.get() ?: return

            val imageCallback = object : ImagesManager.ImageCallback {
                override fun onResult(code: ImagesManager.ResultCode, image: Bitmap?, localThumb: File?) {
                    if (code == ImagesManager.ResultCode.SUCCESS) {
                        photo.size = localThumb?.length()
                        when (type) {
                            Photo.SizeType.THUMB -> artist.thumbnail = photo
                            Photo.SizeType.NORMAL -> artist.image = photo
                            else -> {
                            }
                        }
                        photo.path = localThumb?.path
                        photo.width = image!!.width
                        photo.height = image.height
                        photo.size = localThumb?.length()

                        val artistId = artist.searchableId
                        // Only artists with a non-empty searchableId are persisted.
                        if (!artistId.isNullOrEmpty()) {
                            ArtistRepository.save(artist).execute()
                        }

                        // Puts the same photo on the list element at index, and saves that element
                        // again when it is a LocalArtist with a searchableId.
                        val currentArtist = artists[index]
                        when (type) {
                            Photo.SizeType.THUMB -> currentArtist.thumbnail = photo
                            Photo.SizeType.NORMAL -> currentArtist.image = photo
                            else -> {
                            }
                        }

                        if (currentArtist is LocalArtist && currentArtist.searchableId != null) {
                            ArtistRepository.save(currentArtist).execute()
                        }

                        callListener(true, index, artist, artist.name, photo)
                    } else {
                        callListener(false, index, artist, artist.name, photo)
                    }
                }
            }

            // The last argument is true only for thumbnail requests.
            ImagesManager.loadArtistImage(context, imageLoader, photo.imageUrl!!, artist.artistId!!, imageCallback, type == Photo.SizeType.THUMB)
        }

        /**
         * Logs each result, then forwards it unchanged to the listener.
         */
        private fun callListener(success: Boolean, index: Int, artist: Artist2?, name: String?, photo: Photo?) {
            Log.d(TAG, "callListener() called with: success = [$success], index = [$index], artist = [${artist?.name}], name = [$name], photo = [${photo?.path}]")
            listener.onArtistPhoto(success, index, artist, name, photo)
        }
    }
}
