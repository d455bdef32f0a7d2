/*
 * Hooks the base receiver to three com.real.IMP broadcasts, including playback completion,
 * reported as MyTouch4G.
 */
package com.fennenex.player.letras.Backend.Receiver

// MyTouch music player

class MyTouch4GMusicReceiver : OtherPlayersBroadcastReceiver("MyTouch4G", "com.real.IMP") {
    override fun getActions(): List<String> = listOf("com.real.IMP.metachanged", "com.real.IMP.playstatechanged", "com.real.IMP.playbackcomplete")
}
