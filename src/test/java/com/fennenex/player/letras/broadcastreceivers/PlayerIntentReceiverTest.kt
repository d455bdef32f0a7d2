/*
 * Starts two songs playing, hands a media-button intent carrying a KEYCODE_MEDIA_PAUSE key-down
 * event to a new PlayerIntentReceiver's onReceive, and waits until the facade stops playing.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.Intent
import android.view.KeyEvent
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerIntentReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun headsetPauseKeyPausesPlayback() {
        val (facade, _) = PlayerTestSupport.playingTwoSongs()
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))

        // onReceive is called directly rather than through a broadcast, so no registration or
        // intent filter is involved.
        PlayerIntentReceiver().onReceive(app, intent)

        runUntil { !facade.isPlaying() }
    }
}
