package com.fennenex.player.letras.Backend.Receiver

class LgOptimus4xReceiver : OtherPlayersBroadcastReceiver("LgOptimus", "com.lge.music") {
    /**
     * Uses endofplayback rather than playbackcomplete as the finished-track action.
     */
    override fun getActions(): List<String> = listOf("com.lge.music.metachanged", "com.lge.music.playstatechanged", "com.lge.music.endofplayback")
    // Note: artist, track and command keys are default ones.
}
