/*
 * Reacts only to the mp3player.white metadata-changed broadcast, reading the default artist, track
 * and command keys.
 */
package com.fennenex.player.letras.Backend.Receiver

// MP3 Player app

class MP3PlayerMusicReceiver : OtherPlayersBroadcastReceiver(
        "MP3 Player", "com.music.player.mp3player.white") {
    override fun getActions(): List<String> = listOf("com.music.player.mp3player.white.metachanged")
}
