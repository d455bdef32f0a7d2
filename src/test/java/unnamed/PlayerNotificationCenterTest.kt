/*
 * Plays one song and checks the media notification. It waits until the player is in media-player
 * mode, presses play, and waits until the notification with BaseNotification.NOTIFICATION_ID
 * appears. Then it checks the notification's title and text, sends the close broadcast to the
 * receiver, and waits until the notification is gone.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.broadcastreceivers.PlayerNotificationBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerNotificationCenterTest {

    @Test
    fun playingSongIsNotifiedAndCloseRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val facade = PlayerTestSupport.startPlayer()
        facade.playPlaylistNext(Playlist(listOf(flacSong("Yellow", "Coldplay"))), false)
        // Play is pressed only once the player has reached media-player mode.
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }
        facade.handlePlayClickAction()

        // The notification is posted asynchronously, so its presence is polled.
        runUntil { notifications.getNotification(BaseNotification.NOTIFICATION_ID) != null }
        val shown = shadowOf(notifications.getNotification(BaseNotification.NOTIFICATION_ID))
        // Song name as the title, artist as the text.
        assertEquals("Yellow", shown.contentTitle.toString())
        assertEquals("Coldplay", shown.contentText.toString())

        // Calls the receiver directly with the close action, without going through the system's
        // broadcast delivery.
        PlayerNotificationBroadcastReceiver().onReceive(app, Intent("com.fennenex.player.letras.notification_close"))
        runUntil { notifications.getNotification(BaseNotification.NOTIFICATION_ID) == null }
    }
}
