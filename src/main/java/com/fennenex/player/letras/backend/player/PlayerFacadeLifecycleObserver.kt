/*
 * Ties the generic player integration to a lifecycle: on start it plays or initializes the generic
 * song, and on destroy it stops the integration.
 */
package com.fennenex.player.letras.backend.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fennenex.player.letras.backend.Settings

internal class PlayerFacadeLifecycleObserver(private val facade: PlayerFacade) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event is ignored while the generic player apps integration system setting is off.
        if (!Settings.isSystemSettingEnabled(facade.context, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION)) {
            return
        }

        if (event == Lifecycle.Event.ON_START) {
            facade.playGenericSongOrInit()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            facade.stopGenericIntegration()
        }
    }
}
