/*
 * Keeps one media notification in step with the player. A private PlayerFacade listener updates
 * cached playback state (current song, playing, ready, playWhenReady and mode) and then calls
 * refreshNotification. That method checks whether a notification may be shown, builds a
 * PlayerNotification helper on first use, posts the song notification and moves the PlayerService
 * into or out of the foreground. The instance also listens to InterstitialBaseManager, so an ad
 * dismissed in YOUTUBE_VIDEO mode tears the notification down. Nothing is registered until
 * onPlayerServiceAvailable runs, and stopNotification ends in release, which resets readiness and
 * tells StateListeners.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.ads.fullscreenads.presenter.InterstitialBaseManager
import com.fennenex.player.letras.backend.models.media.MediaEntry
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A single shared instance comes from getOrCreate, because the constructor is private; the context
 * is used only to look up the NotificationManager.
 */
@SuppressLint("StaticFieldLeak")
class PlayerNotificationCenter private constructor(context: Context) : PlayerMediaBridge.PlayerServiceListener,
    InterstitialBaseManager.InterstitialListener {

    /**
     * StateListeners told by release; addListener, removeListener and release all lock on this
     * list itself.
     */
    val listeners = ArrayList<StateListener>()

    companion object {
        // Process-wide instance, set by the first getOrCreate call.
        private var instance: PlayerNotificationCenter? = null

        @JvmStatic
        fun getOrCreate(context: Context): PlayerNotificationCenter {
            // An existing instance is reused, so the context argument matters only on the first
            // call.
            val self = instance ?: PlayerNotificationCenter(context)
            instance = self
            return self
        }
    }


    /**
     * Created by createHelper on the first refresh that passes canShowNotification, then kept.
     */
    private var notificationHelper: PlayerNotification? = null
    private val notificationManager: NotificationManager

    // PLAYER
    private var isPlaying = false
    /**
     * Set true by onPlayerPrepared or markReady, and false by release and
     * onPlayerServiceAvailable; canShowNotification refuses while it is false.
     */
    private var isReady = false
    /**
     * Holds the facade's last playWhenReady value, taken in onPlayerServiceAvailable and
     * onPlayWhenReadyChanged.
     */
    private var isPlayingVideo = false
    private var currentSong: MediaEntry? = null
    /**
     * Cached mode, updated by mode-change events and also derived from each new song.
     */
    private var playerMode = PlayerMode.NONE
    /**
     * Added to the service's PlayerFacade in onPlayerServiceAvailable; each callback updates
     * cached state, then refreshes or stops the notification.
     */
    private val playerListener = object : PlayerFacade.PlayerListenerAdapter() {
        /**
         * Callback for [PlayerMode] change events.
         */
        override fun onPlayerModeChanged(playerMode: PlayerMode) {
            this@PlayerNotificationCenter.playerMode = playerMode
            // The integration modes have no notification at all, so the whole notification and the
            // service are stopped rather than refreshed.
            if (this@PlayerNotificationCenter.playerMode.isSpotifyMode || this@PlayerNotificationCenter.playerMode.isGenericIntegrationMode) {
                stopNotification()
            } else {
                refreshNotification()
            }
        }

        /**
         * Callback for song change events.
         */
        override fun onSongChanged(previousSong: MediaEntry?, newSong: MediaEntry, isAutomatic: Boolean) {
            // A new song starts as not playing, and its mode is derived from the song, so a song
            // change can switch modes without an onPlayerModeChanged event.
            isPlaying = false
            currentSong = newSong
            playerMode = PlayerMode.fromSong(newSong)
            refreshNotification()
        }

        override fun onContinuousSeekStopped() {
            val playerFacade = PlayerMediaBridge.instance.playerFacade
            // Refreshes only when the cached state is paused and a facade exists that is not
            // loading; in any other case the end of a seek changes nothing here.
            if (!isPlaying && playerFacade != null && !playerFacade.isLoading()) {
                refreshNotification()
            }
        }

        override fun onSongPlaying(song: MediaEntry) {
            isPlaying = true
            refreshNotification()
        }

        override fun onSongPaused(song: MediaEntry) {
            isPlaying = false
            refreshNotification()
        }

        override fun onSongLoading(song: MediaEntry) {
            // While playing, a loading event leaves the notification as it is.
            if (isPlaying) return
            refreshNotification()
        }

        override fun onGenericIntegrationStateChanged() {
            refreshNotification()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
            val playerFacade = PlayerMediaBridge.instance.playerFacade ?: return
            // For example, playWhenReady true outside a media mode stops the notification and the
            // service, while in a media mode it only refreshes.
            isPlayingVideo = playWhenReady
            val isMediaMode = playerFacade.playerMode.isMediaMode
            if (isPlayingVideo && !isMediaMode) {
                stopNotification()
            } else {
                refreshNotification()
            }
        }

        /**
         * Callback for song load events.
         */
        override fun onPlayerPrepared(song: MediaEntry?) {
            // Besides markReady, this is the only place that sets readiness, which lets
            // canShowNotification pass its isReady check.
            isPlaying = false
            isReady = true
            refreshNotification()
        }
    }

    private var foregroundJob: Job? = null

    /**
     * When the service already exists, the instance attaches to it at once.
     */
    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val playerService = PlayerMediaBridge.instance.playerService
        if (playerService != null) {
            onPlayerServiceAvailable(playerService)
        }
    }

    /**
     * False when there is no service; isFacadeLoading and isFacadePlayWhenReady below behave the
     * same way.
     */
    private fun isFacadePlaying(): Boolean {
        val playerService = PlayerMediaBridge.instance.playerService
        return playerService != null && playerService.playerFacade.isPlaying()
    }

    /**
     * Shown when the facade is playing, or when it is both loading and set to play when ready.
     */
    private fun shouldShowNotification() = isFacadePlaying() || (isFacadeLoading() && isFacadePlayWhenReady())

    /**
     * Only YOUTUBE_VIDEO counts, so an interstitial shown in any other mode does not block the
     * notification.
     */
    private fun isInterstitialShowingVideo() = InterstitialBaseManager.isShown() && playerMode == PlayerMode.YOUTUBE_VIDEO

    /**
     * Checks if the player is in a YouTube mode and a video is playing
     */
    private fun isYoutubeVideoPlaying() = playerMode.isYoutubeMode && isPlayingVideo

    private fun postNotification(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    @SuppressLint("InlinedApi")
    private fun clearForeground(service: PlayerService?) {
        // Does nothing when there is no helper yet or no service.
        notificationHelper?.buildNotification()?.apply {
            if (service != null) {
                // ANDing with both inverses clears FLAG_FOREGROUND_SERVICE and FLAG_ONGOING_EVENT
                // and keeps every other flag.
                flags = flags and (Notification.FLAG_FOREGROUND_SERVICE.inv() and Notification.FLAG_ONGOING_EVENT.inv())
                updateForegroundState(service)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun startForegroundNotification(service: PlayerService?) {
        // Sets the ongoing and foreground flags and promotes the service under
        // BaseNotification.NOTIFICATION_ID, the id that posting and cancelling use too.
        notificationHelper?.buildNotification()?.apply {
            flags = flags or (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE)
            if (service != null) {
                // startForeground can throw on newer Android versions; the exception is recorded
                // through CrashlyticsHelper instead of propagating out of the refresh.
                try {
                    service.startForeground(BaseNotification.NOTIFICATION_ID, this)
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }
            }
        }
    }

    fun release() {
        val service = PlayerMediaBridge.instance.playerService
        // Below Android 12 the service leaves the foreground here and its notification is removed
        // with it.
        if (needsForegroundWorkaround() && service != null) {
            service.stopForeground(true)
        }

        notificationHelper?.cancel()

        // reset the state
        isReady = false

        // Listeners are called while the list lock is held, so adding or removing from another
        // thread waits until all have been told.
        synchronized(listeners) {
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                listener.onStateChanged()
            }
        }
    }

    /**
     * Stops everything when the facade is neither loading nor playing, which also holds when there
     * is no service.
     */
    fun hideIfIdle() {
        if (!isFacadeLoading() && !isFacadePlaying()) {
            stopNotification()
        }
    }

    // PlayerServiceListener

    override fun onPlayerServiceAvailable(service: PlayerService) {
        // sets the initial state
        currentSong = service.playerFacade.currentSong
        // Snapshots the facade state so the first refresh is correct before any event arrives;
        // readiness still waits for onPlayerPrepared or markReady.
        isPlaying = service.playerFacade.isPlaying()
        isPlayingVideo = service.playerFacade.isPlayWhenReady()
        isReady = false
        service.playerFacade.addListener(playerListener)

        InterstitialBaseManager.addListener(this)
    }

    // InterstitialBaseManager

    override fun onShow() {}

    /**
     * After an ad closes in YOUTUBE_VIDEO mode, the foreground flags are cleared, the notification
     * is cancelled and the service leaves the foreground, removing its notification.
     */
    override fun onDismiss() {
        val playerFacade = PlayerMediaBridge.instance.playerFacade ?: return
        if (playerFacade.playerMode == PlayerMode.YOUTUBE_VIDEO) {
            updateForeground(false)
            notificationManager.cancel(BaseNotification.NOTIFICATION_ID)
            PlayerMediaBridge.instance.playerService?.stopForeground(true)
        }
    }

    override fun onReady() {}

    fun unregisterAdListener() {
        InterstitialBaseManager.removeListener(this)
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    fun addListener(listener: StateListener?) {
        synchronized(listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    public fun removeListener(listener: StateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /** Marks the state as ready and refreshes the notification. */
    fun markReady() {
        isReady = true
        refreshNotification()
    }

    @Synchronized
    private fun refreshNotification() {
        // Without a service there is nothing to show or promote.
        val service = PlayerMediaBridge.instance.playerService ?: return

        // When the notification may not be shown, the foreground state is left unchanged as well.
        if (!canShowNotification(service)) return

        // The helper is built once, with the song current at that moment; later songs reach it
        // through showSongNotification.
        if (notificationHelper == null) createHelper(service, currentSong)

        currentSong?.let {
            notificationHelper?.showSongNotification(service, it, isFacadePlaying(), isFacadeLoading(), isFacadePlayWhenReady(), isPlayingVideo, playerMode)
        }

        // Foreground only when no YouTube-mode video is playing and the facade is playing, or
        // loading with playWhenReady set; for example, loading with playWhenReady false clears the
        // foreground.
        updateForeground(
            !isYoutubeVideoPlaying() && shouldShowNotification()
        )
    }

    @Synchronized
    @SuppressLint("InlinedApi")
    private fun updateForeground(toForeground: Boolean) {
        // Cancels a pending delayed detach, so an earlier clear cannot detach a service that has
        // just been promoted again.
        foregroundJob?.cancel()
        if (toForeground) {
            startForegroundNotification(PlayerMediaBridge.instance.playerService)
        } else {
            clearForeground(PlayerMediaBridge.instance.playerService)
        }
    }

    @SuppressLint("InlinedApi")
    private fun updateForegroundState(service: PlayerService) {
        // SPOTIFY and NONE remove the notification along with the foreground state; other modes
        // detach it, so it stays visible but is no longer tied to the service.
        when (service.playerFacade.playerMode) {
            PlayerMode.SPOTIFY, PlayerMode.NONE -> {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
            else -> {
                // Below Android 12 the detach is immediate; from Android 12 on it waits 5000 ms in
                // startDelayedDetach.
                if (needsForegroundWorkaround()) {
                    service.stopForeground(Service.STOP_FOREGROUND_DETACH)
                } else {
                    startDelayedDetach(service)
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun startDelayedDetach(service: PlayerService) {
        // Runs on GlobalScope; the Job is kept in foregroundJob so that updateForeground can
        // cancel it before the delay ends.
        foregroundJob = GlobalScope.launch {
            delay(5000)
            service.stopForeground(Service.STOP_FOREGROUND_DETACH)
        }
    }

    /**
     * Order: the foreground is cleared, the service is stopped, the notification is cancelled, and
     * release then resets readiness and informs listeners.
     */
    fun stopNotification() {
        updateForeground(false)
        stopService()

        notificationManager.cancel(BaseNotification.NOTIFICATION_ID)
        release()
    }

    private fun stopService() {
        PlayerMediaBridge.instance.playerService?.stopSelf()
    }

    /**
     * If any check fails, refreshNotification skips both posting and the foreground update.
     */
    private fun canShowNotification(service: PlayerService): Boolean {
        // there are player modes where we definitely do not want the notification
        if (playerMode.isSpotifyMode) return false
        if (playerMode.isNoneMode) return false
        if (playerMode.isGenericIntegrationMode) return false
        // no notification when there is no song
        if (currentSong == null) return false
        if (!isReady) return false
        // no notification when there is a video being shown for ad
        if (isInterstitialShowingVideo()) return false
        if (isNotificationSuppressed(service)) return false
        return true
    }

    // notification builder

    private fun createHelper(context: Context, song: MediaEntry?) {
        val listener = object : NotificationListener {
            override fun onNotificationReady(notification: Notification) {
                val isAdOnScreen = InterstitialBaseManager.isShown() && playerMode == PlayerMode.YOUTUBE_VIDEO
                // State is checked again when the helper hands over a notification; it is posted
                // only if there is still a song, a service, a mode other than NONE, readiness and
                // no ad video.
                if (currentSong != null && PlayerMediaBridge.instance.playerService != null && playerMode != PlayerMode.NONE && isReady && !isAdOnScreen) {
                    postNotification(BaseNotification.NOTIFICATION_ID, notification)
                }
            }
        }
        notificationHelper = PlayerNotification.PlayerNotificationBuilder(context, song, false, listener).build()
    }

    /**
     * Any one of playWhenReady, a media mode, a playing video player or overlay permission is
     * enough to let the notification through.
     */
    private fun isNotificationSuppressed(service: PlayerService): Boolean {
        val playerFacade = service.playerFacade
        val isPlayerPlaying = playerFacade.videoPlayer?.isPlaying() == true
        val canDrawOverlays = PermissionHelper.canDrawOverlay(PlayerMediaBridge.instance.playerService)
        val isMediaMode = playerFacade.playerMode.isMediaMode

        // suppressed if
        // 1) no video is playing
        // 2) player is not in a media mode
        // 3) the video player is not playing
        // 4) overlays cannot be drawn
        return !isPlayingVideo && !isMediaMode && !isPlayerPlaying && !canDrawOverlays
    }

    /**
     * True below API 31 (Android 12), where the service leaves the foreground directly instead of
     * through the delayed detach.
     */
    private fun needsForegroundWorkaround(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    private fun isFacadePlayWhenReady(): Boolean {
        val playerService = PlayerMediaBridge.instance.playerService
        return playerService != null && playerService.playerFacade.isPlayWhenReady()
    }

    private fun isFacadeLoading(): Boolean {
        val playerService = PlayerMediaBridge.instance.playerService
        return playerService != null && playerService.playerFacade.isLoading()
    }


    /** Notified when the notification is released. */
    interface StateListener {
        /**
         * Called by release on the caller's thread, while the listener list is locked.
         */
        fun onStateChanged()
    }
}
