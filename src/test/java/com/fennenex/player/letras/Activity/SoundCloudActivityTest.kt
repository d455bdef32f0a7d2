/*
 * Runs SoundCloudActivity against a local HTTP server whose base URL goes into the
 * soundcloud.api.url system property. It waits for the first track's title, then checks that
 * tapping play swaps in the pause icon.
 */
package com.fennenex.player.letras.Activity

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fennenex.player.letras.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.soundcloudapi.SoundCloudApiServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class SoundCloudActivityTest {
    private lateinit var server: SoundCloudApiServer
    private lateinit var baseUrl: String

    @Before
    fun startStandIn() {
        // Port 0 lets the server take any free port; start returns the resulting base URL.
        server = SoundCloudApiServer(0, Paths.get("stubs/soundcloud-api/data"))
        baseUrl = server.start()
        System.setProperty("soundcloud.api.url", baseUrl)
    }

    @After
    fun stopStandIn() {
        // Cleared before stopping, so no later test reads a URL to a dead server.
        System.clearProperty("soundcloud.api.url")
        server.stop()
    }

    @Test
    fun playsTheFirstPunkTrack() {
        val stream = "$baseUrl/tracks/101/stream?client_id=YOUR_SOUNDCLOUD_CLIENT_ID"
        // Robolectric's media player only prepares data sources registered with media info; this
        // one is 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), ShadowMediaPlayer.MediaInfo(1000, 0))

        val activity = Robolectric.buildActivity(SoundCloudActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_song_name)!!
        val deadline = System.currentTimeMillis() + 60_000
        // The request completes off the main thread, so each pass sleeps, then runs what was
        // posted to the main looper, for up to 60 s of wall time.
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Garage Noise", title.text.toString())
        val play = activity.findViewById<ImageView>(R.id.iv_play_btn)!!
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        assertEquals(R.drawable.pause_button_icon, shadowOf(play.drawable).createdFromResId)
    }
}
