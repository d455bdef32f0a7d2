/*
 * Watches only the metadata-changed action, so no play-state broadcast from this package reaches
 * the base handler.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class MP3PlayerMusicReceiver : OtherPlayersBroadcastReceiver("MP3 Player", "com.music.player.mp3player.white") {
    override fun getActions(): List<String> =
        listOf("com.music.player.mp3player.white.metachanged")
}
