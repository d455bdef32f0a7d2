/*
 * Watches only its package's metadata-changed action, so play-state broadcasts from it never reach
 * the handler.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class MusixMatchMusicReceiver : OtherPlayersBroadcastReceiver("MusixMatch", "com.musixmatch.android.lyrify") {
    override fun getActions(): List<String> =
        listOf("com.musixmatch.android.lyrify.metachanged")
}
