/*
 * Registers four actions under the package prefix, including gap-count and timer broadcasts. The
 * base handler treats each of them like a track change and reads the default extra keys.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class JetAudioReceiver : OtherPlayersBroadcastReceiver(
    "JetAudio",
    "com.jetappfactory.jetaudio"
) {
    override fun getActions(): List<String> =
        listOf(
            "com.jetappfactory.jetaudio.metachanged",
            "com.jetappfactory.jetaudio.gapcount",
            "com.jetappfactory.jetaudio.playstatechanged",
            "com.jetappfactory.jetaudio.timerchanged"
        )
}
