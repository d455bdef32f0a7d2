/*
 * Listens to posted notifications and to a LetrasMediaController, and passes the song each one
 * reports to OtherPlayerNotificationManager. The bind, start and listener-connected callbacks call
 * init(); the unbind, disconnect and destroy callbacks call deinit(). init() checks the
 * notification-listener permission and then connects the controller, and a failure schedules one
 * delayed retry on the main looper. deinit() clears isInitialized, cancels pending retries and
 * destroys the controller. The controller reference is read and written only inside blocks
 * synchronized on letrasMediaControllerLock, and the ReentrantLock's own lock()/unlock() methods
 * are never called.
 */
package com.fennenex.player.letras.Services

import android.app.Notification
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import com.fennenex.player.letras.backend.LetrasMediaController
import com.fennenex.player.letras.backend.OtherPlayerNotificationManager
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.backend.utils.OtherPlayer
import com.fennenex.player.letras.frontend.notification.otherplayers.OtherPlayerLyricsNotification
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import unnamed.LyricsMedia
import unnamed.PermissionHelper
import unnamed.Stopwatch

class LetrasNotificationListener : NotificationListenerService() {

    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Null until the first successful construction in connectToLetrasMediaController, and reset to
     * null by disconnectFromLetrasMediaController.
     */
    private var letrasMediaController: LetrasMediaController? = null
    private val letrasMediaControllerLock = ReentrantLock()

    /**
     * Set by init() and cleared by deinit(); initWithDelay() reads it so that no retry is posted
     * after teardown has begun.
     */
    private val isInitialized = AtomicBoolean(false)

    private val letrasMediaControllerUpdateListener = MediaControllerUpdateListener()

    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind() called with: intent = [$intent]")
        Stopwatch.i(TAG, "onBind() called")
        // init() may run several times, from onBind, onStartCommand and onListenerConnected;
        // connectToLetrasMediaController reuses a live controller rather than creating a second
        // one.
        init()
        return super.onBind(intent)
    }

    override fun onCreate() {
        Log.d(TAG, "onCreate() called")
        Stopwatch.i(TAG, "onCreate() called")
        super.onCreate()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy() called")
        Stopwatch.i(TAG, "onDestroy() called")
        deinit()
        super.onDestroy()
    }

    override fun onListenerConnected() {
        Log.d(TAG, "onListenerConnected() called")
        Stopwatch.i(TAG, "onListenerConnected() called")
        init()
    }

    override fun onListenerDisconnected() {
        Log.d(TAG, "onListenerDisconnected() called")
        Stopwatch.i(TAG, "onListenerDisconnected() called")
        deinit()
    }

    /**
     * Only the two-argument overload reads notifications; the one-argument overload and
     * onNotificationRemoved have empty bodies.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        super.onNotificationPosted(sbn, rankingMap)
        if (sbn == null) return

        identifyGooglePlayingNowSong(sbn)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {

    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand() called with: intent = [$intent], flags = [$flags], startId = [$startId]")
        Stopwatch.i(TAG, "onStartCommand() called")
        init()
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        Log.d(TAG, "onUnbind() called with: intent = [$intent]")
        Stopwatch.i(TAG, "onUnbind() called")
        deinit()
        return super.onUnbind(intent)
    }

    /**
     * Handles three cases: a connected controller only re-sends the initialized broadcast; a
     * disconnected but not destroyed controller is reconnected; otherwise a new controller is
     * built, wired to the update listener and connected. The field is assigned only after
     * connect() returns, so if connect() throws, the new instance is never stored and the catch
     * block destroys whatever controller was stored before.
     */
    @Synchronized
    private fun connectToLetrasMediaController(canTryAgain: Boolean) {
        synchronized(letrasMediaControllerLock) {
            try {
                var mediaController = letrasMediaController
                if (mediaController != null && !mediaController.isDisconnected) {
                    Log.d(TAG, "on letrasMediaController initialized called")
                    sendInitializedServiceBroadcast()
                    return
                }
                if (mediaController != null && !mediaController.isDestroyed) {
                    mediaController.connect()
                    return
                }
                mediaController = LetrasMediaController(this)
                mediaController.callback = letrasMediaControllerUpdateListener
                mediaController.connectionListener = object : LetrasMediaController.ConnectionListener {

                    override fun onConnected() {
                        Log.d(TAG, "on letrasMediaController initialized called")
                        sendInitializedServiceBroadcast()
                    }

                    override fun onConnectionFailed(exception: Exception) {
                        synchronized(letrasMediaControllerLock) {
                            // A SecurityException from the connection tears the controller down
                            // and, on the first attempt only, schedules the delayed retry.
                            if (exception is SecurityException) {
                                disconnectFromLetrasMediaController()
                                if (canTryAgain) {
                                    initWithDelay()
                                }
                            }
                        }
                    }
                }
                mediaController.connect()
                letrasMediaController = mediaController
            } catch (e: Exception) {
                e.printStackTrace()
                synchronized(letrasMediaControllerLock) {
                    disconnectFromLetrasMediaController()
                    if (canTryAgain) {
                        initWithDelay()
                    }
                }
            }

        }
    }

    /**
     * isInitialized is cleared before the retry queue is emptied, so an initWithDelay racing with
     * this call finds the flag false and posts nothing.
     */
    private fun deinit() {
        isInitialized.set(false)
        synchronized(letrasMediaControllerLock) {
            // A null token removes every pending callback on the main-looper handler, which here
            // means any queued init(false) retry.
            uiHandler.removeCallbacksAndMessages(null)
            disconnectFromLetrasMediaController()
        }
    }

    private fun disconnectFromLetrasMediaController() {
        synchronized(letrasMediaControllerLock) {
            val mediaController = letrasMediaController
            mediaController?.destroy()

            letrasMediaController = null
        }
    }

    /**
     * Acts only on notifications from the two NOW_PLAYING player kinds. The notification title is
     * the song, the artist is posted as an empty string, and a missing title is posted as null.
     */
    private fun identifyGooglePlayingNowSong(sbn: StatusBarNotification) {
        val packageName = sbn.packageName ?: return

        val otherPlayer = OtherPlayer.fromPackageName(packageName)

        if (otherPlayer != OtherPlayer.NOW_PLAYING && otherPlayer != OtherPlayer.NOW_PLAYING_ANDROID_12) {
            return
        }

        // The song name is read from the notification title
        val songTitle = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

        postSong(songTitle, "", packageName)
    }

    /**
     * The retry path calls this with canTryAgain = false, so a failed attempt schedules at most
     * one further attempt 10 seconds later, and that attempt schedules none.
     */
    private fun init(canTryAgain: Boolean = true) {
        Log.d(TAG, "init() called")
        Stopwatch.i(TAG, "init() called")
        isInitialized.set(true)
        val isNotificationListenerEnabled = PermissionHelper.isNotificationListenerEnabled(this)

        CrashlyticsHelper.log(Log.INFO, TAG, "init called with canTryAgain = $canTryAgain, hasMediaSessionPermission = $isNotificationListenerEnabled")

        synchronized(letrasMediaControllerLock) {
            if (PermissionHelper.isNotificationListenerEnabled(this)) {
                connectToLetrasMediaController(canTryAgain)
            } else {
                CrashlyticsHelper.recordException(SecurityException())
                if (canTryAgain)
                    initWithDelay()
            }
        }
    }

    private fun initWithDelay() {
        if (!isInitialized.get()) return

        uiHandler.postDelayed({ init(false) }, INIT_RETRY_TIME_MS)
    }

    /**
     * Nulls become the text "NULL" in the log line only. For example, (null, "", "pkg") logs
     * "Package: pkg | Artist:  | Song: NULL", while the raw nulls still go into OtherPlayerData,
     * with packageName passed in two positions.
     */
    private fun postSong(songTitle: String?, artist: String?, packageName: String?) {
        val packageText = "Package: " + (packageName ?: "NULL")
        val artistText = "Artist: " + (artist ?: "NULL")
        val songText = "Song: " + (songTitle ?: "NULL")
        val message = "$packageText | $artistText | $songText"
        Log.d(TAG, message)
        Stopwatch.i(TAG, message)
        val data = OtherPlayerNotificationManager.OtherPlayerData(null, artist, songTitle, null, packageName, packageName)
        OtherPlayerNotificationManager.obtain(applicationContext)
            .handleOtherPlayerSong(
                data,
                OtherPlayerLyricsNotification.OtherPlayerSource.NOTIFICATION
            )
    }

    /**
     * Sent whenever the controller reports onConnected, or when a connect attempt finds it already
     * connected.
     */
    private fun sendInitializedServiceBroadcast() {
        sendBroadcast(Intent(NOTIFICATION_LISTENER_INITIALIZED_ACTION))
    }

    /**
     * Inner class, so it can call postSong on the service; a null media posts all three fields as
     * null.
     */
    private inner class MediaControllerUpdateListener : LetrasMediaController.MediaCallback {

        override fun onMediaChanged(media: LyricsMedia?) {
            postSong(media?.name,
                    media?.artistName,
                    media?.playerPackageName)
        }

    }

    companion object {

        /**
         * Action of the broadcast sent by sendInitializedServiceBroadcast.
         */
        const val NOTIFICATION_LISTENER_INITIALIZED_ACTION = "notification_listener_initialized_action"

        /**
         * 10 * 1000 ms is a 10-second delay before the single retry.
         */
        private const val INIT_RETRY_TIME_MS = 10 * 1000L
        private val TAG = LetrasNotificationListener::class.java.simpleName
    }
}
