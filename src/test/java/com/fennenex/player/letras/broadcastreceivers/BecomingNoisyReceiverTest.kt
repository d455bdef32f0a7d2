/*
 * Starts two songs playing, sends ACTION_AUDIO_BECOMING_NOISY as an app-wide broadcast, and passes
 * once the facade stops playing; the receiver is the one the running player registered, so the
 * test builds none.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.Intent
import android.media.AudioManager
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Headphones unplugged while a song plays: the receiver the player registers pauses it. */
@RunWith(RobolectricTestRunner::class)
class BecomingNoisyReceiverTest {

    @Test
    fun unpluggingTheHeadphonesPausesPlayback() {
        val (facade, _) = PlayerTestSupport.playingTwoSongs()

        RuntimeEnvironment.getApplication().sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))

        // The pause can come after sendBroadcast returns, so the check polls while idling the main
        // looper.
        runUntil { !facade.isPlaying() }
    }
}
