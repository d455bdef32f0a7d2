/*
 * Registers both the com.spotify.music and com.spotify.mobile.android metadata and playback-state
 * actions, so either family reaches the receiver as Spotify.
 */
package com.fennenex.player.letras.Backend.Receiver

// Spotify app

class SpotifyMusicReceiver : OtherPlayersBroadcastReceiver("Spotify", "com.spotify.mobile") {
    override fun getActions(): List<String> = listOf(
            "com.spotify.music.metadatachanged",
            "com.spotify.mobile.android.playbackstatechanged",
            "com.spotify.mobile.android.metadatachanged",
            "com.spotify.music.playbackstatechanged"
    )
}
