/*
 * Listens for the app's own song-changed action, so this source goes through the same handling
 * path as the third-party players.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class SpotifyIntegrationMusicReceiver : OtherPlayersBroadcastReceiver("LetrasSpotifyIntegration", "com.fennenex.player.letras.integrations.spotify") {
    override fun getActions(): List<String>  =
        listOf("com.fennenex.player.letras.integrations.spotify.songchanged")
}
