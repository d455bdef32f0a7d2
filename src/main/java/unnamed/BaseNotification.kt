package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode

/**
 * A notification the app keeps up to date under one id: the last one built is posted, kept for
 * the service's foreground start and cancelled on close.
 */
abstract class BaseNotification(notification: Notification, context: Context) {
    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)
    private var currentNotification: Notification = notification
    private var currentSong: BaseSong? = null

    var listener: NotificationListener? = null

    /** Shows [song]; subclasses build and post its notification. */
    open fun showSongNotification(
        context: Context,
        song: BaseSong,
        isPlaying: Boolean,
        isLoading: Boolean,
        playWhenReady: Boolean,
        isPlayingVideo: Boolean,
        playerMode: PlayerMode
    ) {
        currentSong = song
    }

    fun getCurrentSong(): BaseSong? = currentSong

    fun buildNotification(): Notification = currentNotification

    fun postNotification(notification: Notification) {
        currentNotification = notification
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun cancel() {
        currentSong = null
        notificationManager.cancel(NOTIFICATION_ID)
    }

    companion object {
        const val NOTIFICATION_ID = 1000
    }
}
