/*
 * Bound and started service that owns the MediaLibrary, a MediaStore observer and a storage
 * watcher, creating them on a background HandlerThread rather than in onCreate. onCreate posts
 * initializeService to that thread. When initialization finishes it sets isInitialized and posts
 * onServiceCreated to the main thread for whatever listener a client registered. A shared lock
 * orders initialization against onDestroy, and isDestroyed stops a queued initialization from
 * building objects after teardown. Storage changes and the advanced-search setting mark the
 * library as updating, and the MediaStore callback sets libraryLoaded.
 */
package com.fennenex.player.letras.Services.media

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.MediaLibrary
import com.fennenex.player.letras.backend.models.MediaLibrary.LoadListener
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import unnamed.MediaStoreObserver
import unnamed.StorageWatcher

/**
 * Service that holds the [MediaLibrary]. Its objects are created on a background
 * [HandlerThread] instead of in onCreate().
 */
class MediaService : Service(), LifecycleOwner {

    private val binder: IBinder = MediaServiceBinder()
    private val handlerThread: HandlerThread = HandlerThread(" media_service_ht")
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Guards onCreate, onDestroy and initializeService, so initialization never interleaves with
     * teardown.
     */
    private val lock: Any = Object()

    private var workerHandler: Handler? = null
    private var mediaStoreObserver: MediaStoreObserver? = null
    private var storageWatcher: StorageWatcher? = null
    private var mediaLibrary: MediaLibrary? = null

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private var serviceCreateListener: OnServiceCreateListener? = null

    private var isInitialized: Boolean = false
    private var isDestroyed: Boolean = false
    /**
     * Written from the MediaStore observer callback and read from other threads, hence volatile.
     * markLibraryNotLoaded resets it to false.
     */
    @Volatile
    private var libraryLoaded: Boolean = false

    /**
     * Registered in initializeService and removed in onDestroy. Only ADVANCED_SEARCH_ENABLED flags
     * the library, whether it was switched on or off.
     */
    private val settingsListener: Settings.OnOffSettingListener =
        object : Settings.OnOffSettingListener {
            override fun onOnOffSettingChanged(setting: Settings.OnOffSetting, isEnabled: Boolean) {
                if (setting == Settings.OnOffSetting.ADVANCED_SEARCH_ENABLED) {
                    mediaLibrary?.isUpdating = true
                }
            }
        }

    /**
     * Every storage change flags the library as updating. Before initialization, or after
     * onDestroy nulls mediaLibrary, the call does nothing.
     */
    private class MediaServiceReloadListener(
        private val service: MediaService
    ) : StorageWatcher.Listener {

        override fun onStorageChanged() {
            service.mediaLibrary?.isUpdating = true
        }
    }

    inner class MediaServiceBinder : Binder() {
        val service: MediaService
            get() = this@MediaService
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * @return      [MediaLibrary], or null if the service isn't initialized
     */
    fun getMediaLibrary(): MediaLibrary? = mediaLibrary

    override fun onBind(intent: Intent?): IBinder {
        // Binding moves the lifecycle to STARTED. The library's lifecycleScope coroutines are
        // cancelled once onDestroy sends ON_DESTROY.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return binder
    }

    override fun onCreate() {
        // lifecycleRegistry is lateinit, so it must be created before anything reads lifecycle,
        // including onBind.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        synchronized(lock) {
            super.onCreate()
            // A Thread can be started only once, so it is started only if it isn't already alive.
            if (!handlerThread.isAlive) {
                handlerThread.start()
            }
            val handler = Handler(handlerThread.looper)
            // Initialization is queued, so getMediaLibrary returns null until it has run on the
            // worker thread.
            handler.post {
                initializeService(this)
            }
            workerHandler = handler
        }
    }

    override fun onDestroy() {
        synchronized(lock) {
            CrashlyticsHelper.log(Log.INFO, TAG, "service destroyed")
            CrashlyticsHelper.setBooleanKey(TAG, false)
            isDestroyed = true
            // Drops an initializeService that is still queued. If one is already waiting on the
            // lock, it returns early because isDestroyed is now true.
            workerHandler?.removeCallbacksAndMessages(null)
            workerHandler = null
            handlerThread.quitSafely()
            serviceCreateListener = null
            mediaStoreObserver?.unregister()
            mediaStoreObserver = null
            storageWatcher?.stop()
            storageWatcher = null
            mediaLibrary = null
            Settings.floatingVideoListeners.remove(settingsListener)
            // ON_DESTROY cancels the lifecycleScope that the MediaLibrary was built with.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            super.onDestroy()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not used here.
        return START_STICKY
    }

    private fun initializeService(service: MediaService) {
        synchronized(service.lock) {
            // Returns without building anything when onDestroy ran first.
            if (service.isDestroyed) return

            CrashlyticsHelper.log(Log.INFO, TAG, "service created")
            CrashlyticsHelper.setBooleanKey(TAG, true)

            // The library's coroutines run in this service's lifecycleScope and end with it.
            service.mediaLibrary = MediaLibrary(service.lifecycleScope)
            service.mediaStoreObserver = MediaStoreObserver.create(service.contentResolver) {
                service.markLibraryLoaded()
            }
            service.storageWatcher = StorageWatcher(
                service,
                MediaServiceReloadListener(service)
            )
            service.isInitialized = true
            Settings.floatingVideoListeners.add(service.settingsListener)
            // isInitialized is set before posting, so a listener registered later is handled by
            // setServiceCreateListener itself.
            service.postServiceCreated()
        }
    }

    /**
     * Delivers the callback on the main thread, then clears the listener. Both initializeService
     * and setServiceCreateListener can post, and whichever runs second finds null and does
     * nothing.
     */
    private fun postServiceCreated() {
        mainHandler.post {
            if (serviceCreateListener != null) {
                serviceCreateListener!!.onServiceCreated(this)
            }
            serviceCreateListener = null
        }
    }

    /**
     * If initialization has already finished, the callback is posted at once; otherwise
     * initializeService posts it when done. Nothing is posted after destruction.
     */
    fun setServiceCreateListener(listener: OnServiceCreateListener) {
        serviceCreateListener = listener
        if (isInitialized) {
            if (!isDestroyed) {
                postServiceCreated()
            }
        }
    }

    /**
     * False while the library is null or its load hasn't succeeded.
     */
    fun isLibraryUsable(): Boolean = mediaLibrary?.isLoadSucceeded == true

    fun isServiceReady(): Boolean = !isDestroyed && isInitialized

    fun isLibraryLoaded(): Boolean = libraryLoaded

    fun loadLibrary(onLoadListener: LoadListener) {
        // Before initialization mediaLibrary is null, so nothing happens and the listener is never
        // called.
        mediaLibrary?.initMediaControl(this, onLoadListener)
    }

    private fun markLibraryLoaded() {
        libraryLoaded = true
    }

    fun markLibraryNotLoaded() {
        libraryLoaded = false
    }

    /**
     * Callback invoked when MediaService is fully ready to provide data to clients.
     */
    interface OnServiceCreateListener {
        fun onServiceCreated(service: MediaService)
    }

    companion object {
        private val TAG = MediaService::class.java.simpleName
    }
}
