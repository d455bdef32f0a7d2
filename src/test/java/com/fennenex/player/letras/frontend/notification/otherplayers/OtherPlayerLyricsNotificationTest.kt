/*
 * Drives the other-player lyrics notification end to end. The test posts the notification for a
 * song, takes the intent a tap would send, and opens LyricsActivity with it against the lyrics
 * server. It then posts a second song and checks that the open screen follows it and that the
 * screen's footer warning shows and can be closed. The server starts lazily once and is shared by
 * the class. pointAppAt is called before anything is posted or opened.
 */
package com.fennenex.player.letras.frontend.notification.otherplayers

import android.app.NotificationManager
import android.content.Context
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LyricsMedia

/**
 * Tapping the "see the lyrics" notification of another app's song opens that song's lyrics, which follow that player's next song,
 * under a footer that says so until its close is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class OtherPlayerLyricsNotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // Left running: the song searcher reads its base URL once, when it loads.
        private val server by lazy { LyricsTestSupport.startServer() }
    }

    @Test
    fun tappingTheNotificationOpensTheSongsLyricsWhichFollowThatPlayersNextSong() {
        PlayerTestSupport.startPlayer()
        LyricsTestSupport.pointAppAt(server)
        // Slugs are set on the first song only. The second song carries just title, artist and
        // package, and its lyrics are still expected to appear.
        val song = LyricsMedia("Silver Morning", "The Harbour Lights", "com.spotify.music").apply {
            artistSlug = "the-harbour-lights"
            songSlug = "silver-morning"
        }

        OtherPlayerLyricsNotification.updateNotification(app, song, true, OtherPlayerLyricsNotification.OtherPlayerSource.NOTIFICATION)
        // 9102 is the id the notification is read under; the shadow returns whatever was last
        // posted with it.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(9102)
        // savedIntent is the Intent wrapped in the content PendingIntent, that is, what a tap
        // would launch, so the activity can be built from it without a real tap.
        val tap = shadowOf(notification.contentIntent).savedIntent

        assertEquals(LyricsActivity::class.java.name, tap.component?.className)
        val activity = Robolectric.buildActivity(LyricsActivity::class.java, tap).setup().visible().get()
        LyricsTestSupport.runUntil { LyricsTestSupport.screenTexts(activity).any { it.contains("Gulls are calling from the pier") } }

        val next = LyricsMedia("Paper Lanterns", "The Harbour Lights", "com.spotify.music")
        // Only the notification is updated. Nothing is done to the open activity, so any change on
        // screen must come from this call.
        OtherPlayerLyricsNotification.updateNotification(app, next, true, OtherPlayerLyricsNotification.OtherPlayerSource.NOTIFICATION)

        LyricsTestSupport.runUntil { LyricsTestSupport.screenTexts(activity).any { it.contains("Paper lanterns in the alley") } }
        val warning = "These lyrics follow the song playing in another app."
        assertTrue(warning in LyricsTestSupport.texts(activity.getLyricsFloatingFooterView()))
        CatalogueTestSupport.tap(activity.getLyricsFloatingFooterView(), "Close")
        // After Close, the warning must be gone from the whole screen, not just from the footer.
        LyricsTestSupport.runUntil { warning !in LyricsTestSupport.screenTexts(activity) }
    }
}
