package com.fennenex.player.letras.customviews.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The full player under the lyrics: play/pause, repeat and next reach the playing queue. */
@RunWith(RobolectricTestRunner::class)
class FullPlayerFragmentTest {

    @Test
    fun theLyricsScreensPlayerPausesRepeatsAndSkips() {
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        val player = Robolectric.buildActivity(LyricsActivity::class.java).setup().get().findViewById<View>(R.id.player_container)

        player.findViewById<View>(R.id.play_pause_button).performClick()
        runUntil { !facade.isPlaying() }
        player.findViewById<View>(R.id.repeat_button).performClick()
        runUntil { runBlocking { facade.getRepeatMode() } == PlayerFacade.RepeatMode.REPEAT_ALL }

        val forward = player.findViewById<View>(R.id.forward_button)
        val now = SystemClock.uptimeMillis()
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        runUntil { facade.currentSong() == songs[1] }
    }
}
