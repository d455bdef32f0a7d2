/*
 * Shows, cancels and announces a lyrics prompt for songs playing in other apps. updateNotification
 * is the entry point: under a shared lock it posts or removes one fixed-id notification, records
 * the song, and for most player packages sends an in-app broadcast with the song and how it was
 * detected. Posting builds two RemoteViews from a device-specific layout and a PendingIntent that
 * opens the player with an artist load task. It then asks OtherPlayerNotificationManager to
 * schedule an alarm. State lives in a singleton object, so every caller shares currentSong.
 */
package com.fennenex.player.letras.frontend.notification.otherplayers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.NotificationChannelManager
import com.fennenex.player.letras.backend.OtherPlayerNotificationManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.backend.utils.OtherPlayer
import unnamed.LyricsMedia
import unnamed.PlayerIntent
import unnamed.PlayerLoadTask

object OtherPlayerLyricsNotification {

    private val TAG = OtherPlayerLyricsNotification::class.java.simpleName

    /**
     * Written under the lock on every update, whether the notification was shown or cancelled.
     */
    private var currentSong: BaseSong? = null

    /**
     * Serializes updateNotification so that show or cancel, the currentSong write and the
     * broadcast from concurrent callers do not interleave; direct calls to the public helpers take
     * no lock.
     */
    private val lock = Any()

    @JvmStatic
    fun updateNotification(context: Context, song: LyricsMedia, shouldDisplay: Boolean, otherPlayerSource: OtherPlayerSource) {
        synchronized(lock) {
            if (shouldDisplay) {
                showNotification(context, song)
            } else {
                cancelNotification(context)
            }
            currentSong = song
            // The broadcast is skipped only when the song's player package equals this exact name;
            // the show or cancel step above has already run either way.
            if (song.playerPackageName != "com.fennenex.player.letras.integrations.spotify") {
                broadcastSongChanged(context, song, otherPlayerSource)
            }
        }
    }

    @JvmStatic
    fun cancelNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id that showNotification posts under, so only that notification is
        // removed.
        notificationManager.cancel(9102)
    }

    @JvmStatic
    fun broadcastSongChanged(context: Context, song: LyricsMedia, otherPlayerSource: OtherPlayerSource) {
        // setPackage limits delivery to receivers in this app; the song travels as a
        // ParcelableSong and the source as its enum name, under these two keys.
        val intent = Intent("com.fennenex.player.letras.OTHER_PLAYER_SONG_CHANGED").apply {
            setPackage(context.packageName)
            putExtra("bek_song", ParcelableSong(song))
            putExtra("bek_other_player_source", otherPlayerSource.name)
        }

        context.sendBroadcast(intent)
    }

    @JvmStatic
    private fun showNotification(context: Context, song: LyricsMedia) {

        CrashlyticsHelper.log(Log.INFO, "Other Player Notification", "new notification displayed")

        val title = song.getDisplayName(context)
        val subtitle = song.resolveArtistName(context)
        // Title and artist fill the localized template in that order.
        val msg = String.format(context.getString(R.string.see_the_lyrics_for), title, subtitle)

        val builder = NotificationCompat.Builder(context, NotificationChannelManager.Channel.OTHER_PLAYERS.id).apply {
            setSmallIcon(R.drawable.letras_android_actionbar)
            setColor(ContextCompat.getColor(context, R.color.system_green_letras))
            setContentText(msg)
            // Not ongoing and auto-cancel, so the user can swipe it away, and a tap dismisses it
            // after firing the content intent.
            setOngoing(false)
            setAutoCancel(true)
            // Collapsed and expanded states each get their own RemoteViews instance with identical
            // content.
            setContent(createRemoteViews(context, song))
            setCustomBigContentView(createRemoteViews(context, song))
            setContentIntent(createContentIntent(context, song))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // On Android 8 and later the channel's importance governs how this shows; the priority
            // applies only below that.
            priority = NotificationCompat.PRIORITY_HIGH
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(9102, builder.build())
        OtherPlayerNotificationManager.obtain(context).scheduleAlarm()
    }

    private fun createContentIntent(context: Context, song: LyricsMedia): PendingIntent {
        val sourcePackage = song.playerPackageName
        // Spotify is recognized through OtherPlayer from the package name; a null package falls
        // through to the generic action.
        val action = if (sourcePackage != null && OtherPlayer.fromPackageName(sourcePackage) == OtherPlayer.SPOTIFY) {
            AnalyticsMgrCommon.LyricsSourceAction.OTHER_PLAYERS_NOTIFICATION_SPOTIFY
        } else {
            AnalyticsMgrCommon.LyricsSourceAction.OTHER_PLAYERS_NOTIFICATION
        }
        // A null artistSlug yields an empty id list rather than a failure.
        val ids = listOfNotNull(song.artistSlug)
        val taskType = PlayerLoadTask.TaskBuilder.TaskType.ArtistsType(ids)
        val taskBuilder = PlayerLoadTask.TaskBuilder(taskType).setAutoPlay(false)
        // setAutoPlay(false) is set both before and after the other setters, so the task opens
        // without starting playback.
        val load = taskBuilder
            .setSource(PlayerLoader.PlaybackSource.SongSource(song))
            .setOrigin(PlayerLoader.Origin.OTHER_PLAYER_NOTIFICATION)
            .setPersist(true)
            .setSourceAction(action)
            .setAutoPlay(false)
            .build(context)

        val pendingIntent = PlayerIntent.PlayerIntentBuilder(song, load).build(context)
        // Every prompt uses request code 0 with CANCEL_CURRENT, so each new notification cancels
        // the previous PendingIntent and the older one stops working.
        return PendingIntent.getActivity(context, 0, pendingIntent, getPendingIntentFlags())
    }

    private fun createRemoteViews(context: Context, song: BaseSong): RemoteViews {
        val title = song.getDisplayName(context)
        val subtitle = song.resolveArtistName(context)
        val result = RemoteViews(context.packageName, getLayoutId())
        // Title "X" with artist "Y" gives "X - Y"; a blank artist leaves just "X".
        val fullTitle = if (subtitle.isNotBlank()) "$title - $subtitle" else title
        result.setTextViewText(R.id.title, fullTitle)
        return result
    }

    private fun getPendingIntentFlags(): Int {
        // Android 12 and later require PendingIntents to declare mutability, which FLAG_IMMUTABLE
        // does.
        return PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    /**
     * The manufacturer check comes first, so such a device on Android 12 still gets the base
     * layout; other devices get the v31 layout from API 31 up and v24 below.
     */
    private fun getLayoutId(): Int = if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
        R.layout.other_player_notification
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        R.layout.other_player_notification_v31
    } else {
        R.layout.other_player_notification_v24
    }

    /**
     * Tells broadcast receivers how the song was detected; it is sent as the constant's name.
     */
    enum class OtherPlayerSource {
        BROADCAST,
        NOTIFICATION
    }

}
