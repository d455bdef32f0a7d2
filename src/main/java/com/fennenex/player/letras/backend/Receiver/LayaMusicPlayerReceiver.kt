/*
 * Hooks the base receiver to the two com.mjc.mediaplayer broadcasts, reporting them as
 * LayaMusicPlayer.
 */
package com.fennenex.player.letras.Backend.Receiver

class LayaMusicPlayerReceiver : OtherPlayersBroadcastReceiver("LayaMusicPlayer", "com.mjc.mediaplayer") {
    override fun getActions(): List<String> = listOf("com.mjc.mediaplayer.metachanged", "com.mjc.mediaplayer.playstatechanged")
}
