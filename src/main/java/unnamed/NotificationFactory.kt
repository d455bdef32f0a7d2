/*
 * Builds the ongoing notification about other players on the OTHER_PLAYERS channel. It uses low
 * priority, expanded description text and one button. buildNotification calls buildSettingsIntent
 * for the button, which in turn takes its flags from getPendingIntentFlags. The button opens
 * InternalActivity with extras that select SettingsFragment.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.backend.NotificationChannelManager

class NotificationFactory {
    fun buildNotification(context: Context): Notification {
        // setAutoCancel(false) keeps the notification after it is tapped, and priority -1 is
        // NotificationCompat.PRIORITY_LOW.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, NotificationChannelManager.Channel.OTHER_PLAYERS.id)
                .setSmallIcon(R.drawable.letras_android_actionbar)
                .setAutoCancel(false)
                .setSubText(context.resources.getString(R.string.go_other_players_listener_notification_subText))
                .setPriority(-1)
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        context.resources.getString(
                            R.string.go_other_players_listener_notification_description
                        )
                    )
                )
                .addAction(
                    R.drawable.letras_android_actionbar,
                    context.resources.getString(R.string.go_other_players_listener_notification_configButton),
                    buildSettingsIntent(context)
                )
        return builder.build()
    }


    /***
     * prepare notification settings button pending intent
     * @return  pending intent
     */
    fun buildSettingsIntent(context: Context): PendingIntent {
        val configurationFlow = Intent(context, InternalActivity::class.java)
        // InternalActivity reads these extras: the fragment class to show, a fixed title literal
        // that is not a string resource, and a fragment tag.
        configurationFlow.putExtra("ik_fragment_class", SettingsFragment::class.java)
        configurationFlow.putExtra("ik_title", "Configurações")
        configurationFlow.putExtra("ik_fragment_tag", "frag_tag_settings")
        // Request code 0 with the same Intent gives the same PendingIntent identity on every call.
        // FLAG_CANCEL_CURRENT cancels the earlier one, so buttons from older notifications stop
        // working.
        return PendingIntent.getActivity(
            context,
            0,
            configurationFlow,
            getPendingIntentFlags()
        )
    }

    /***
     * returns the flags for pending intents
     * @return  pending intents flags
     */
    fun getPendingIntentFlags(): Int =
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_CANCEL_CURRENT


    companion object {

    }
}
