/*
 * Subscribes the base receiver to three com.nullsoft.winamp broadcasts, including playback
 * completion, reported as Winamp.
 */
package com.fennenex.player.letras.Backend.Receiver

// Winamp music player
class WinampMusicReceiver : OtherPlayersBroadcastReceiver("Winamp", "com.nullsoft.winamp") {
    override fun getActions(): List<String> = listOf("com.nullsoft.winamp.metachanged", "com.nullsoft.winamp.playstatechanged", "com.nullsoft.winamp.playbackcomplete")
}
