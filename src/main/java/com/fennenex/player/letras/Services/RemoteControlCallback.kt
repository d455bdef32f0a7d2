/*
 * Forwards remote-control callbacks to the player service; both pause and stop pause playback, and
 * play resumes it.
 */
package com.fennenex.player.letras.Services

import unnamed.RemoteControl

class RemoteControlCallback(private val service: PlayerService) : RemoteControl.Callback {

    override fun onPause() {
        PlayerService.pauseFromRemote(service)
    }

    override fun onStop() {
        PlayerService.pauseFromRemote(service)
    }

    override fun onPlay() {
        PlayerService.playFromRemote(service)
    }

}
