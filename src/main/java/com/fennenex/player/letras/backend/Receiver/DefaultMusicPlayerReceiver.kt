/*
 * Subscribes the shared base receiver to the metadata-changed and play-state-changed broadcasts of
 * com.musicplayer.music.
 */
package com.fennenex.player.letras.Backend.Receiver

class DefaultMusicPlayerReceiver : OtherPlayersBroadcastReceiver("DefaultMusicPlayer", "com.musicplayer.music") {
    override fun getActions(): List<String> = listOf("com.musicplayer.music.metachanged", "com.musicplayer.music.playstatechanged")
}
