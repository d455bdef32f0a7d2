/*
 * Process-wide coordinator that starts and binds MediaService, waits for it to finish
 * initializing, then asks it to load the media library. Results go out to queued listeners on the
 * main thread. loadService chains requestService into requestLibrary. status moves from IDLE to
 * LOADING_SERVICE and back to IDLE when the service reports creation, then from LOADING_LIBRARY to
 * IDLE or FAILED. Each listener list is cleared after one notification, so callers register again
 * for every request. The lists are guarded by their own monitors, while status and mediaService
 * are plain fields.
 */
package com.fennenex.player.letras.Services.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.fennenex.player.letras.Services.media.MediaService.MediaServiceBinder
import com.fennenex.player.letras.Services.media.MediaService.OnServiceCreateListener
import com.fennenex.player.letras.backend.models.MediaLibrary
import com.fennenex.player.letras.backend.models.MediaLibrary.LoadListener
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import unnamed.FolderItem
import unnamed.PathTree.Node

object MediaServiceManager {
    private val availableListeners: MutableList<MediaServiceAvailableListener> = ArrayList()
    private val loadListeners: MutableList<LoadListener> = ArrayList()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var mediaService: MediaService? = null
    /**
     * The context the service was bound with. unbindMediaService only unbinds when it is handed
     * this same object.
     */
    private var appContext: Context? = null
    private var status: Status = Status.IDLE

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // Only the in-process MediaServiceBinder is expected; any other binder makes the cast
            // throw.
            val binder = service as MediaServiceBinder
            mediaService = binder.service
            // Readiness comes from the service's create callback, not from the binding itself.
            mediaService?.setServiceCreateListener(ServiceCreatedListener())
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Resetting status lets the next requestService start a new bind.
            mediaService = null
            status = Status.IDLE
        }
    }

    fun requestLibrary() {
        // When isLoadingFinished is false, listeners get a success right away. Otherwise a load
        // starts only from IDLE or FAILED. During LOADING_* states a caller's listener just stays
        // queued for the running request.
        when {
            !isLoadingFinished() -> postLoadSucceeded()
            status == Status.IDLE || status == Status.FAILED -> {
                status = Status.LOADING_LIBRARY
                val mediaService = getService()
                mediaService?.loadLibrary(MediaLibraryLoadListener())
            }
        }
    }

    @JvmStatic
    fun getLibrarySize(): Long = getLibrary()?.lastUpdateTime ?: -1L

    @JvmStatic
    fun getLibraryItems(): Node<FolderItem>? = getLibrary()?.folderTree?.root

    @JvmStatic
    fun getService(): MediaService? = mediaService

    @JvmStatic
    fun isLoadingFinished(): Boolean {
        // False only when the library reports isLoaded, the service's libraryLoaded flag is false
        // and the library isn't updating. For example, isLoaded=true, flag=false, isUpdating=false
        // gives false. A missing service or library gives true.
        val library = getLibrary() ?: return true
        val service = getService() ?: return true
        return !(isLibraryLoaded()
            && !service.isLibraryLoaded()
            && !library.isUpdating)
    }

    @JvmStatic
    fun removeLoadListener(listener: LoadListener) {
        synchronized(loadListeners) { loadListeners.remove(listener) }
    }

    @JvmStatic
    fun loadService(
        context: Context,
        serviceAvailableListener: MediaServiceAvailableListener?,
        loadListener: LoadListener?
    ) {
        // The listener is queued before the service request, so it is in place when a load result
        // is posted.
        if (loadListener != null) {
            addLoadListener(loadListener)
        }
        // The wrapper runs the caller's callback first and then requests the library, so every
        // availability notice leads to a library request.
        requestService(context, object : MediaServiceAvailableListener {
            override fun onMediaServiceAvailable() {
                serviceAvailableListener?.onMediaServiceAvailable()
                requestLibrary()
            }
        })
    }

    @JvmStatic
    fun removeAvailableListener(listener: MediaServiceAvailableListener) {
        synchronized(availableListeners) { availableListeners.remove(listener) }
    }

    @JvmStatic
    fun unbindMediaService(context: Context?) {
        if (context == null) return

        // Compared by equality with the stored context; any other context is ignored. Resetting
        // status to IDLE lets a later requestService bind again.
        if (appContext == context) {
            try {
                unbind(appContext!!)
                appContext = null
                status = Status.IDLE
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun startAndBindService(context: Context) {
        appContext = context
        val serviceIntent = Intent(context, MediaService::class.java)
        // startService can throw IllegalStateException when the app may not start services from
        // the background; requestService catches it and fails the load. BIND_AUTO_CREATE creates
        // the service if needed.
        appContext?.startService(serviceIntent)
        appContext?.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun unbind(context: Context) {
        context.unbindService(serviceConnection)
    }

    /**
     * Hands a song to the media library, if the library is loaded.
     *
     * @param song LocalSong    song to hand over
     */
    fun addLocalSong(song: LocalSong) {
        val library = getLibrary() ?: return
        if (isLibraryLoaded()) {
            library.removeSong(song)
        }
    }

    /**
     * status becomes FAILED at once, so the next request retries. Load listeners are told on the
     * main thread and then cleared.
     */
    fun failLoad(failCode: MediaLibrary.FailCode) {
        status = Status.FAILED
        mainHandler.post { notifyLoadFailed(failCode) }
    }

    fun requestService(context: Context, listener: MediaServiceAvailableListener) {
        addAvailableListener(listener)
        val service = getService()
        // A ready service gets listeners notified at once. Otherwise a bind starts only from IDLE
        // or FAILED, and other callers just queue their listener.
        when {
            service != null && service.isServiceReady() -> postServiceAvailable()
            status == Status.IDLE || status == Status.FAILED -> {
                status = Status.LOADING_SERVICE
                try {
                    startAndBindService(context)
                } catch (exception: IllegalStateException) {
                    CrashlyticsHelper.recordException(exception)
                    failLoad(MediaLibrary.FailCode.SERVICE_NOT_INITIALIZED)
                }
            }
        }
    }

    @JvmStatic
    fun isLibraryLoaded(): Boolean = getLibrary()?.isLoaded == true

    fun isServiceLibraryReady(): Boolean = getService()?.isLibraryUsable() == true

    private fun addLoadListener(listener: LoadListener) {
        synchronized(loadListeners) {
            // A listener that is already queued is not added twice, so it is notified once.
            if (!loadListeners.contains(listener)) {
                loadListeners.add(listener)
            }
        }
    }

    fun reloadLibrary(deleteCache: Boolean) {
        // Writes the flag directly: true marks the library as updating and false clears it.
        getLibrary()?.isUpdating = deleteCache
    }

    private fun postLoadSucceeded() {
        mainHandler.post(this::notifyLoadSucceeded)
    }

    private fun postServiceAvailable() {
        mainHandler.post(this::notifyServiceAvailable)
    }

    private fun notifyServiceAvailable() {
        synchronized(availableListeners) {
            // Iterates over a copy, so a callback can call removeAvailableListener without
            // breaking the loop.
            availableListeners.toMutableList().forEach { listener ->
                listener.onMediaServiceAvailable()
            }
            availableListeners.clear()
        }
    }

    private fun notifyLoadFailed(failCode: MediaLibrary.FailCode) {
        synchronized(loadListeners) {
            loadListeners.toMutableList().forEach { listener ->
                listener.onMediaLibraryLoadFailed(failCode)
            }
            loadListeners.clear()
        }
    }

    private fun addAvailableListener(listener: MediaServiceAvailableListener) {
        synchronized(availableListeners) {
            if (!availableListeners.contains(listener)) {
                availableListeners.add(listener)
            }
        }
    }

    @JvmStatic
    fun getLibrary(): MediaLibrary? = getService()?.getMediaLibrary()

    private fun notifyLoadSucceeded() {
        synchronized(loadListeners) {
            loadListeners.toMutableList().forEach { loadListener ->
                loadListener.onMediaLibraryLoadSucceeded()
            }
            // After success, the service's changed flag and the library's update mark are cleared,
            // so the next requestLibrary reports success without scanning again.
            getService()?.markLibraryNotLoaded()
            reloadLibrary(false)
            loadListeners.clear()
        }
    }

    private class ServiceCreatedListener : OnServiceCreateListener {
        override fun onServiceCreated(service: MediaService) {
            // Setting status back to IDLE matters because requestLibrary only starts loading from
            // IDLE or FAILED.
            status = Status.IDLE
            postServiceAvailable()
        }
    }

    private class MediaLibraryLoadListener : LoadListener {
        override fun onMediaLibraryLoadFailed(failCode: MediaLibrary.FailCode) {
            failLoad(failCode)
        }

        override fun onMediaLibraryLoadSucceeded() {
            // A success that arrives after a disconnect is dropped; onServiceDisconnected has
            // already reset status by then.
            if (getService() != null) {
                status = Status.IDLE
                postLoadSucceeded()
            }
        }
    }

    interface MediaServiceAvailableListener {
        fun onMediaServiceAvailable()
    }
}
