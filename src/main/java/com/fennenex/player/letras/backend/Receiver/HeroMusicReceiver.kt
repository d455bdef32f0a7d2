/*
 * Hooks the base receiver to three com.htc.music broadcasts, including playback completion,
 * reported as HeroMusic.
 */
package com.fennenex.player.letras.Backend.Receiver

class HeroMusicReceiver : OtherPlayersBroadcastReceiver("HeroMusic", "com.htc.music") {
    override fun getActions(): List<String> = listOf("com.htc.music.metachanged", "com.htc.music.playstatechanged",
            "com.htc.music.playbackcomplete")
}
