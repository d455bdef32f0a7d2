/*
 * Listens for the single lyrify metadata-changed action, reading the default artist, track and
 * command keys.
 */
package com.fennenex.player.letras.Backend.Receiver

// Musix Match

class MusixMatchMusicReceiver : OtherPlayersBroadcastReceiver("MusixMatch", "com.musixmatch.android.lyrify") {
    override fun getActions(): List<String> = listOf("com.musixmatch.android.lyrify.metachanged")
}
