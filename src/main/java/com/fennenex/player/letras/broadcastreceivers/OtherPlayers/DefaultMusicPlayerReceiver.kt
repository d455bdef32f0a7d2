/*
 * Subscribes to the metadata-changed and play-state broadcasts of "com.musicplayer.music". It
 * reads them with the base class's default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class DefaultMusicPlayerReceiver : OtherPlayersBroadcastReceiver("DefaultMusicPlayer", "com.musicplayer.music") {
    override fun getActions(): List<String> =
        listOf(
            "com.musicplayer.music.metachanged",
            "com.musicplayer.music.playstatechanged"
        )
}
