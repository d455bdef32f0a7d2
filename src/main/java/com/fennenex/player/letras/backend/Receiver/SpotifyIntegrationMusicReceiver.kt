/*
 * Listens for one songchanged action from the Spotify integration package, reported under the
 * LetrasSpotifyIntegration name.
 */
package com.fennenex.player.letras.Backend.Receiver

class SpotifyIntegrationMusicReceiver : OtherPlayersBroadcastReceiver("LetrasSpotifyIntegration", "com.fennenex.player.letras.integrations.spotify") {
    override fun getActions(): List<String> = listOf("com.fennenex.player.letras.integrations.spotify.songchanged")
}
