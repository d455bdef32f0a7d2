package com.fennenex.player.letras.backend

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LyricsMedia

@RunWith(RobolectricTestRunner::class)
class LetrasMediaControllerTest {
    private val app get() = RuntimeEnvironment.getApplication()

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
        sessions.addController(session("com.example.paused", "Paused song", "Someone", PlaybackState.STATE_PAUSED))
        sessions.addController(session("com.spotify.music", "Evidências", "Chitãozinho & Xororó", PlaybackState.STATE_PLAYING))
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

        assertEquals("Evidências", reported.last()?.name)
        assertEquals("Chitãozinho & Xororó", reported.last()?.artistName)
        controller.destroy()
    }

    @Test
    fun aYoutubeVideoWithNoArtistIsNotReportedAsASong() {
        val sessions = shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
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

        assertEquals(listOf<LyricsMedia?>(null), reported)
        controller.destroy()
    }
}
