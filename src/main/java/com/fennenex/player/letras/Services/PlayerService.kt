/*
 * Bound and started service that owns the player facade. onCreate starts a background
 * HandlerThread and posts initializePlayer, which builds the YouTubePlayer and PlayerFacade off
 * the main thread. Under `lock` it then publishes the facade, remote control and broadcast
 * receivers, marks the service created and notifies lifecycle listeners on the main thread.
 * onDestroy takes the same lock, sets isDestroyed and tears everything down. initializePlayer
 * rechecks that flag under the lock at each stage, so a service destroyed mid-setup releases the
 * new facade instead of publishing it. Most public entry points throw DestroyedServiceException
 * once the service is destroyed.
 */
package com.fennenex.player.letras.Services

import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.broadcastreceivers.BecomingNoisyReceiver
import com.fennenex.player.letras.broadcastreceivers.LockScreenMonitor
import javax.inject.Inject
import coil.ImageLoader
import unnamed.AcademyVisibilityListener
import unnamed.PreviewSettingsHelper
import unnamed.RemoteControl
import unnamed.YouTubePlayer

class PlayerService : Hilt_PlayerService() {

    inner class LocalBinder : Binder() {
        fun getService(): PlayerService {
            return this@PlayerService
        }
    }

    class DestroyedServiceException : RuntimeException("Trying to access a PlayerService instance already destroyed")

    /**
     * Empty implementations, so callers can override only the events they need.
     */
    open class ServiceLifeCycleAdapter : ServiceLifeCycleListener {
        override fun onServiceCreated(service: PlayerService) {}

        override fun onServiceDestroyed() {}

        override fun onServiceTaskRemoved() {}
    }

    interface ServiceLifeCycleListener {
        fun onServiceCreated(service: PlayerService)
        fun onServiceDestroyed()
        fun onServiceTaskRemoved()
    }

    /**
     * Injected through the Hilt base class and passed to both YouTubePlayer and PlayerFacade in
     * initializePlayer.
     */
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Guards isDestroyed, isCreated and the published components across the main thread and the
     * handler thread.
     */
    private val lock = Any()
    private val handlerThread = HandlerThread(" player_service_ht")
    private var handler: Handler? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    var youTubePlayer: YouTubePlayer? = null
        private set

    private var becomingNoisyReceiver: BecomingNoisyReceiver? = null

    private var lockScreenMonitor: LockScreenMonitor? = null

    private var remoteControl: RemoteControl? = null

    private val _serviceLifeCycleListeners = arrayListOf<ServiceLifeCycleListener>()
    /**
     * Set to null in onDestroy; onBind throws before it could return that null.
     */
    private var binder: IBinder? = LocalBinder()
    private var isCreated = false
    private var isDestroyed = false

    /**
     * Returns the same object as youTubePlayer, which stays null until initializePlayer has run on
     * the handler thread.
     */
    fun getMediaSessionHelper(): YouTubePlayer? {
        return youTubePlayer
    }

    private var facadeOrNull: PlayerFacade? = null

    /** The facade once initializePlayer() has published it; see [requirePlayerFacade]. */
    val playerFacade: PlayerFacade
        get() = requirePlayerFacade()

    /** The listener the main screen tells when the Academy covers or uncovers the player. */
    fun getPlayerListener(): AcademyVisibilityListener? = facadeOrNull

    /**
     * Throws once the service is destroyed, and does nothing if the facade has not been published
     * yet.
     */
    fun pause() {
        ensureNotDestroyed()
        facadeOrNull?.videoPlayer?.pause();
    }

    /**
     * The flag is passed straight through as the facade's fullscreen state.
     */
    fun setPlaybackSuspended(isPlaybackSuspended: Boolean) {
        ensureNotDestroyed()
        facadeOrNull?.setFullscreen(isPlaybackSuspended)
    }

    fun play() {
        ensureNotDestroyed()
        facadeOrNull?.videoPlayer?.play();
    }

    /**
     * Throws DestroyedServiceException after onDestroy, and a NullPointerException before
     * initializePlayer has published the facade.
     */
    fun requirePlayerFacade(): PlayerFacade {
        ensureNotDestroyed()
        return facadeOrNull!!
    }

    fun isCreated(): Boolean {
        return isCreated
    }

    fun isDestroyed(): Boolean {
        return isDestroyed
    }

    /**
     * True only between the publish step in initializePlayer and onDestroy.
     */
    fun isAlive(): Boolean {
        return !isDestroyed && isCreated
    }

    /**
     * true maps to ACTION_SCREEN_OFF and false to ACTION_SCREEN_ON. The intent goes straight to
     * the monitor's onReceive without a system broadcast, and nothing happens if the monitor is
     * null.
     */
    fun sendScreenEvent(status: Boolean) {
        val action =
                if (status) Intent.ACTION_SCREEN_OFF else Intent.ACTION_SCREEN_ON
        val intent = Intent(this, PlayerService::class.java)
        intent.action = action
        lockScreenMonitor?.onReceive(this, intent)
    }

    /**
     * Duplicate listeners are ignored. onServiceCreated is sent only once, from initializePlayer,
     * so a listener added after that never receives it.
     */
    fun addServiceLifeCycleListener(serviceLifeCycleListener: ServiceLifeCycleListener) {
        synchronized(_serviceLifeCycleListeners) {
            if (!_serviceLifeCycleListeners.contains(serviceLifeCycleListener)) {
                _serviceLifeCycleListeners.add(serviceLifeCycleListener)
            }
        }
    }

    fun removeServiceLifeCycleListener(serviceLifeCycleListener: ServiceLifeCycleListener) {
        synchronized(_serviceLifeCycleListeners) {
            _serviceLifeCycleListeners.remove(serviceLifeCycleListener)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        CrashlyticsHelper.log(Log.INFO, TAG, "onBind")
        ensureNotDestroyed()
        return binder
    }

    /**
     * Reading handlerThread.looper waits until the started thread has prepared its looper. The
     * isAlive check avoids calling start() on a running thread, which would throw.
     */
    override fun onCreate() {
        synchronized(lock) {
            super.onCreate()
            if (!handlerThread.isAlive){
                handlerThread.start()
            }
            handler = Handler(handlerThread.looper).apply {
                post {
                    initializePlayer(this@PlayerService)
                }
            }
        }
    }

    /**
     * isDestroyed is set first, under the same lock initializePlayer uses, so any setup still in
     * progress sees it and releases its facade. quitSafely lets messages that are already due
     * finish, after the pending init post has been removed.
     */
    override fun onDestroy() {
        synchronized(lock) {
            CrashlyticsHelper.log(Log.INFO, TAG, "service destroyed")
            CrashlyticsHelper.setBooleanKey(TAG, false)
            isDestroyed = true

            handler?.removeCallbacksAndMessages(null)
            handler = null
            handlerThread.quitSafely()

            notifyListenersDestroyed()

            facadeOrNull?.release()
            facadeOrNull = null
            remoteControl?.setCallback(null)
            remoteControl?.unregister(this@PlayerService)
            remoteControl = null
            becomingNoisyReceiver?.unregister(this@PlayerService)
            becomingNoisyReceiver = null
            lockScreenMonitor?.unregister(this@PlayerService)
            lockScreenMonitor = null
            binder = null
            PlayerMediaBridge.getInstance().clearService()
            super.onDestroy()
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it kills it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ensureNotDestroyed()
        super.onStartCommand(intent, flags, startId)

        return START_STICKY
    }

    /**
     * Stores whether the facade was in YOUTUBE_VIDEO mode before the destroyed check, so the
     * preference is saved even when ensureNotDestroyed then throws.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val playerFacade = facadeOrNull

        if (playerFacade != null) {
            val isYouTubeVideoMode = playerFacade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO
            val previewSettingsHelper = PreviewSettingsHelper(this)
            previewSettingsHelper.setVideoMode(isYouTubeVideoMode)
        }

        ensureNotDestroyed()
        super.onTaskRemoved(rootIntent)

        facadeOrNull?.stopMediaSession()
        notifyListenersTaskRemoved()

        Log.d(TAG, "onTaskRemoved")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        CrashlyticsHelper.log(Log.INFO, TAG, "onUnbind")
        ensureNotDestroyed()
        Log.d(TAG, "onUnbind ")
        return super.onUnbind(intent)
    }

    private fun ensureNotDestroyed() {
        if (isDestroyed) {
            throw DestroyedServiceException()
        }
    }

    /**
     * Each callback is posted to the main thread, so it runs after the lock has been released.
     */
    private fun notifyListenersCreated() {
        synchronized(_serviceLifeCycleListeners) {
            _serviceLifeCycleListeners.forEach { listener ->
                mainHandler.post {
                    listener.onServiceCreated(this)
                }
            }
        }
    }

    /**
     * The list is copied and cleared, so every listener is detached and no later notify call
     * reaches it.
     */
    private fun notifyListenersDestroyed() {
        synchronized(_serviceLifeCycleListeners) {
            val auxList = ArrayList<ServiceLifeCycleListener>()
            auxList.addAll(_serviceLifeCycleListeners)
            _serviceLifeCycleListeners.clear()
            auxList.forEach { listener ->
                mainHandler.post {
                    listener.onServiceDestroyed()
                }
            }
        }
    }

    private fun notifyListenersTaskRemoved() {
        synchronized(_serviceLifeCycleListeners) {
            _serviceLifeCycleListeners.forEach { listener ->
                mainHandler.post {
                    listener.onServiceTaskRemoved()
                }
            }
        }
    }

    companion object {
        private val TAG: String = PlayerService::class.java.simpleName

        /**
         * Runs on the handler thread. The objects are built outside the lock, and each locked
         * section rechecks isDestroyed, so a concurrent onDestroy either sees nothing published or
         * releases everything that was.
         */
        private fun initializePlayer(service: PlayerService) {
            synchronized(service.lock) {
                if (service.isDestroyed) return
            }
            service.youTubePlayer = YouTubePlayer(service, service.imageLoader)
            val playerFacade = PlayerFacade(service, service.lifecycleScope, service.imageLoader).apply {
                addListener(PlayerModeListener(service))
            }
            synchronized(service.lock) {
                if (service.isDestroyed) {
                    playerFacade.release()
                    return
                }
            }
            val remoteControl = RemoteControl().apply {
                setCallback(RemoteControlCallback(service))
            }
            val becomingNoisyReceiver = BecomingNoisyReceiver()
            val lockScreenMonitor = LockScreenMonitor()
            synchronized(service.lock) {
                if (service.isDestroyed) {
                    playerFacade.release()
                    return
                }
                CrashlyticsHelper.log(Log.INFO, TAG, "service created")
                CrashlyticsHelper.setBooleanKey(TAG, true)
                service.facadeOrNull = playerFacade
                service.remoteControl = remoteControl
                service.becomingNoisyReceiver = becomingNoisyReceiver
                service.lockScreenMonitor = lockScreenMonitor
                // true also removes any notification from an earlier foreground state.
                service.stopForeground(true)
                service.isCreated = true

                if (!service.isDestroyed) {
                    service.notifyListenersCreated()
                }
            }
        }

        /**
         * This and the accessors below give RemoteControlCallback and PlayerModeListener access to
         * private members. The getters return null before publication and after onDestroy.
         */
        internal fun pauseFromRemote(service: PlayerService) {
            service.pause()
        }

        internal fun playFromRemote(service: PlayerService) {
            service.play()
        }

        internal fun getRemoteControl(service: PlayerService): RemoteControl? {
            return service.remoteControl
        }

        internal fun getLockScreenMonitor(service: PlayerService): LockScreenMonitor? {
            return service.lockScreenMonitor
        }

        internal fun getBecomingNoisyReceiver(service: PlayerService): BecomingNoisyReceiver? {
            return service.becomingNoisyReceiver
        }
    }
}
