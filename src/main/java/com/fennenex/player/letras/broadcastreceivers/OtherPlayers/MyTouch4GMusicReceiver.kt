/*
 * Listens for metadata, play-state and playback-complete broadcasts under the "com.real.IMP"
 * prefix. It uses the default artist, track and command keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class MyTouch4GMusicReceiver : OtherPlayersBroadcastReceiver("MyTouch4G", "com.real.IMP") {
    override fun getActions(): List<String> =
        listOf(
            "com.real.IMP.metachanged",
            "com.real.IMP.playstatechanged",
            "com.real.IMP.playbackcomplete"
        )
}
