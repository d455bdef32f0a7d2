/*
 * Registers three notification channels with the system NotificationManager, using the id and
 * title string of each Channel entry. createChannels looks up the manager and resources once and
 * passes them to one helper per channel. NotificationChannel exists only from API 26, so these
 * calls can run only on such devices.
 */
package com.fennenex.player.letras.backend

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources

import com.fennenex.player.letras.R

object NotificationChannelManager {
    /**
     * id is the key the system stores the channel under, and notifications must be posted with the
     * same string to land in that channel. title is a string resource that is resolved when the
     * channel is created.
     */
    enum class Channel(var id: String, val title: Int) {
        PLAYER(
            "player",
            R.string.notification_channel_player
        ),
        OTHER_PLAYERS(
            "other_players",
            R.string.notification_channel_other_players
        ),
        NEWS(
            "news",
            R.string.notification_channel_news
        )
    }

    @JvmStatic
    fun createChannels(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val res = context.resources

        // The order of these calls does not matter. Re-creating a channel with an existing id
        // updates its name but keeps its current importance, so a changed importance here only
        // affects channels created for the first time.
        createPlayerChannel(manager, res)
        createOtherPlayersChannel(manager, res)
        createNewsChannel(manager, res)
    }

    /**
     * NEWS uses IMPORTANCE_DEFAULT, which may play a sound.
     */
    fun createNewsChannel(manager: NotificationManager, res: Resources) {
        val channel = Channel.NEWS
        manager.createNotificationChannel(
            NotificationChannel(
                channel.id,
                res.getString(channel.title),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    /**
     * This channel and PLAYER use IMPORTANCE_LOW, so their notifications appear without sound.
     */
    fun createOtherPlayersChannel(manager: NotificationManager, res: Resources) {
        val channel = Channel.OTHER_PLAYERS
        manager.createNotificationChannel(
            NotificationChannel(
                channel.id,
                res.getString(channel.title),
                NotificationManager.IMPORTANCE_LOW
            )
        )
    }

    fun createPlayerChannel(manager: NotificationManager, res: Resources) {
        val channel = Channel.PLAYER
        manager.createNotificationChannel(
            NotificationChannel(
                channel.id,
                res.getString(channel.title),
                NotificationManager.IMPORTANCE_LOW
            )
        )
    }
}
