/*
 * Registers four actions under two prefixes, with a metadata and a playback-state action for each.
 * Every record carries the package "com.spotify.mobile", whichever action arrived.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class SpotifyMusicReceiver : OtherPlayersBroadcastReceiver("Spotify", "com.spotify.mobile") {
    override fun getActions(): List<String> =
        listOf(
            "com.spotify.music.metadatachanged",
            "com.spotify.mobile.android.playbackstatechanged",
            "com.spotify.mobile.android.metadatachanged",
            "com.spotify.music.playbackstatechanged"
        )
}
