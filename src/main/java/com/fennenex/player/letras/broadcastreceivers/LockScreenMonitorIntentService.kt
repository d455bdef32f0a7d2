/*
 * Turns screen-off, screen-on and user-present broadcasts into a locked or unlocked state kept in
 * LockScreenMonitor.screenState, and on each change tells the player service from the main thread.
 * enqueue schedules this work under a fixed job id.
 */
package com.fennenex.player.letras.BroadcastReceivers

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import unnamed.PlayerMediaBridge

class LockScreenMonitorIntentService
    : JobIntentService() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onHandleWork(intent: Intent) {
        // 1 means unlocked, 0 means locked
        val newState = when(intent.action) {
            Intent.ACTION_SCREEN_OFF -> 0
            Intent.ACTION_USER_PRESENT -> 1
            // Screen on does not mean unlocked: while the keyguard still restricts input the state
            // stays 0, and a missing KeyguardManager counts as unlocked.
            Intent.ACTION_SCREEN_ON -> {
                val keyguardManager = baseContext
                        .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                if (keyguardManager?.inKeyguardRestrictedInputMode() ?: false) {
                    0
                } else {
                    1
                }
            }
            else -> LockScreenMonitor.screenState
        }
        // Skipping unchanged states avoids repeated setScreenLocked calls, and the call is posted
        // because onHandleWork runs on a background thread.
        if (newState != LockScreenMonitor.screenState) {
            LockScreenMonitor.screenState = newState
            mainHandler.post {
                PlayerMediaBridge.get().getPlayerService()?.setScreenLocked(newState == 0)
            }
        }
    }

    companion object {
        fun enqueue(context: Context, work: Intent) {
            enqueueWork(context, LockScreenMonitorIntentService::class.java, 1700, work)
        }
    }
}
