package com.fennenex.player.letras.backend.analytics

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.ads.fullscreenads.presenter.InterstitialBaseManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.DirectLyricsSourceAction
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import kotlinx.coroutines.launch
import unnamed.ApplicationScopes
import unnamed.HomeButtonWatcher

object AutoPlayAcceptanceManager {

    private val handler = Handler(Looper.getMainLooper())

    private val acceptTimeoutRunnable = Runnable { acceptAfterTimeout() }

    private fun acceptAfterTimeout() {
        applyAcceptance(true)
    }

    private fun cancelPendingAcceptance() {
        handler.removeCallbacks(acceptTimeoutRunnable)
        stopHomeButtonWatch()
    }

    private fun isPlayerServiceAvailable(): Boolean {
        val service = PlayerMediaBridge.getInstance().service
        return service != null && !service.isDestroyed()
    }

    private suspend fun isFloatingPlaybackAllowed(): Boolean {
        val playerService = PlayerMediaBridge.getInstance().service ?: return false

        val floatingPermission = Settings.getCombinedFloatingPermission(playerService, Settings.FloatingSetting.VIDEO)
        // Media mode always allows it; YouTube mode needs at least ALLOWED_ON_UNLOCKED_SCREEN.
        // With no service it is never allowed.
        return (playerService.playerFacade.playerMode.isYoutubeMode && floatingPermission.isAtLeast(
            Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN
        ))
            || playerService.playerFacade.playerMode.isMediaMode
    }

    private var autoPlayEnabled = false

    /**
     * null means not tracking, false means waiting for the user's reaction, true means the result
     * was already reported. Every public handler acts only while this is false.
     */
    private var acceptance: Boolean? = null
    private var sourcePage: DirectLyricsSourceAction? = null
    private var autoPlayStarted: Boolean? = null
    private var userInteracting: Boolean? = null
    private var appInBackground: Boolean? = null
    private var sessionId = 0

    /**
     * Starts waiting for the user's reaction; the acceptance is registered automatically after 20 seconds.
     */
    fun startAcceptanceTimer() {
        // Does nothing unless beginAcceptance() has set a source page since the last reset.
        if (sourcePage == null) return
        sessionId++
        acceptance = false
        userInteracting = true
        appInBackground = true

        startHomeButtonWatch()
        // Timeout of 20,000 ms (20 s); on the main looper the runnable runs on the main thread.
        // removeCallbacks() in cancelPendingAcceptance() drops every pending post of it.
        handler.postDelayed(acceptTimeoutRunnable, 20_000)
    }

    fun markNotInteracting() {
        userInteracting = false
    }

    fun markInteracting() {
        userInteracting = true
        appInBackground = true
    }

    fun onPlaybackStateChanged(playing: Boolean) {
        // Any start of playback marks the media as started.
        if (playing) {
            autoPlayStarted = true
        }
    }

    private fun reset() {
        cancelPendingAcceptance()
        acceptance = null
        sourcePage = null
    }

    /**
     * Starts tracking whether the user accepted or not the automatic media play introduced by the direct lyrics link.
     *
     * @param autoPlayWillStart whether the app will try to start the media automatically.
     * @param sourcePage page from which the user came.
     */
    fun beginAcceptance(autoPlayWillStart: Boolean, sourcePage: DirectLyricsSourceAction) {
        reset()

        autoPlayEnabled = autoPlayWillStart
        this.sourcePage = sourcePage
        acceptance = null
        autoPlayStarted = false
    }

    /**
     * Finishes a pending acceptance, reporting it as accepted only when auto-play was enabled.
     */
    fun acceptIfPending() {
        if (acceptance != false) return
        if (sourcePage == null) return

        cancelPendingAcceptance()
        applyAcceptance(autoPlayEnabled)
    }

    /**
     * Declines acceptance if auto-play was enabled but had not started yet,
     * otherwise stops tracking.
     */
    fun onUserReturnedToLetras() {
        if (acceptance != false) return

        // Declines only if the user left the app after the timer started or the last
        // markInteracting(); any other return stops tracking without reporting.
        if (autoPlayEnabled && autoPlayStarted == false && appInBackground == false) {
            cancelPendingAcceptance()
            applyAcceptance(false)
        } else {
            reset()
        }
    }

    /**
     * If floating playback is not allowed, cancels the pending acceptance
     * and declines it when auto-play was enabled.
     */
    fun onUserExitedLetrasApp() {
        // Cleared before the pending check so onUserReturnedToLetras() can tell the user left the
        // app, even when nothing is pending.
        appInBackground = false
        if (acceptance != false) return

        // Runs later on the application scope, so the state may have changed by then.
        // applyAcceptance() ignores it if a result was already reported.
        val exitSessionId = sessionId
        ApplicationScopes.applicationScope.launch {
            val floatingAllowed = isFloatingPlaybackAllowed()
            if (sessionId != exitSessionId || acceptance != false) return@launch
            if (!floatingAllowed) {
                cancelPendingAcceptance()
                if (autoPlayEnabled) applyAcceptance(false)
            }
        }
    }

    /**
     * Stops tracking if floating playback is not allowed and the app is still in the foreground.
     */
    suspend fun onUserExitedLyricsPage() {
        userInteracting = false
        if (acceptance != false) return

        val isFloatingWindowAllowed = isFloatingPlaybackAllowed()

        if (!isFloatingWindowAllowed && appInBackground == true) {
            reset()
        }
    }

    /**
     * Accepts if auto-play was enabled, otherwise declines if auto-play had not started.
     */
    fun onUserResumedPlayback() {
        if (acceptance != false) return

        if (autoPlayEnabled) {
            cancelPendingAcceptance()
            applyAcceptance(true)
        } else if (autoPlayStarted == false) {
            cancelPendingAcceptance()
            applyAcceptance(false)
        }
    }

    /**
     * Declines acceptance of an enabled auto-play that had not started,
     * unless it is in video mode while the user is not interacting and floating playback is not allowed.
     */
    suspend fun onUserStoppedPlayback() {
        // A stop while an interstitial is showing is not counted as the user's reaction.
        if (InterstitialBaseManager.isShown()) return
        if (acceptance != false) return

        if (autoPlayEnabled && autoPlayStarted == false) {
            val playerService = PlayerMediaBridge.getInstance().service
            val playerMode = playerService?.playerFacade?.playerMode

            // In YouTube mode, a stop while the user is not interacting and floating playback is
            // not allowed is not counted as a decline.
            if (playerMode?.isYoutubeMode == true && userInteracting == false) {
                if (!isFloatingPlaybackAllowed()) return
            }

            cancelPendingAcceptance()
            applyAcceptance(false)
        }
    }

    /**
     * Reports at most once per tracking session: only a pending session (acceptance == false) is
     * tracked, and reset() then returns the state to null, so later events and the timeout are
     * ignored.
     */
    private fun applyAcceptance(accepted: Boolean) {
        if (acceptance != false) return
        AnalyticsMgr.trackAutoplayAcceptance(autoPlayEnabled, accepted)
        acceptance = true
        sourcePage = null
        reset()
    }

    private val homeButtonWatcher = HomeButtonWatcher().apply {
        // Home, recents and home long-press all count as leaving the app.
        addListener(object : HomeButtonWatcher.Listener {
            override fun onHomePressed() {
                onUserExitedLetrasApp()
            }

            override fun onRecentsPressed() {
                onUserExitedLetrasApp()
            }

            override fun onHomeLongPressed() {
                onUserExitedLetrasApp()
            }
        })
    }

    private fun startHomeButtonWatch() {
        if (isPlayerServiceAvailable()) {
            homeButtonWatcher.startWatching(PlayerMediaBridge.getInstance().service)
        } else {
            Log.d(LOG_TAG, "Failed to start watching home button. Service is not available.")
        }
    }

    private fun stopHomeButtonWatch() {
        if (isPlayerServiceAvailable()) {
            homeButtonWatcher.stopWatching(PlayerMediaBridge.getInstance().service)
        } else {
            Log.d(LOG_TAG, "Failed to start watching home button. Service is not available.")
        }
    }

    private val LOG_TAG: String = AutoPlayAcceptanceManager::class.java.simpleName
}
