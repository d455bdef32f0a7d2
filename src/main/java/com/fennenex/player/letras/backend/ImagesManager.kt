/*
 * Loads images with Coil, encodes them as PNG and writes them to disk on a bounded thread pool,
 * reporting each outcome through ImageCallback with a ResultCode. Album and artist loads are first
 * posted to the main looper and saved under the app data directory; loadImageToFile enqueues
 * directly and saves into public Downloads. Every successful BitmapDrawable goes through
 * saveInBackground, which queues a SaveImageTask on the shared executor, so save results arrive on
 * a pool thread. saveToDownloads and shareBitmap wrap that same save path, adding snackbar
 * messages and, for sharing, a chooser intent.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import androidx.core.content.FileProvider

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import unnamed.BitmapUtils
import unnamed.Snackbar2
import unnamed.StorageUtils
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target

object ImagesManager {

    private val TAG = ImagesManager::class.java.simpleName

    private const val PROVIDER_AUTHORITY = "com.fennenex.player.letras.provider"
    /**
     * Android's PNG encoder is lossless and ignores this quality hint.
     */
    private val QUALITY = 100
    private const val IMAGE_EXTENSION = ".png"

    /**
     * Every share reuses this name, so each new share overwrites the previous temporary image in
     * Downloads.
     */
    private val SHARE_TEMP_FILENAME = "letras_share_image_temp"

    private val MIN_THREADS = 2
    private val MAX_THREADS = 20
    private val KEEP_ALIVE_TIME = 15L
    private val KEEP_ALIVE_UNIT = TimeUnit.SECONDS
    // Marks a width or height that keeps the bitmap's own size
    private val UNSET_VALUE = -1

    /**
     * LOAD_FAILED comes from a Coil error, EMPTY_FILENAME from saveToDownloads, INSUFFICIENT_SPACE
     * from the space check in SaveImageTask, and GENERAL_ERROR from a rejected task or a failed
     * resize, encode or write.
     */
    enum class ResultCode {
        SUCCESS,
        INSUFFICIENT_SPACE,
        EMPTY_FILENAME,
        LOAD_FAILED,
        GENERAL_ERROR
    }

    /**
     * Every non-SUCCESS result produced in this object passes null for both bitmap and file.
     */
    interface ImageCallback {

        fun onResult(code: ResultCode, bitmap: Bitmap?, file: File?)

    }

    /**
     * Two core threads take tasks first, then up to two wait in the queue, and only then are extra
     * threads started, up to 20. So 20 running plus 2 queued saves fit, and a 23rd concurrent save
     * is rejected. Threads above the core two stop after 15 idle seconds.
     */
    private val executor = ThreadPoolExecutor(
            MIN_THREADS,
            MAX_THREADS,
            KEEP_ALIVE_TIME,
            KEEP_ALIVE_UNIT,
            ArrayBlockingQueue(2),
            RejectedExecutionHandler { r, _ ->
                if (r is SaveImageTask) {
                    val path: String = r.path
                    val filename: String = r.filename
                    Log.w(TAG, "${File(path, filename).absolutePath} could not be saved."
                            + " The max number of threads ($MAX_THREADS) is already working")
                    // The exception propagates out of execute() and is caught in saveInBackground,
                    // which turns it into GENERAL_ERROR. Other runnables are only logged and
                    // dropped.
                    throw RejectedExecutionException("The image could not be queued for saving")
                } else {
                    Log.w(TAG, "A runnable could not be executed."
                            + " The max number of threads ($MAX_THREADS) is already working")
                }
            }
    )


    /**
     * The image is written once by loadImageToFile under the share name, then again by shareBitmap
     * under the same name. Results other than SUCCESS with a bitmap stop here and never reach
     * listener.
     */
    @JvmStatic
    fun loadAndShareImage(context: Context, imageLoader: ImageLoader, imageUrl: String, message: String,
                          listener: ImageCallback) {
        loadImageToFile(context, imageLoader, imageUrl, SHARE_TEMP_FILENAME,
                object : ImageCallback {
                    override fun onResult(code: ResultCode, bitmap: Bitmap?, file: File?) {
                        if (code == ResultCode.SUCCESS && bitmap != null) {
                            shareBitmap(context, bitmap, message, listener)
                        }
                    }
                })
    }

    @JvmStatic
    fun shareBitmap(context: Context, bitmap: Bitmap, message: String,
                    listener: ImageCallback) {
        // The intent is built now but is only filled in and started from the save callback, after
        // the file exists.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/png"

        saveToDownloads(context, bitmap, SHARE_TEMP_FILENAME, object : ImageCallback {
            override fun onResult(code: ResultCode, bitmap: Bitmap?, file: File?) {
                when (code) {
                    ResultCode.SUCCESS -> {
                        AnalyticsMgr.trackShare(AnalyticsMgrCommon.ShareType.PHOTO,
                                AnalyticsMgrCommon.ShareDestination.MORE)
                        // This rebuilds the same Downloads path and name that SaveImageTask wrote,
                        // i.e. Downloads/letras_share_image_temp.png.
                        val imagePath = File(getPublicDownloadsPath(), toImageFileName(SHARE_TEMP_FILENAME))
                        val uri = FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, imagePath)
                        share.putExtra(Intent.EXTRA_TEXT, message)
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                        // This assignment replaces any existing flags. The read grant lets the
                        // chosen app open the content URI.
                        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        context.startActivity(Intent.createChooser(share, "Share Image"))
                    }
                    else -> {
                        Snackbar2.Toaster.from(context).show(context.getString(R.string.share_photo_error_message))
                    }
                }
                // The listener hears every code, after the chooser or the error message.
                listener.onResult(code, bitmap, file)
            }
        })
    }

    @JvmStatic
    fun loadAlbumImage(context: Context, imageLoader: ImageLoader, imageUrl: String, dns: String, url: String,
                       listener: ImageCallback, isThumb: Boolean,
                       width: Int, height: Int) {
        // With dns "abc", url "xyz" and isThumb true, the image is saved as
        // <dataDir>/pictures/album/abc-xyz-tb.png.
        loadOnMainThread(context, imageLoader, imageUrl, getAlbumDirectory(context), buildAlbumFileName(dns, url, isThumb), listener, width, height)
    }

    private fun buildAlbumFileName(dns: String, url: String, isThumb: Boolean): String {
        return dns + "-" + url + (if (isThumb) "-tb" else "-cover") + IMAGE_EXTENSION
    }

    /**
     * This only checks that a file with the name built by loadAlbumImage exists. Its contents are
     * not checked.
     */
    @JvmStatic
    fun findSavedAlbumImage(context: Context, dns: String, url: String, isThumb: Boolean): File? {
        val directory = getAlbumDirectory(context)

        val fileName = buildAlbumFileName(dns, url, isThumb)

        val file = File("$directory/$fileName")
        if (!file.exists()) {
            return null

        }
        return file
    }

    fun getAlbumDirectory(context: Context): String {
        return context.applicationInfo.dataDir + File.separator +
                "pictures" + File.separator + "album"
    }

    /**
     * With the default sizes, the loaded bitmap is saved at its own size.
     */
    @JvmStatic
    fun loadArtistImage(context: Context, imageLoader: ImageLoader, imageUrl: String, artistDns: String,
                        listener: ImageCallback, isThumb: Boolean = false,
                        width: Int = UNSET_VALUE, height: Int = UNSET_VALUE) {
        loadOnMainThread(context, imageLoader, imageUrl, getArtistDirectory(context), buildArtistFileName(artistDns, isThumb), listener, width, height)
    }

    private fun buildArtistFileName(dns: String, isThumb: Boolean): String {
        // Unlike album names there is no url part, so "artistx" with isThumb false becomes
        // "artistx-cover.png".
        return dns + (if (isThumb) "-tb" else "-cover") + IMAGE_EXTENSION
    }

    private fun getArtistDirectory(context: Context): String {
        return context.applicationInfo.dataDir + File.separator +
                "pictures" + File.separator + "artist"
    }

    /**
     * A size is requested only when both width and height are set. If only one is set, Coil loads
     * at its default size. The file always goes to public Downloads with ".png" appended.
     */
    @JvmStatic
    fun loadImageToFile(context: Context, imageLoader: ImageLoader, imageUrl: String, filename: String,
                        listener: ImageCallback, width: Int = UNSET_VALUE, height: Int = UNSET_VALUE) {
        val requestBuilder = ImageRequest.Builder(context).data(imageUrl)
        val request = if (width != UNSET_VALUE && height != UNSET_VALUE) {
            requestBuilder.size(width, height).target(object : Target {
                override fun onSuccess(result: Drawable) {
                    var bitmap: Bitmap? = null
                    // Only BitmapDrawable results are saved. Any other drawable type, or a null
                    // bitmap, ends without any callback to listener.
                    if (result is BitmapDrawable) {
                        bitmap = result.bitmap
                    }
                    if (bitmap != null) {
                        // No width or height is passed on, so SaveImageTask keeps the loaded
                        // bitmap's size.
                        saveInBackground(context, bitmap, getPublicDownloadsPath(), toImageFileName(filename), listener)
                    }
                }

                override fun onError(error: Drawable?) {
                    listener.onResult(ResultCode.LOAD_FAILED, null, null)
                }

                override fun onStart(placeholder: Drawable?) {}
            }).build()
        } else {
            requestBuilder.target(object : Target {
                override fun onSuccess(result: Drawable) {
                    var bitmap: Bitmap? = null
                    if (result is BitmapDrawable) {
                        bitmap = result.bitmap
                    }
                    if (bitmap != null) {
                        saveInBackground(context, bitmap, getPublicDownloadsPath(), toImageFileName(filename), listener)
                    }
                }

                override fun onError(error: Drawable?) {
                    listener.onResult(ResultCode.LOAD_FAILED, null, null)
                }

                override fun onStart(placeholder: Drawable?) {}
            }).build()
        }
        imageLoader.enqueue(request)
    }

    // The loaded bitmap already has the requested size, so it is saved as it is
    private fun startImageLoad(width: Int, height: Int, context: Context, imageUrl: String,
                               imageLoader: ImageLoader, listener: ImageCallback,
                               path: String, filename: String) {
        val requestBuilder = ImageRequest.Builder(context).data(imageUrl)
        // Unlike loadImageToFile, path and filename are used exactly as given. Callers already
        // include the directory and the ".png" extension.
        val request = if (width != UNSET_VALUE && height != UNSET_VALUE) {
            requestBuilder.size(width, height).target(object : Target {
                override fun onSuccess(result: Drawable) {
                    var bitmap: Bitmap? = null
                    if (result is BitmapDrawable) {
                        bitmap = result.bitmap
                    }
                    if (bitmap != null) {
                        saveInBackground(context, bitmap, path, filename, listener)
                    }
                }

                override fun onError(error: Drawable?) {
                    listener.onResult(ResultCode.LOAD_FAILED, null, null)
                }

                override fun onStart(placeholder: Drawable?) {}
            }).build()
        } else {
            requestBuilder.target(object : Target {
                override fun onSuccess(result: Drawable) {
                    var bitmap: Bitmap? = null
                    if (result is BitmapDrawable) {
                        bitmap = result.bitmap
                    }
                    if (bitmap != null) {
                        saveInBackground(context, bitmap, path, filename, listener)
                    }
                }

                override fun onError(error: Drawable?) {
                    listener.onResult(ResultCode.LOAD_FAILED, null, null)
                }

                override fun onStart(placeholder: Drawable?) {}
            }).build()
        }
        imageLoader.enqueue(request)
    }

    /**
     * The call returns at once, and the load starts on a later main-loop pass. This lets album and
     * artist loads be requested from any thread.
     */
    private fun loadOnMainThread(context: Context, imageLoader: ImageLoader, imageUrl: String,
                                 path: String, filename: String, listener: ImageCallback,
                                 width: Int, height: Int) {
        val handler = Handler(context.mainLooper)
        handler.post { startImageLoad(width, height, context, imageUrl, imageLoader, listener, path, filename) }
    }

    private fun toImageFileName(filename: String): String {
        return filename + IMAGE_EXTENSION
    }

    /**
     * The application context keeps the queued task from holding the caller's Context. If the pool
     * is full, GENERAL_ERROR is delivered right away on the calling thread.
     */
    fun saveInBackground(context: Context, bitmap: Bitmap,
                         path: String, filename: String, listener: ImageCallback,
                         width: Int = UNSET_VALUE, height: Int = UNSET_VALUE) {
        try {
            executor.execute(SaveImageTask(context.applicationContext, bitmap, path, filename, listener, width, height))
        } catch (e: RejectedExecutionException) {
            listener.onResult(ResultCode.GENERAL_ERROR, null, null)
        }
    }

    /**
     * path and filename are public so the executor's rejection handler can log them.
     */
    private class SaveImageTask(private val context: Context, private val bitmap: Bitmap,
                                val path: String, val filename: String,
                                private val listener: ImageCallback,
                                private val width: Int, private val height: Int) : Runnable {

        override fun run() {
            // An unset dimension takes the bitmap's own value. For example, width -1 and height
            // 300 on a 600x400 bitmap give 600x300, so the bitmap is resized.
            var saveWidth = width
            if (saveWidth == UNSET_VALUE) {
                saveWidth = bitmap.width
            }
            var saveHeight = height
            if (saveHeight == UNSET_VALUE) {
                saveHeight = bitmap.height
            }

            // Despite the name, this is the full path of the image file itself.
            val directory = File(path, filename)

            var fos: FileOutputStream? = null
            var bo: ByteArrayOutputStream? = null
            try {
                var exception: Exception? = null
                var transformedBitmap: Bitmap = bitmap
                try {
                    transformedBitmap = if (saveWidth != bitmap.width || saveHeight != bitmap.height) {
                        BitmapUtils.resize(bitmap, saveWidth, saveHeight)
                    } else {
                        bitmap
                    }
                    bo = ByteArrayOutputStream()
                    // The PNG is encoded in memory first so its byte count can be checked before
                    // anything is written to disk.
                    transformedBitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, bo)
                    // When this check fails, nothing is written, and the finally block still
                    // closes the buffer.
                    if (!StorageUtils.hasAvailableSpace(bo.size().toLong())) {
                        Log.w(TAG, "Not enough space to save the image ${directory.absolutePath}")
                        listener.onResult(ResultCode.INSUFFICIENT_SPACE, null, null)
                        return
                    }

                    // Creates the missing parent folders; the target path itself is then replaced by a new file
                    directory.mkdirs()
                    // Deleting works here because the folder mkdirs just made at this path is
                    // empty, which leaves room for createNewFile.
                    if (directory.exists()) {
                        directory.delete()
                    }
                    directory.createNewFile()
                    fos = FileOutputStream(directory)
                } catch (e: Exception) {
                    // Resize, encode and file-creation failures are kept here and reported as
                    // GENERAL_ERROR below.
                    exception = e
                }

                if (exception == null) {
                    try {
                        // Both streams are non-null here, because no exception means every step
                        // above completed.
                        bo!!.writeTo(fos!!)
                        try {
                            // A failed media scan is only logged and does not change the SUCCESS
                            // result.
                            MediaScannerConnection.scanFile(context,
                                    arrayOf<String>(directory.absolutePath), null, null)
                        } catch (e: Exception) {
                            Log.w(TAG, "Failed to scan the saved image")
                        }
                    } catch (e: Exception) {
                        exception = e
                    }
                    if (exception == null) {
                        try {
                            // An exception thrown by the listener is caught so it is not reported
                            // as a failed save. The return that follows prevents a second
                            // GENERAL_ERROR callback.
                            listener.onResult(ResultCode.SUCCESS, transformedBitmap, directory)
                        } catch (e: Exception) {
                            Log.w(TAG, "The listener failed on the saved image", e)
                        }
                        return
                    }
                }
                Log.w(TAG, "Failed to save the image ${directory.absolutePath}", exception)
                listener.onResult(ResultCode.GENERAL_ERROR, null, null)
            } finally {
                // This runs on every exit, including the early return for insufficient space.
                closeStreams(fos, bo)
            }
        }

        /**
         * Each stream is closed in its own try, so a failure closing one still lets the other
         * close.
         */
        private fun closeStreams(fos: FileOutputStream?, bo: ByteArrayOutputStream?) {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    Log.e(TAG, "downloadImage: on closing FileOutputStream", e)
                }
            }
            if (bo != null) {
                try {
                    bo.close()
                } catch (e: IOException) {
                    Log.e(TAG, "downloadImage: on closing ByteArrayOutputStream", e)
                }
            }
        }

    }

    /**
     * An empty filename is reported synchronously with EMPTY_FILENAME, and no task is started.
     * Otherwise the bitmap is saved at its own size as Downloads/<filename>.png. If successText is
     * null, no message is shown on success.
     */
    @JvmStatic
    fun saveToDownloads(context: Context, bitmap: Bitmap, filename: String,
                        listener: ImageCallback, successText: String? = null) {
        if (TextUtils.isEmpty(filename)) {
            Snackbar2.Toaster
                .from(context)
                .show(context.getString(R.string.image_not_downloaded_message))

            listener.onResult(ResultCode.EMPTY_FILENAME, null, null)
            return
        }

        saveInBackground(context, bitmap, getPublicDownloadsPath(), toImageFileName(filename), object : ImageCallback {
            override fun onResult(code: ResultCode, bitmap: Bitmap?, file: File?) {
                when (code) {
                    ResultCode.SUCCESS -> {
                        if (successText != null) {
                            Snackbar2.Toaster
                                .from(context).show(successText)
                        }
                    }

                    ResultCode.INSUFFICIENT_SPACE -> {
                        Snackbar2.Toaster
                            .from(context)
                            .show(context.getString(R.string.image_not_downloaded_not_enough_space_message))
                    }

                    else -> {
                        Snackbar2.Toaster
                            .from(context)
                            .show(context.getString(R.string.image_not_downloaded_message))
                    }
                }
                listener.onResult(code, bitmap, file)
            }

        })
    }

    /**
     * Every save to Downloads in this object, including share images, resolves its folder here.
     */
    private fun getPublicDownloadsPath(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
    }

}
