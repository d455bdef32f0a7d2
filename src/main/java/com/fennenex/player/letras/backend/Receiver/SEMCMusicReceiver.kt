/*
 * Receives Sony Ericsson music broadcasts covering playback control, track completion, metadata
 * and player state. Artist and track are read from Sony-specific extra names.
 */
package com.fennenex.player.letras.Backend.Receiver

// Sony Ericsson Phones

class SEMCMusicReceiver : OtherPlayersBroadcastReceiver("SonyEricsson", "com.sonyericsson.music") {
    /**
     * The listed actions use three package prefixes, so music, metadatacleanup and mediaproxy
     * broadcasts all reach the same onReceive.
     */
    override fun getActions(): List<String> =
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

    /**
     * Replaces the base defaults; onReceive calls these when pulling artist and track from the
     * intent.
     */
    override fun artistExtraKey() = "ARTIST_NAME"
    override fun trackExtraKey() = "TRACK_NAME"
    // Note: command key is default one.
}
