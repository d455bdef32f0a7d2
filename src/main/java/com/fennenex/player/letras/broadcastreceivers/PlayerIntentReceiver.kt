/*
 * Routes media button broadcasts to the player service's PlayerFacade, mapping each media key code
 * to a play, pause, stop, next or previous action. The headset hook key is handled differently:
 * only a second press released within 500 ms of the first release skips forward.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

class PlayerIntentReceiver : BroadcastReceiver() {

    private companion object {
        const val ACTION_DOWN = KeyEvent.ACTION_DOWN

        /**
         * These values live in the companion, so the timing state is shared by all instances.
         */
        var lastKeyTime: Long = 0
        var lastAction: Int = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        val playerMediaBridge = PlayerMediaBridge.getInstance()
        val playerService = playerMediaBridge.service
        val playerFacade: PlayerFacade? = playerService?.playerFacade
        val event = intent.extras?.get(Intent.EXTRA_KEY_EVENT) as KeyEvent?

        if(intent.action != Intent.ACTION_MEDIA_BUTTON || event == null || playerFacade == null) return

        val keyDownAction = event.action
        val keyCode = event.keyCode

        // Detects a quick double press of the headset key
        fun handleHeadsetKey(event: KeyEvent) {
            val time = event.eventTime

            // A key-down, or a release that follows another release, only marks that a press is in
            // progress.
            if (ACTION_DOWN == keyDownAction || (KeyEvent.ACTION_UP == keyDownAction && lastAction == KeyEvent.ACTION_UP)) {
                lastAction = ACTION_DOWN
                return
            }

            // For example, a release at 1100 ms is recorded here. A down at 1300 and a release at
            // 1400 give a gap of 300, which is under 500, so the code skips forward. A gap of 500
            // ms or more only records the new time.
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK || time - lastKeyTime >= 500) {
                lastKeyTime = time
                lastAction = keyDownAction
                return
            }

            playerFacade.handleForwardClickAction()
            // Resetting the time stops a third quick press from chaining another skip.
            lastKeyTime = 0
        }

        when (keyCode) {

            KeyEvent.KEYCODE_HEADSETHOOK -> handleHeadsetKey(event)

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> playerFacade.handlePlayPauseClickAction()

            KeyEvent.KEYCODE_MEDIA_STOP -> { playerFacade.stopAndClearSong() }

            KeyEvent.KEYCODE_MEDIA_PLAY -> playerFacade.handlePlayClickAction()

            KeyEvent.KEYCODE_MEDIA_PAUSE -> playerFacade.pausePlayback()

            KeyEvent.KEYCODE_MEDIA_NEXT -> playerFacade.handleForwardClickAction()

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> playerFacade.handleBackwardClickAction()
        }


    }
}
