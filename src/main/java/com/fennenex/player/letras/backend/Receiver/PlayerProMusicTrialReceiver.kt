/*
 * Subscribes the base receiver to the trial edition's three broadcasts, including playback
 * completion, kept apart from PlayerPro by package and service name.
 */
package com.fennenex.player.letras.Backend.Receiver

class PlayerProMusicTrialReceiver : OtherPlayersBroadcastReceiver("PlayerProMusicTrial", "com.tbig.playerprotrial") {
    override fun getActions(): List<String> = listOf("com.tbig.playerprotrial.metachanged", "com.tbig.playerprotrial.playstatechanged", "com.tbig.playerprotrial.playbackcomplete")
}
