/*
 * Registers the base receiver for four jetAudio broadcast actions, including gap-count and timer
 * changes; each one is reported as JetAudio with default extra keys.
 */
package com.fennenex.player.letras.Backend.Receiver

class JetAudioReceiver : OtherPlayersBroadcastReceiver("JetAudio", "com.jetappfactory.jetaudio") {
    override fun getActions(): List<String> = listOf(
            "com.jetappfactory.jetaudio.metachanged",
            "com.jetappfactory.jetaudio.gapcount",
            "com.jetappfactory.jetaudio.playstatechanged",
            "com.jetappfactory.jetaudio.timerchanged"
    )
}
