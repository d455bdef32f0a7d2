/*
 * Listens for metadata, play-state and end-of-playback broadcasts from "com.lge.music". It uses
 * the base class's default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class LgOptimus4xReceiver : OtherPlayersBroadcastReceiver("LgOptimus", "com.lge.music") {
    override fun getActions(): List<String> =
        listOf(
            "com.lge.music.metachanged",
            "com.lge.music.playstatechanged",
            "com.lge.music.endofplayback"
        )
}
