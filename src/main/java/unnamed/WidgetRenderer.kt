/*
 * Builds one RemoteViews from the player's current song and playing state and applies it to every
 * placed instance of PlayerWidgetProvider's widget. Both buttons carry broadcasts back to that
 * provider.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import coil.ImageLoader
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerWidgetProvider
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

/**
 * Draws the home-screen player widgets: the current song's title and artist, a play/pause button
 * that shows the playing state and a next button, both sent to [PlayerWidgetProvider].
 */
class WidgetRenderer(context: Context, private val imageLoader: ImageLoader) {

    fun render(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, PlayerWidgetProvider::class.java))
        // With no placed widget, nothing is read from the player.
        if (ids.isEmpty()) return

        val facade = PlayerMediaBridge.instance.playerFacade
        // A null facade or song falls back to the nothing-playing title, an empty artist and the
        // play icon.
        val song = facade?.currentSong()
        val views = RemoteViews(context.packageName, R.layout.player_widget)
        views.setTextViewText(
            R.id.widget_title,
            song?.getName() ?: context.getString(R.string.player_widget_nothing_playing)
        )
        views.setTextViewText(R.id.widget_artist, song?.artistName.orEmpty())
        views.setImageViewResource(
            R.id.widget_play_pause,
            if (facade?.isPlaying() == true) R.drawable.ic_pause else R.drawable.ic_play
        )
        views.setOnClickPendingIntent(R.id.widget_play_pause, createActionIntent(context, ACTION_PLAY_PAUSE))
        views.setOnClickPendingIntent(R.id.widget_forward, createActionIntent(context, ACTION_FORWARD))
        // The same views go to every id in a single call.
        manager.updateAppWidget(ids, views)
    }

    /**
     * Each action gets its own request code from its hash, and the explicit intent names the
     * provider. FLAG_UPDATE_CURRENT reuses a matching PendingIntent, and FLAG_IMMUTABLE keeps the
     * sender from filling in the intent.
     */
    private fun createActionIntent(context: Context, action: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            action.hashCode(),
            Intent(context, PlayerWidgetProvider::class.java).setAction(action),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    companion object {
        // PlayerWidgetProviderTest sends these exact strings, so a change here must be made there
        // too.
        const val ACTION_PLAY_PAUSE = "com.fennenex.player.letras.widget_play_pause"
        const val ACTION_FORWARD = "com.fennenex.player.letras.widget_forward"
    }
}
