/*
 * Listens for the single fm.last.android metachanged broadcast, reported under the Pulsar name.
 */
package com.fennenex.player.letras.Backend.Receiver

class PulsarMusicReceiver : OtherPlayersBroadcastReceiver("Pulsar", "fm.last.android.metachanged") {
    override fun getActions(): List<String> = listOf("fm.last.android.metachanged")
}
