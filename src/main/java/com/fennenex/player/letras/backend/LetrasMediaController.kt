/*
 * Follows the media sessions of other apps through MediaSessionManager, picks one of them as the
 * active session, and reports its track as a LyricsMedia to a MediaCallback. connect() moves the
 * state to CONNECTING, starts one HandlerThread and, on it, reads the active sessions and
 * subscribes to list changes. List changes and events from each tracked controller all lead to
 * updateControllerList and refreshActiveController, which choose the controller on the background
 * thread and then call updateMetadata. Listener and callback notifications are posted to the main
 * looper. Once destroy() sets DESTROYED the state never changes again, and most methods check it
 * first and return without touching any session.
 */
package com.fennenex.player.letras.backend

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.fennenex.player.letras.Services.LetrasNotificationListener
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.roundToInt
import unnamed.LyricsMedia
import unnamed.MusicPlayerPackages
import unnamed.TrackValidator
import unnamed.extractAlbum
import unnamed.extractArtist
import unnamed.extractArtwork
import unnamed.extractArtworkUri
import unnamed.extractArtworkUrl
import unnamed.extractDuration
import unnamed.extractDurationMs
import unnamed.extractIsLooping
import unnamed.extractPosition
import unnamed.extractSubtitle
import unnamed.extractTitle
import unnamed.extractTitleKey

/**
 * The context is used to reach MediaSessionManager and to build the ComponentName of
 * LetrasNotificationListener. connectionListener may be set here or assigned later.
 */
class LetrasMediaController(
    private val context: Context,
    var connectionListener: ConnectionListener? = null
) {

    companion object {
        private val TAG = LetrasMediaController::class.java.simpleName
    }

    // ── State ────────────────────────────────────────────────────────────────
    enum class ControllerConnectionState {
        /**
         * DISCONNECTED is both the starting state and the state after a failed connect, so
         * connect() can be retried. DESTROYED is final because setState ignores every change after
         * it.
         */
        DISCONNECTED, CONNECTING, CONNECTED, DESTROYED
    }

    /**
     * Passed to onConnectionFailed when connect() is called after destroy(); it is never thrown.
     */
    class AlreadyDestroyedException : IllegalStateException(
        "Cannot connect to a LetrasMediaController that has already been destroyed"
    )

    // ── Interfaces ───────────────────────────────────────────────────────────
    interface ConnectionListener {
        /**
         * Posted to the main looper, and only after the session list was read and the change
         * listener registered.
         */
        fun onConnected()
        /**
         * Runs on the main looper; a SecurityException from getActiveSessions arrives here, as
         * does any other exception raised while connecting.
         */
        fun onConnectionFailed(exception: Exception)
    }

    interface MediaCallback {
        /**
         * Called on the main looper; null means there is no titled session or the validator
         * rejected the track.
         */
        fun onMediaChanged(media: LyricsMedia?)
    }

    // ── Properties ───────────────────────────────────────────────────────────
    var callback: MediaCallback? = null

    /**
     * The selected session. It is written in refreshActiveController under controllerLock and
     * cleared by destroy(); the transport methods act on it.
     */
    private var mediaController: MediaController? = null
    private var connectionState = ControllerConnectionState.DISCONNECTED
    /**
     * stateLock and the list below are used as monitors. refreshActiveController takes
     * controllerLock before controllers.
     */
    private val stateLock = ReentrantLock()
    private val controllerLock = ReentrantLock()
    /**
     * Holds only sessions that have a playback state and an app that is not excluded; each one has
     * controllerCallback registered.
     */
    private val controllers = ArrayList<MediaController>()
    private val bgLock = ReentrantLock()
    private val metadataLock = ReentrantLock()

    /**
     * Re-filters on every change to the system's active session list; registered in connect() and
     * removed in destroy().
     */
    private val sessionsListener = MediaSessionManager.OnActiveSessionsChangedListener { list ->
        if (connectionState == ControllerConnectionState.DESTROYED) return@OnActiveSessionsChangedListener
        updateControllerList(list)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shares the main looper with mainHandler but carries only the pending media update, so that
     * update can be cancelled on its own.
     */
    private val uiHandler   = Handler(Looper.getMainLooper())

    /**
     * bgHandler and bgThread are set and cleared together under bgLock; both are null when no
     * thread runs.
     */
    private var bgHandler: Handler? = null
    private var bgThread: HandlerThread? = null

    /**
     * The last media reported. It is reused while title, artist and package stay the same, so only
     * its duration, subtitle and photo are refreshed.
     */
    private var currentMedia: LyricsMedia? = null
    /**
     * The last runnable queued on uiHandler, kept so a newer update can remove it before it runs.
     */
    private var pendingUpdate: Runnable? = null
    private val sessionLazy  = lazy { TrackValidator() }
    private val validator    get() = sessionLazy.value
    /**
     * Sessions from these packages are never tracked.
     */
    private val excludedPackages: List<String> = MusicPlayerPackages.excludedPackages

    /**
     * elapsedRealtime of the last toggle that was carried out, used to ignore quick repeats.
     */
    private var lastPlayPauseTime: Long = 0L

    // ── Metadata of the active session ───────────────────────────────────────
    val title: String? get() = extractTitle(mediaController)
    /**
     * Each getter reads mediaController at the moment it is called, so two reads can come from
     * different sessions if the selection changes in between.
     */
    val artist: String? get() = extractArtist(mediaController, titleKey)
    val album: String? get() = extractAlbum(mediaController)
    val subtitle: String? get() = extractSubtitle(mediaController)
    val duration: Long get() = extractDuration(mediaController, 0L)!!
    val position: Long get() = extractPosition(mediaController, 0L)
    val durationMs: Long? get() = extractDurationMs(mediaController)
    val artworkUri: String? get() = extractArtworkUri(mediaController)
    val artworkUrl: String? get() = extractArtworkUrl(mediaController)
    val artwork: Bitmap? get() = extractArtwork(mediaController)
    val isLooping: Boolean get() = extractIsLooping(mediaController, false)!!
    val titleKey: String? get() = extractTitleKey(mediaController)

    val isDisconnected: Boolean get() = connectionState == ControllerConnectionState.DISCONNECTED
    val isDestroyed: Boolean get() = connectionState == ControllerConnectionState.DESTROYED

    // ── Connect ──────────────────────────────────────────────────────────────
    @Synchronized
    fun connect() {
        // Connecting after destroy() reports AlreadyDestroyedException to the listener instead of
        // throwing.
        if (connectionState == ControllerConnectionState.DESTROYED) {
            mainHandler.post { connectionListener?.onConnectionFailed(AlreadyDestroyedException()) }
            return
        }

        // The state is checked again under stateLock, so two callers cannot both move to
        // CONNECTING; a second call while connecting or connected just returns.
        synchronized(stateLock) {
           if (connectionState == ControllerConnectionState.DESTROYED) {
                Log.w(TAG, "A ${LetrasMediaController::class.java.simpleName} that was disconnected can't be connected again")
                mainHandler.post { connectionListener?.onConnectionFailed(AlreadyDestroyedException()) }
                return
            }
            if (connectionState == ControllerConnectionState.CONNECTED) return
            if (connectionState == ControllerConnectionState.CONNECTING) {
                Log.i(TAG, "Already connecting")
                return
            }
            setState(ControllerConnectionState.CONNECTING)
        }

        // The thread has to exist before runOnBackground, which drops the task while bgHandler is
        // null.
        startBackgroundThread()

        runOnBackground {
            if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
            try {
                synchronized(stateLock) {
                    if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
                    // destroy() or a failure may have changed the state between posting this task
                    // and running it.
                    if (connectionState != ControllerConnectionState.CONNECTING) return@runOnBackground
                    val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                    val componentName = ComponentName(context, LetrasNotificationListener::class.java)
                    // The current list is read before the listener is added, so the controllers
                    // are filled even if no change ever arrives.
                    updateControllerList(manager.getActiveSessions(componentName))
                    manager.addOnActiveSessionsChangedListener(sessionsListener, componentName)
                    setState(ControllerConnectionState.CONNECTED)
                }
                mainHandler.post {
                    if (connectionState != ControllerConnectionState.DESTROYED)
                        connectionListener?.onConnected()
                }
            } catch (e: Exception) {
                // On failure the thread is stopped, the listener is told on the main looper and
                // the state goes back to DISCONNECTED so a later connect() can start again.
                CrashlyticsHelper.recordException(e)
                if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
                synchronized(stateLock) {
                    if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
                    stopBackgroundThread()
                    mainHandler.post {
                        if (connectionState != ControllerConnectionState.DESTROYED)
                            connectionListener?.onConnectionFailed(e)
                    }
                    setState(ControllerConnectionState.DISCONNECTED)
                }
            }
        }
    }

    /**
     * After DESTROYED any call, even one setting DESTROYED again, only logs.
     */
    private fun setState(value: ControllerConnectionState) {
        synchronized(stateLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) {
                Log.i(TAG, "The connection state can't be changed after its destruction")
                return
            }
            connectionState = value
        }
    }

    // ── Background thread ────────────────────────────────────────────────────
    fun startBackgroundThread() {
        // Calling this twice keeps the first thread and only logs; no thread is started after
        // destroy().
        synchronized(bgLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return
            if (bgHandler == null && bgThread == null) {
                bgThread = HandlerThread("letras_media_controller_ht").also {
                    it.start()
                    bgHandler = Handler(it.looper)
                }
            } else {
                Log.i(TAG, "bgHandler has already been started")
            }
        }
    }

    // ── Destroy ──────────────────────────────────────────────────────────────
    fun destroy() {
        if (connectionState == ControllerConnectionState.DESTROYED) {
            Log.i(TAG, "This object is already disconnected or is being disconnected")
            return
        }
        // The state is set first so queued background tasks and posted runnables see DESTROYED and
        // stop.
        setState(ControllerConnectionState.DESTROYED)
        // Drops listener and media notifications that were posted but have not run yet.
        mainHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        stopBackgroundThread()
        val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        manager.removeOnActiveSessionsChangedListener(sessionsListener)
        // A null list unregisters controllerCallback from each tracked controller and empties the
        // list; the DESTROYED check makes it return before any selection.
        updateControllerList(null)
        connectionListener = null
        mediaController = null
        callback = null
    }

    /**
     * Pending tasks are removed before quitSafely; afterwards bgHandler is null, so
     * runOnBackground posts nothing.
     */
    private fun stopBackgroundThread() {
        synchronized(bgLock) {
            val h = bgHandler
            if (bgThread != null && h != null) {
                h.removeCallbacksAndMessages(null)
                bgHandler = null
                bgThread?.quitSafely()
                bgThread = null
            } else {
                Log.i(TAG, "bgHandler has already been destroyed")
            }
        }
    }

    // ── refreshSessions ──────────────────────────────────────────────────────
    fun refreshSessions() {
        if (connectionState == ControllerConnectionState.DESTROYED) return
        fetchActiveSessions()
    }

    /**
     * With no running thread the task is dropped without notice.
     */
    private fun runOnBackground(task: () -> Unit) {
        if (connectionState == ControllerConnectionState.DESTROYED) return
        synchronized(bgLock) {
            bgHandler?.post { task() }
        }
    }

    // ── fetchActiveSessions ──────────────────────────────────────────────────
    fun fetchActiveSessions() {
        // Re-reads the session list on the background thread. A SecurityException is only recorded
        // and leaves the current controllers in place.
        if (connectionState == ControllerConnectionState.DESTROYED) return
        runOnBackground {
            if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
            // updateControllerList takes the same monitor again, which is allowed because JVM
            // monitors are reentrant.
            synchronized(controllers) {
                if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
                val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                try {
                    updateControllerList(
                        manager.getActiveSessions(
                            ComponentName(context, LetrasNotificationListener::class.java)
                        )
                    )
                } catch (e: SecurityException) {
                    CrashlyticsHelper.recordException(e)
                }
            }
        }
    }

    // ── updateControllerList ─────────────────────────────────────────────────
    private fun updateControllerList(list: List<MediaController>?) {
        synchronized(controllers) {
            // Old registrations are removed first, so every new list starts with no callbacks
            // registered.
            controllers.forEach { it.unregisterCallback(controllerCallback) }
            controllers.clear()
            if (connectionState == ControllerConnectionState.DESTROYED) return
            val filtered = ArrayList<MediaController>()
            list?.forEach { c ->
                if (connectionState == ControllerConnectionState.DESTROYED) return
                val state = c.playbackState
                val pkg = c.packageName
                // A session with no playback state, or one from an excluded package, is neither
                // kept nor given the callback.
                if (state != null && pkg !in excludedPackages) {
                    filtered.add(c)
                    c.registerCallback(controllerCallback)
                }
            }
            controllers.addAll(filtered)
        }
        // Runs outside the controllers monitor; the choice itself is made later on the background
        // thread.
        refreshActiveController()
    }

    // ── PlayPause ────────────────────────────────────────────────────────────
    fun togglePlayPause(): Boolean {
        // Returns false when destroyed or within 500 ms of the last accepted toggle: calls at
        // 1000, 1300 and 1600 ms run, return false, then run (1600 − 1000 = 600). It returns true
        // even when no controller is selected.
        if (connectionState == ControllerConnectionState.DESTROYED) return false
        synchronized(controllerLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return false
            val now = SystemClock.elapsedRealtime()
            if (now - lastPlayPauseTime < 500) return false
            lastPlayPauseTime = now
            // Any state other than STATE_PLAYING, including a missing one, leads to play().
            val playing = mediaController?.playbackState?.state == PlaybackState.STATE_PLAYING
            if (playing) {
                mediaController?.transportControls?.pause()
            } else {
                mediaController?.transportControls?.play()
            }
            return true
        }
    }

    fun seekTo(pos: Long) {
        synchronized(controllerLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return
            mediaController?.transportControls?.seekTo(pos)
        }
    }

    /**
     * The fraction is scaled to the session's range and rounded: 0.5 with maxVolume 15 gives 7.5,
     * which becomes 8. Flags 0 asks for no extra AudioManager behavior.
     */
    fun setVolume(fraction: Double) {
        synchronized(controllerLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return
            val controller = mediaController ?: return
            // A session that reports no playback info has no volume to set.
            val maxVolume = controller.playbackInfo?.maxVolume ?: return
            controller.setVolumeTo((fraction * maxVolume).roundToInt(), 0)
        }
    }

    /**
     * Like the other transport methods, this does nothing when no controller is selected.
     */
    fun skipToNext() {
        synchronized(controllerLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return
            mediaController?.transportControls?.skipToNext()
        }
    }

    fun skipToPrevious() {
        synchronized(controllerLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return
            mediaController?.transportControls?.skipToPrevious()
        }
    }

    // ── Private helpers ──────────────────────────────────────────────────────
    private fun refreshActiveController() {
        // Picks the first controller in list order that is playing. If none plays, it keeps the
        // app that was selected before; if that app is gone too, mediaController becomes null.
        if (connectionState == ControllerConnectionState.DESTROYED) return
        runOnBackground {
            if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
            synchronized(controllerLock) {
                if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
                synchronized(controllers) {
                    if (connectionState == ControllerConnectionState.DESTROYED) return@runOnBackground
                    var active = controllers.firstOrNull {
                        val state = it.playbackState
                        state != null && state.state == PlaybackState.STATE_PLAYING
                    }
                    if (active == null) {
                        // Fall back to the session of the app that was active before
                        active = controllers.firstOrNull {
                            // Package names are compared, so the match still works when the list
                            // holds different MediaController objects for the same app.
                            mediaController != null && it.packageName == mediaController?.packageName
                        }
                    }
                    mediaController = active
                }
            }
            // Called after the locks are released, so the metadata is read only once the choice is
            // made.
            updateMetadata()
        }
    }

    private fun updateMetadata() {
        synchronized(metadataLock) {
            if (connectionState == ControllerConnectionState.DESTROYED) return
            // Each value is read once into a local, so the checks and the built media use the same
            // values.
            val title    = title
            val artist   = artist
            val album    = album
            val uri      = artworkUri
            val url      = artworkUrl
            val bitmap   = artwork
            val pkg      = mediaController?.packageName

            // Forgetting currentMedia makes the next valid title build a new LyricsMedia.
            if (title == null) {
                mainHandler.post {
                    if (connectionState != ControllerConnectionState.DESTROYED)
                        callback?.onMediaChanged(null)
                }
                currentMedia = null
            } else if (!validator.isValid(title, artist, album, pkg)) {
                mainHandler.post {
                    if (connectionState != ControllerConnectionState.DESTROYED)
                        callback?.onMediaChanged(null)
                }
                currentMedia = null
            } else {
                val existing = currentMedia
                if (existing == null || existing.name != title
                    || existing.artistName != artist
                    || existing.playerPackageName != pkg) {
                    currentMedia = LyricsMedia(title, artist, pkg)
                }
                currentMedia?.apply {
                    // A missing duration becomes 0.
                    duration = durationMs ?: 0L
                    setTitle(subtitle)
                    // The artwork URI wins over the URL, and the bitmap is used only when both are
                    // missing.
                    when {
                        uri != null  -> setPhoto(Photo(uri, null))
                        url != null  -> setPhoto(Photo(url, null))
                        else         -> setPhoto(Photo().also { it.bitmap = bitmap })
                    }
                }
                if (connectionState != ControllerConnectionState.DESTROYED) {
                    val runnable = Runnable {
                        // The callback still reads currentMedia when it runs, so it gets the
                        // newest value.
                        mainHandler.post {
                            if (connectionState != ControllerConnectionState.DESTROYED)
                                callback?.onMediaChanged(currentMedia)
                        }
                    }
                    // Removing the previous runnable makes a burst of updates queued before the
                    // main looper runs collapse into one notification.
                    pendingUpdate?.let { uiHandler.removeCallbacks(it) }
                    uiHandler.post(runnable)
                    pendingUpdate = runnable
                }
            }
        }
    }

    // ── MediaController.Callback ─────────────────────────────────────────────
    private val controllerCallback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?)  = refreshActiveController()
        override fun onMetadataChanged(metadata: MediaMetadata?)    = refreshActiveController()
        override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) = refreshActiveController()
        override fun onExtrasChanged(extras: Bundle?)               = refreshActiveController()
        override fun onSessionEvent(event: String, extras: Bundle?) = refreshActiveController()
        override fun onQueueTitleChanged(title: CharSequence?)      = refreshActiveController()
        // A destroyed session stays in the list until the next list update; this only re-runs the
        // selection.
        override fun onSessionDestroyed()                           = refreshActiveController()
        override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) = refreshActiveController()
    }
}
