/*
 * Subscribes to the metadata and play-state broadcasts of "com.mjc.mediaplayer". Artist, track and
 * command are read under the default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class LayaMusicPlayerReceiver : OtherPlayersBroadcastReceiver("LayaMusicPlayer", "com.mjc.mediaplayer") {
    override fun getActions(): List<String> =
        listOf(
            "com.mjc.mediaplayer.metachanged",
            "com.mjc.mediaplayer.playstatechanged"
        )
}
