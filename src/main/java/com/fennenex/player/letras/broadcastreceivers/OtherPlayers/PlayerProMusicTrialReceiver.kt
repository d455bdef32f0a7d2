/*
 * Mirrors the PlayerPro receiver for "com.tbig.playerprotrial". Each record gets its own service
 * name, so the notification manager receives the two apart.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class PlayerProMusicTrialReceiver : OtherPlayersBroadcastReceiver("PlayerProMusicTrial", "com.tbig.playerprotrial") {
    override fun getActions(): List<String>  =
        listOf(
            "com.tbig.playerprotrial.metachanged",
            "com.tbig.playerprotrial.playstatechanged",
            "com.tbig.playerprotrial.playbackcomplete"
        )
}
