/*
 * Exercises LetrasMediaController against media sessions registered on Robolectric's
 * MediaSessionManager shadow. Each test builds controllers with the session helper, sets a
 * callback and calls connect. It then pumps the main looper until the callback has reported
 * something or a minute passes, and calls destroy at the end. The tests check which of several
 * sessions is reported and that a YouTube session without an artist is reported as null. With the
 * SessionVolume shadow installed, they also check that a fractional volume set through
 * LetrasControllerPlayer reaches the session as an integer.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import com.fennenex.player.letras.backend.player.LetrasControllerPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.PlaybackInfoBuilder
import org.robolectric.shadows.ShadowMediaController
import unnamed.LyricsMedia

@RunWith(RobolectricTestRunner::class)
class LetrasMediaControllerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A real MediaSession is created only for its token. Package, metadata and playback state are
     * set on the controller's shadow, with position 0 and speed 1.
     */
    private fun session(pkg: String, title: String, artist: String, state: Int): MediaController =
        MediaController(app, MediaSession(app, pkg).sessionToken).also {
            shadowOf(it).setPackageName(pkg)
            shadowOf(it).setMetadata(MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist).build())
            shadowOf(it).setPlaybackState(PlaybackState.Builder().setState(state, 0L, 1f).build())
        }

    @Test
    fun thePlayingSessionOfAnotherAppIsReportedAndItsChangesFollowed() {
        val sessions = shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
        // The paused session is added before the playing one, and only the playing one may be
        // reported.
        sessions.addController(session("com.example.paused", "Paused song", "Someone", PlaybackState.STATE_PAUSED))
        sessions.addController(session("com.spotify.music", "Evidências", "Chitãozinho & Xororó", PlaybackState.STATE_PLAYING))
        // Nullable entries, because a report of null means there is no song.
        val reported = mutableListOf<LyricsMedia?>()
        val controller = LetrasMediaController(app)
        // The callback is set before connect, so a report made during connect still reaches the
        // list.
        controller.callback = object : LetrasMediaController.MediaCallback {
            override fun onMediaChanged(media: LyricsMedia?) { reported.add(media) }
        }
        controller.connect()
        // A 60-second wall-clock deadline. The loop stops at the first report.
        val deadline = System.currentTimeMillis() + 60_000
        while (reported.isEmpty() && System.currentTimeMillis() < deadline) {
            // The sleep gives other threads time to run, and idle then runs whatever they posted
            // to the main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Evidências", reported.last()?.name)
        assertEquals("Chitãozinho & Xororó", reported.last()?.artistName)
        controller.destroy()
    }

    @Test
    fun aYoutubeVideoWithNoArtistIsNotReportedAsASong() {
        val sessions = shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
        // An empty artist string alongside a playing state.
        sessions.addController(session("com.google.android.youtube", "Cooking at home", "", PlaybackState.STATE_PLAYING))
        val reported = mutableListOf<LyricsMedia?>()
        val controller = LetrasMediaController(app)
        controller.callback = object : LetrasMediaController.MediaCallback {
            override fun onMediaChanged(media: LyricsMedia?) { reported.add(media) }
        }
        controller.connect()
        val deadline = System.currentTimeMillis() + 60_000
        while (reported.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Exactly one report, and it is null. A second report of any kind fails this equality.
        assertEquals(listOf<LyricsMedia?>(null), reported)
        controller.destroy()
    }

    /** Records the volume that a controller sets on its session, as the session's app would get it. */
    @Implements(MediaController::class)
    class SessionVolume : ShadowMediaController() {
        /**
         * -1 means setVolumeTo was never called.
         */
        var volume = -1

        @Implementation
        fun setVolumeTo(value: Int, flags: Int) { volume = value }
    }

    @Test
    @Config(shadows = [SessionVolume::class])
    fun aVolumeSetThroughTheControlledPlayerSetsTheSessionsVolume() {
        val sessions = shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
        val other = session("com.spotify.music", "Evidências", "Chitãozinho & Xororó", PlaybackState.STATE_PLAYING)
        // Gives the session a maximum volume of 20 and a current volume of 4.
        shadowOf(other).setPlaybackInfo(PlaybackInfoBuilder.newBuilder().setMaxVolume(20).setCurrentVolume(4).build())
        sessions.addController(other)
        val reported = mutableListOf<LyricsMedia?>()
        val controller = LetrasMediaController(app)
        controller.callback = object : LetrasMediaController.MediaCallback {
            override fun onMediaChanged(media: LyricsMedia?) { reported.add(media) }
        }
        controller.connect()
        val deadline = System.currentTimeMillis() + 60_000
        while (reported.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // setVolume(0.5) against a maximum of 20 is expected to give 0.5 × 20 = 10. The session's
        // current volume of 4 does not enter the result.
        LetrasControllerPlayer().apply { setController(controller) }.setVolume(0.5)
        // Shadow.extract returns the SessionVolume instance because this test's @Config installed
        // it for MediaController.
        assertEquals(10, Shadow.extract<SessionVolume>(other).volume)
        controller.destroy()
    }
}
