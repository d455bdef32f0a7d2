/*
 * Subscribes the base receiver to the two com.jrtstudio.music broadcasts, reported as
 * JRTMusicPlayer.
 */
package com.fennenex.player.letras.Backend.Receiver

class MusicPlayerJRTReceiver : OtherPlayersBroadcastReceiver("JRTMusicPlayer", "com.jrtstudio.music") {
    override fun getActions(): List<String> = listOf("com.jrtstudio.music.metachanged", "com.jrtstudio.music.playstatechanged")
}
