/*
 * Subscribes to metadata, play-state and playback-complete broadcasts from "com.tbig.playerpro".
 * Artist, track and command come from the default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class PlayerProMusicReceiver : OtherPlayersBroadcastReceiver("PlayerPro", "com.tbig.playerpro") {
    override fun getActions(): List<String>  =
        listOf(
            "com.tbig.playerpro.metachanged",
            "com.tbig.playerpro.playstatechanged",
            "com.tbig.playerpro.playbackcomplete"
        )
}
