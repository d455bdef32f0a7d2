/*
 * Reacts to facade mode changes by switching three service parts: the lock-screen monitor and
 * remote control are registered only in YouTube mode, and the becoming-noisy receiver in any mode
 * except none. Components that are null are skipped.
 */
package com.fennenex.player.letras.Services

import com.fennenex.player.letras.backend.player.PlayerFacade

class PlayerModeListener(private val service: PlayerService) : PlayerFacade.PlayerListenerAdapter() {

    override fun onPlayerModeChanged(playerMode: PlayerFacade.PlayerMode) {
        val lockScreenMonitor = PlayerService.getLockScreenMonitor(service)

        if (playerMode.isYoutubeMode) {
            lockScreenMonitor?.register(service)
        } else {
            lockScreenMonitor?.unregister(service)
        }

        val becomingNoisyReceiver = PlayerService.getBecomingNoisyReceiver(service)
        if (!playerMode.isNoneMode) {
            becomingNoisyReceiver?.register(service)
        } else {
            becomingNoisyReceiver?.unregister(service)
        }

        val remoteControl = PlayerService.getRemoteControl(service)
        if (playerMode.isYoutubeMode) {
            remoteControl?.register(service)
        } else {
            remoteControl?.unregister(service)
        }

    }
}
