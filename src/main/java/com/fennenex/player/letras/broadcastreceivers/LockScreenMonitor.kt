/*
 * Tracks whether the device is unlocked and suspends playback in the player service while it is
 * not. lastScreenState is shared by the whole process: 1 means unlocked, 0 means screen off or
 * locked, and null means unknown. register seeds this state and applies it at once. Each later
 * screen broadcast goes to LockScreenMonitorIntentService, which recomputes the state off the main
 * thread and posts setPlaybackSuspended to the main thread only when the state changes.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import unnamed.ContextColors

class LockScreenMonitor : BroadcastReceiver() {

    companion object {
        var lastScreenState: Int? = null

        @JvmStatic
        fun isScreenOn(context: Context): Boolean {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return pm.isInteractive
        }

        /**
         * Prefers the cached state. Only when it is null does it query the system, treating a
         * missing KeyguardManager as unlocked and a screen that is off as locked.
         */
        @JvmStatic
        fun isUnlocked(context: Context): Boolean {
            val screenState = lastScreenState
            return  if (screenState != null) {
                screenState == 1
            } else if (isScreenOn(context)) {
                val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                return km == null || !km.inKeyguardRestrictedInputMode()
            } else {
                false
            }
        }
    }

    private val intentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_ON)
        addAction(Intent.ACTION_SCREEN_OFF)
        addAction(Intent.ACTION_USER_PRESENT)
    }

    override fun onReceive(context: Context, intent: Intent) {
        LockScreenMonitorIntentService.enqueueWork(context, intent)
    }

    fun register(context: Context) {
        val appContext = context.applicationContext
        ContextColors.registerReceiver(appContext, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Because unregister sets the state to null, a fresh register computes it live; if the
        // state is still set, the cached value is kept.
        lastScreenState = if (isUnlocked(appContext)) 1 else 0
        PlayerMediaBridge.getInstance().service?.apply { setPlaybackSuspended(lastScreenState == 0) }
    }

    fun unregister(context: Context) {
        val appContext = context.applicationContext
        try {
            appContext.unregisterReceiver(this)
            // This step is skipped when unregister throws, so the cached state survives an
            // unmatched call.
            lastScreenState = null
        } catch (ignored: IllegalArgumentException) {}
    }

    class LockScreenMonitorIntentService : JobIntentService() {

        companion object {
            fun enqueueWork(context: Context, work: Intent) {
                // Work is queued under job id 1700, and onHandleWork then runs on a background
                // thread.
                enqueueWork(context, LockScreenMonitorIntentService::class.java, 1700, work)
            }

            private fun applyScreenState(screenState: Int?) {
                // Only an explicit 0 suspends playback; null, for example after unregister, clears
                // the suspension.
                PlayerMediaBridge.getInstance().service?.apply { setPlaybackSuspended(screenState != null && screenState == 0) }
            }
        }

        private val handler = Handler(Looper.getMainLooper())

        override fun onHandleWork(intent: Intent) {
            val updateScreenState = when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    val km = baseContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                    if (km != null && km.inKeyguardRestrictedInputMode()) 0 else 1
                }
                Intent.ACTION_SCREEN_OFF -> 0
                Intent.ACTION_USER_PRESENT -> 1
                else -> lastScreenState
            }

            if (updateScreenState != lastScreenState) {
                lastScreenState = updateScreenState
                // runs on the main thread
                handler.post { applyScreenState(updateScreenState) }
            }
        }

    }

}
