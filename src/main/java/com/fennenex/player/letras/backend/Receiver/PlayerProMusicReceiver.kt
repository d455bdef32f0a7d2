/*
 * Subscribes the base receiver to three com.tbig.playerpro broadcasts, including playback
 * completion, reported as PlayerPro.
 */
package com.fennenex.player.letras.Backend.Receiver

class PlayerProMusicReceiver: OtherPlayersBroadcastReceiver("PlayerPro", "com.tbig.playerpro") {
    override fun getActions(): List<String> = listOf("com.tbig.playerpro.metachanged", "com.tbig.playerpro.playstatechanged", "com.tbig.playerpro.playbackcomplete")
}
