/*
 * Listens for eleven actions across several package prefixes, covering play, pause, skip, track
 * start, completion, player state and metadata changes. The base class handles all of them alike.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class SEMCMusicReceiver : OtherPlayersBroadcastReceiver("SonyEricsson", "com.sonyericsson.music") {
    /**
     * Artist and track are read from the upper-case extras ARTIST_NAME and TRACK_NAME. The command
     * key stays the default "command".
     */
    override fun getArtistExtra(): String = "ARTIST_NAME"
    override fun getActions(): List<String>  =
        listOf(
            "com.sonyericsson.music.playbackcontrol.ACTION_PLAYBACK_PLAY",
            "com.sonyericsson.music.playbackcontrol.ACTION_PLAYBACK_PAUSE",
            "com.sonyericsson.music.TRACK_COMPLETED",
            "com.sonyericsson.music.metachanged",
            "com.sonyericsson.music.playbackcomplete",
            "com.sonyericsson.music.playstatechanged",
            "com.sonyericsson.metadatacleanup.intent.action.METADATA_CHANGED",
            "com.sonyericsson.mediaproxy.playerservice.playercallbacks.ACTION_PLAYER_STATE",
            "com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED",
            "com.sonyericsson.music.playbackcontrol.ACTION_PAUSED",
            "com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED"
        )
    override fun getTrackExtra(): String = "TRACK_NAME"
}
