/*
 * Watches one action. The same string is also passed as this receiver's package name.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

class PulsarMusicReceiver : OtherPlayersBroadcastReceiver("Pulsar", "fm.last.android.metachanged") {
    override fun getActions(): List<String>  =
        listOf("fm.last.android.metachanged")

}
