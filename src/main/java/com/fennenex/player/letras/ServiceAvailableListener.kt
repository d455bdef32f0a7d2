/*
 * Each time the player service becomes available, attaches AppLifecycleObserver's shared service
 * lifecycle listener to it.
 */
package com.fennenex.player.letras

import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

object ServiceAvailableListener : PlayerMediaBridge.PlayerServiceListener {

    override fun onPlayerServiceAvailable(service: PlayerService) {
        service.addServiceLifeCycleListener(AppLifecycleObserver.serviceLifeCycleListener)
    }

}
