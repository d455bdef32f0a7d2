/*
 * Keeps one process-wide connection to PlayerService and hands it to callers once the service is
 * usable. init or internalInitializeOrNot starts and binds the service, and onServiceConnected
 * waits until the service reports it is created. onServiceCreated then stores the service,
 * restores any temporarily saved playlist, registers the service with the notification center and
 * flushes the pending listeners. Queued listeners are one-shot: they are posted to the main thread
 * and then dropped from the list. Every read goes through getConnectedService, so a service that
 * is no longer alive reads as null even while its reference is still held.
 */
package com.fennenex.player.letras.backend.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PlayerLoadTask
import unnamed.PlayerNotificationCenter
import unnamed.TemporaryPlaylistRecovery

class PlayerMediaBridge : ServiceConnection {

    /**
     * Set from a background coroutine in onServiceCreated and read from any thread, hence
     * volatile.
     */
    @Volatile
    private var boundService: PlayerService? = null
    private var context: Context? = null
    /**
     * Pending listeners waiting for the service; every access is guarded by
     * synchronized(listeners).
     */
    private val listeners = arrayListOf<PlayerServiceListener>()
    /**
     * Listener callbacks are posted here so they always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy so the process lifecycle owner is looked up only when a bind is first launched.
     */
    private val scope by lazy { ProcessLifecycleOwner.get().lifecycleScope }

    /**
     * If there is an alive service returns its player facade.
     *
     * @return null in case the service isn't connected or the player facade is
     * still not ready.
     */
    @get:JvmName("facadeOrNull")
    val playerFacade: PlayerFacade?
        get() = service?.playerFacade

    /** The same facade, for the callers that ask for it as a function. */
    fun getPlayerFacade(): PlayerFacade? = playerFacade

    fun addListener(listener: PlayerServiceListener) = synchronized(listeners) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    /**
     * False both when nothing is bound and when the bound service reports it is no longer alive.
     */
    fun isServiceAlive() = boundService?.isAlive() == true

    suspend fun bindService(context: Context) = withContext(Dispatchers.Main) {

        try {
            this@PlayerMediaBridge.context = context
            val intent = Intent(context, PlayerService::class.java)

            // Starting the service before binding keeps it running after the last unbind;
            // startService can throw IllegalStateException when the app may not start services
            // from the background.
            context.startService(intent)
            context.bindService(intent, this@PlayerMediaBridge, Context.BIND_AUTO_CREATE)
        } catch (e: IllegalStateException) {
            CrashlyticsHelper.logException(e)
        }
    }

    /**
     * Throws when the service is unavailable; its only callers call it right after a successful
     * service check or right after onServiceCreated stores the service.
     */
    private fun notifyListeners() {
        if (service == null)
            throw IllegalStateException("PlayerService is either null or destroyed")

        synchronized(listeners) {
            // Copy taken so the loop is not affected by the clear below.
            val tempListeners = ArrayList(listeners)

            for (listener in tempListeners) {
                handler.post {
                    // Re-checked when the post runs; if the service died in between, this listener
                    // is skipped and not requeued, because the list is already cleared.
                    val service = this@PlayerMediaBridge.service ?: return@post

                    listener.onPlayerServiceAvailable(service)
                }
            }

            // Cleared right after posting, so each queued listener gets one delivery attempt.
            listeners.clear()
        }
    }

    /**
     * See [PlayerMediaBridge.getConnectedService]
     */
    val service: PlayerService?
        get() = getConnectedService()

    /** The same connected service, under the name most callers use. */
    val playerService: PlayerService?
        get() = getConnectedService()

    /**
     * @return will return null if the player service has been destroyed or
     * isn't connected yet.
     */
    fun getConnectedService(): PlayerService? {
        // A held reference to a dead service is hidden rather than returned.
        if (!isServiceAlive()) return null
        return boundService
    }

    /**
     * If service is alive immediately notifies listener, otherwise
     * add him to listeners list and notifies when service become available.
     * @param listener
     */
    fun whenServiceAvailable(listener: PlayerServiceListener) {
        // The check and the enqueue share the lock, so a listener cannot be added after
        // notifyListeners has copied and cleared the list and then be missed.
        val available = synchronized(listeners) {
            service ?: run { addListener(listener); null }
        }
        // When available, the callback runs synchronously on the caller's thread, outside the
        // lock, unlike the posted notifications.
        available?.let {
            listener.onPlayerServiceAvailable(it)
        }
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
        if (binder == null) return

        // Assumes the binder is the service's LocalBinder; another binder type would throw
        // ClassCastException.
        val service = (binder as PlayerService.LocalBinder).getService()

        // If creation has not finished, a one-time lifecycle listener defers setup until it has.
        if (service.isCreated())
            GlobalScope.launch { onServiceCreated(service) }
        else
            service.addServiceLifeCycleListener(object : PlayerService.ServiceLifeCycleAdapter() {

                override fun onServiceCreated(createdService: PlayerService) {
                    // Removed first so setup runs only once for this connection.
                    service.removeServiceLifeCycleListener(this)

                    GlobalScope.launch { this@PlayerMediaBridge.onServiceCreated(service) }
                }
            })
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Called only when the connection is lost unexpectedly; the stored context is kept, so
        // unbind still works later.
        boundService = null
    }

    fun init(context: Context, listener: PlayerServiceListener?) {
        if (listener != null)
            addListener(listener)

        internalInitializeOrNot(context)
    }

    /**
     * If [service] has already been initialized then immediately calls
     * all listeners. Otherwise binds the service and notifies
     * listeners when it is ready.
     *
     * @param context
     */
    fun internalInitializeOrNot(context: Context) {
        // Already alive: pending listeners are flushed without binding again.
        if (service != null) {
            notifyListeners()
            return
        }

        // Binding runs on the main dispatcher inside the process lifecycle scope.
        scope.launch { bindService(context) }
    }

    fun clearPlayerNotification(context: Context) {
        // Unbinds using the stored context, not the one passed in; the facade is still read
        // afterwards through the alive check.
        unbind(this.context)
        val playerFacade = this.playerFacade
        if (playerFacade == null) {
            Log.d("PlayerMediaBridge", "onClearPlayerNotification: playerFacade is null")
            return
        }

        PlayerNotificationCenter
            .getOrCreate(context)
            .release()

        playerFacade.pausePlayback()
        playerFacade.deactivateMediaSession()
    }

    fun clearService() {
        boundService = null;
    }

    /**
     * Player service accessor facility.
     */
    interface PlayerServiceListener {
        fun onPlayerServiceAvailable(playerService: PlayerService)
    }

    private suspend fun onServiceCreated(playerService: PlayerService) {
        // Stored before recovery so other callers see the service while setup is still running.
        boundService = playerService
        val playlistController = PlaylistController(playerService)
        val playerFacade = playerService.playerFacade

        // Recovery must finish before the result is branched on and listeners are notified.
        val result = TemporaryPlaylistRecovery(playerService, playerFacade, playlistController).invoke()

        // The setting checked is the generic player apps integration toggle.
        if (isSpotifyIntegrationEnabled(playerService)) {
            playerFacade.connectGenericIntegration()
        }

        // Idle connects Spotify, NothingToRecover releases player resources, and Recovered reloads
        // the saved playlist at its saved index.
        when (result) {
            TemporaryPlaylistRecovery.RecoveryResult.Idle -> SpotifyConnection.getInstance(playerService).connect()
            TemporaryPlaylistRecovery.RecoveryResult.NothingToRecover -> playerService.playerFacade.releaseResources()
            is TemporaryPlaylistRecovery.RecoveryResult.Recovered -> recoveryPlaylist(playerService, playlistController, result.playlist, result.index)
        }

        PlayerNotificationCenter
                .getOrCreate(playerService)
                .onPlayerServiceAvailable(playerService)

        notifyListeners()
    }

    private suspend fun recoveryPlaylist(playerService: PlayerService, playlistController: PlaylistController, playlist: Playlist, lastIndex: Int) {
        val playerFacade = playerService.playerFacade
        val flow = playlistController.offlineFlow()

        val source = PlayerLoader.PlaybackSource.IndexSource(lastIndex)
        // Only the first emitted offline value is used; this suspends until the flow emits.
        val isOffline = flow.first()
        playlist.setOffline(isOffline)

        // The restored playlist is loaded at the saved index without starting playback and without
        // being persisted again.
        val task = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist)).setSource(source).setOpenLyricsActivity(true).setAutoPlay(false)
                .setPersist(false)
                .build(playerService)

        task.execute(playerFacade)
    }

    fun removeListener(listener: PlayerServiceListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun isSpotifyIntegrationEnabled(context: Context): Boolean {
        return Settings.isSystemOnOffEnabled(context, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION)
    }

    fun unbind(context: Context?) {
        if (context == null)
            return

        // Only the context that did the binding may unbind; any other context is ignored.
        if (this.context == context) {
            try {
                unbindService(context)
                this.context = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun unbindService(context: Context) {
        context.unbindService(this)

        // Unbinding drops all pending listeners, so they will not be notified by a later
        // connection.
        synchronized(listeners) {
            listeners.clear()
        }
    }

    companion object {
        /**
         * The single shared bridge; all three accessors below return this same object.
         */
        @JvmField
        val instance = PlayerMediaBridge()

        // The callers reach the one bridge under these names too.
        @JvmStatic fun getInstance() = instance
        @JvmStatic fun get() = instance
        @JvmStatic fun getBridge() = instance
    }
}
