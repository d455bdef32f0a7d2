/*
 * Keeps one instance of each receiver of other music players' broadcasts and registers all of them
 * in code against a given context. The list is built when the controller is created, so calling
 * register again on the same controller hands the same receiver objects to register again. What a
 * repeated registration does depends on each receiver's own register.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.DefaultMusicPlayerReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.HeroMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.JetAudioReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.LayaMusicPlayerReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.LgOptimus4xReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.MP3PlayerMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.MusicPlayerJRTReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.MusixMatchMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.MyTouch4GMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.PlayerProMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.PlayerProMusicTrialReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.PulsarMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.SEMCMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.SpotifyIntegrationMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.SpotifyMusicReceiver
import com.fennenex.player.letras.BroadcastReceivers.OtherPlayers.WinampMusicReceiver

/**
 * Registers, in the notifications process, the receivers of other players' metadata broadcasts,
 * which the manifest cannot declare for implicit broadcasts.
 */
class ExplicitBroadcastReceiverController {
    /**
     * Sixteen receivers, each created with the controller and reused by every register call. A
     * player to listen to needs its receiver added here.
     */
    private val receivers = listOf(
        DefaultMusicPlayerReceiver(), HeroMusicReceiver(), JetAudioReceiver(), LayaMusicPlayerReceiver(),
        LgOptimus4xReceiver(), MP3PlayerMusicReceiver(), MusicPlayerJRTReceiver(), MusixMatchMusicReceiver(),
        MyTouch4GMusicReceiver(), PlayerProMusicReceiver(), PlayerProMusicTrialReceiver(), PulsarMusicReceiver(),
        SEMCMusicReceiver(), SpotifyIntegrationMusicReceiver(), SpotifyMusicReceiver(), WinampMusicReceiver()
    )

    /**
     * Logs the context's package name, then registers the receivers in list order.
     */
    fun register(context: Context) {
        Log.d("ExplicitBroadcastReceiverController", "register in ${context.packageName}")
        // No exception is caught, so a receiver whose register throws stops the loop and leaves
        // the receivers after it unregistered.
        receivers.forEach { it.register(context) }
    }
}
