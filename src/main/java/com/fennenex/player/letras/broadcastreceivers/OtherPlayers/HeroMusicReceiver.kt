/*
 * Listens for metadata, play-state and playback-complete broadcasts under the "com.htc.music"
 * prefix. It reads them with the default artist, track and command keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class HeroMusicReceiver : OtherPlayersBroadcastReceiver("HeroMusic", "com.htc.music") {
    override fun getActions(): List<String> =
        listOf(
            "com.htc.music.metachanged",
            "com.htc.music.playstatechanged",
            "com.htc.music.playbackcomplete"
        )
}
