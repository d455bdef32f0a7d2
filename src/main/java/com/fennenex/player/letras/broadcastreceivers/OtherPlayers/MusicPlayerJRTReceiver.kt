/*
 * Subscribes to the metadata and play-state broadcasts of "com.jrtstudio.music". Artist, track and
 * command are read under the default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class MusicPlayerJRTReceiver : OtherPlayersBroadcastReceiver("JRTMusicPlayer", "com.jrtstudio.music") {
    override fun getActions(): List<String>  =
        listOf(
            "com.jrtstudio.music.metachanged",
            "com.jrtstudio.music.playstatechanged"
        )
}
