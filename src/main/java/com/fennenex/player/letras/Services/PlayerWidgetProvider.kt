/*
 * Handles home-screen widget broadcasts. Play/pause and forward taps go to the shared player
 * facade, and enable and update events render the widget with a lazily built coil ImageLoader.
 * Play/pause runs in a background coroutine. For a letras song without floating permission it
 * opens the app through an activity PendingIntent; otherwise it toggles playback. Enabling and
 * disabling the widget are both reported to analytics.
 */
package com.fennenex.player.letras.Services

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityIntentBuilder
import coil.ImageLoader
import unnamed.WidgetRenderer

class PlayerWidgetProvider : AppWidgetProvider() {

    private var widgetController: ImageLoader? = null
    private var updateJob: Job? = null
    /**
     * Recomputed on every read. FLAG_IMMUTABLE stops the sender or the system from changing the
     * wrapped activity intent.
     */
    private val pendingIntentFlags: Int
        get() = PendingIntent.FLAG_CANCEL_CURRENT or
            PendingIntent.FLAG_UPDATE_CURRENT or
            PendingIntent.FLAG_IMMUTABLE

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            "com.fennenex.player.letras.widget_play_pause" -> onWidgetPlayPause(context)
            "com.fennenex.player.letras.widget_forward" -> onWidgetForward()
            AppWidgetManager.ACTION_APPWIDGET_DISABLED -> onWidgetDisabled(context)
            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> onWidgetEnabled(context)
        }
        // super.onReceive still runs after the custom actions, so the framework can dispatch
        // onUpdate, onDeleted and its own enabled and disabled callbacks.
        super.onReceive(context, intent)
    }

    private fun onWidgetPlayPause(context: Context) {
        val playerFacade = PlayerMediaBridge.instance.playerFacade
        // Cancelling the previous job makes the latest tap on this receiver instance the one that
        // decides the action. The job field belongs to the instance, so only jobs it started are
        // cancelled.
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatchers.Default).launch {
            // The permission is read inside the coroutine, off the main thread, before deciding
            // between opening the app and toggling playback.
            val permission = Settings.getCombinedFloatingPermission(
                context,
                Settings.FloatingSetting.VIDEO
            )
            // Opens the app instead when the media can't be shown over other apps
            if (playerFacade?.currentSong()?.isLetras() == true &&
                !permission.isAtLeast(Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN)
            ) {
                // send() throws CanceledException if the PendingIntent was cancelled. The
                // exception is only logged, so that tap then has no effect.
                try {
                    createActivityPendingIntent(context).send()
                } catch (e: PendingIntent.CanceledException) {
                    e.printStackTrace()
                }
            } else {
                playerFacade?.handlePlayPauseClickAction()
            }
        }
    }

    /**
     * Request code 0 is fixed, so every call resolves to the same PendingIntent slot for this
     * activity intent.
     */
    private fun createActivityPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context,
        0,
        ActivityIntentBuilder().createActivityIntent(context),
        pendingIntentFlags
    )

    private fun onWidgetForward() {
        val playerFacade = PlayerMediaBridge.instance.playerFacade
        playerFacade?.handleForwardClickAction()
    }

    /** widget enabled first time */
    private fun onWidgetEnabled(context: Context) {
        updateWidget(context)
        AnalyticsMgr.trackWidgetState()
    }

    /** last widget disabled */
    private fun onWidgetDisabled(context: Context) {
        AnalyticsMgr.trackWidgetState()
    }

    /**
     * Builds the loader on first use and then renders. The let guard skips rendering when no
     * loader is present.
     */
    private fun updateWidget(context: Context) {
        ensureWidgetController(context)
        widgetController?.let {
            WidgetRenderer(context, it).render(context)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.forEach {
            updateWidget(context)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Removing widgets also cancels any play/pause job that is still running.
        updateJob?.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    private fun ensureWidgetController(context: Context) {
        if (widgetController == null) {
            widgetController = ImageLoader.Builder(context).build()
        }
    }
}
