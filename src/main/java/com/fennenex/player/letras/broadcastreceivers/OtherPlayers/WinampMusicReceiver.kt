/*
 * Subscribes to metadata, play-state and playback-complete broadcasts from "com.nullsoft.winamp".
 * It uses the base class's default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class WinampMusicReceiver : OtherPlayersBroadcastReceiver("Winamp", "com.nullsoft.winamp") {
    override fun getActions(): List<String> =
        listOf(
            "com.nullsoft.winamp.metachanged",
            "com.nullsoft.winamp.playstatechanged",
            "com.nullsoft.winamp.playbackcomplete"
        )
}
