/*
 * Receives broadcasts from the app's notifications and routes each one by its action string. Media
 * buttons go to the player that MediaManager currently holds, and the open-lyrics action launches
 * LyricsActivity. FCM notification events record a status through Analytics; consumed, dismissed
 * and expired also cancel the notification, and consumed may show a toast and redirect. The
 * NorneRa NOTIFICATION_READY broadcast is answered by showing that notification by id, and unknown
 * actions are ignored. The handlers keep no state and work only from the Context and Intent passed
 * in.
 */
package com.fennenex.player.letras.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nornera.android.ads.NorneRa;
import com.fennenex.player.letras.Activities.LyricsActivity;

import unnamed.Analytics;
import unnamed.LogEvent;
import unnamed.LogFormatter;
import unnamed.NotificationController;
import unnamed.NotificationManagerHelper;
import unnamed.NotificationParser;
import unnamed.OtherPlayerController;
import unnamed.MediaManager;
import unnamed.PlayerInterface;
import unnamed.Redirector;
import unnamed.Song;
import unnamed.ToastManager;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public final String TAG = NotificationBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent can arrive without an action, and switching on a null String throws
        // NullPointerException, so the method returns first.
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.fennenex.player.letras.notification_play_pause":
                togglePlayPause();
                break;
            case "com.fennenex.player.letras.notification_backward":
                skipBackward();
                break;
            case "com.fennenex.player.letras.notification_forward":
                skipForward();
                break;
            case "com.fennenex.player.letras.notification_consumed":
                openLyrics(context);
                break;
            case "com.fennenex.player.letras.notification_share":
                share(context);
                break;
            case "com.fennenex.player.letras.notification_close":
                NotificationController.getInstance(context).close();
                break;
            case "com.fennenex.player.letras.notification_dismissed":
                handleDismissed(context, intent);
                break;
            case "com.fennenex.player.letras.other_player_song_dismissed":
                handleOtherPlayerDismissed(context, intent);
                break;
            case "com.fennenex.player.letras.fcm_notification_consumed":
                handleFcmConsumed(context, intent);
                break;
            case "com.fennenex.player.letras.fcm_notification_dismissed":
                handleFcmDismissed(context, intent);
                break;
            case "com.fennenex.player.letras.fcm_notification_not_allowed":
                handleFcmNotAllowed(intent);
                break;
            case "com.fennenex.player.letras.fcm_notification_expired":
                handleFcmExpired(context, intent);
                break;
            case "com.nornera.android.ads.actions.NOTIFICATION_READY":
                // The id extra is required: with no extras or no NOTIFICATION_EXTRA_ID, nothing is
                // shown.
                Bundle data = intent.getExtras();

                if (data != null) {
                    String id = data.getString("NOTIFICATION_EXTRA_ID");

                    if (id != null) {
                        NorneRa.Notification.showById(context, id);
                    }
                }
                break;
            default:
        }
    }

    public final void handleDismissed(Context context, Intent intent) {
        // The intent is not read here; the dismissal is reported to MediaManager with only the
        // context.
        MediaManager.getInstance().dismissNotification(context);
    }

    public final void handleFcmExpired(Context context, Intent intent) {
        // -1 is the fallback when ek_notification_id_tag is absent, so such an intent neither
        // cancels anything nor records EXPIRED.
        int notificationId = intent.getIntExtra("ek_notification_id_tag", -1);

        if (notificationId != -1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            manager.cancel(notificationId);
            Analytics.setNotificationStatus(intent, Analytics.NotificationStatus.EXPIRED);
        }
    }

    public final void handleFcmNotAllowed(Intent intent) {
        // Only records the status; no notification is cancelled for this action.
        Analytics.setNotificationStatus(intent, Analytics.NotificationStatus.NOT_ALLOWED);
    }

    public final void handleOtherPlayerDismissed(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // The song is rebuilt from the intent extras, and when parseSong returns null,
        // OtherPlayerController is not notified.
        Song song = NotificationParser.parseSong(bundle);
        if (song != null) {
            OtherPlayerController.getInstance(context).onSongDismissed(song);
        }
    }

    /**
     * Cancels the fixed id 9941, the same id that handleFcmConsumed cancels, then records
     * DISMISSED for the intent.
     */
    public final void handleFcmDismissed(Context context, Intent intent) {
        // Cancels the FCM notification
        NotificationManagerHelper.instance.cancelNotification(context, 9941);
        Analytics.setNotificationStatus(intent, Analytics.NotificationStatus.DISMISSED);
    }

    public final void handleFcmConsumed(Context context, Intent intent) {
        // Cancels the FCM notification
        NotificationManagerHelper.instance.cancelNotification(context, 9941);
        // Dialogs are closed before any redirect is attempted, so the screen that opens is not
        // left behind the notification shade.
        closeSystemDialogs(context);
        Bundle notification = intent.getExtras();
        if (notification != null) {
            // The toast and the redirect both depend on extras; with no extras neither runs, but
            // CONSUMED is still recorded.
            showToast(context, notification);
            // The intent's data Uri takes priority over the url extra inside redirect.
            Uri redirect = intent.getData();
            String url = notification.getString("url");
            redirect(context, redirect, url);
        }
        Analytics.setNotificationStatus(intent, Analytics.NotificationStatus.CONSUMED);
    }

    public final void showToast(Context context, Bundle bundle) {
        // A missing key and a null or empty string both show nothing.
        if (!bundle.containsKey("toast")) {
            return;
        }

        String text = bundle.getString("toast");
        if (!TextUtils.isEmpty(text)) {
            ToastManager.getInstance(context).show(text);
        }
    }

    /**
     * Picks one target only: a Uri with a non-empty string form wins, otherwise a non-empty url
     * string, otherwise just an info log; e.g. a null Uri with a non-empty url goes to
     * redirectToUrl.
     */
    public final void redirect(Context context, Uri uri, String url) {
        Redirector redirector = new Redirector(context);
        redirector.setEnabled(true);

        // Try to redirect using url Uri.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            redirector.redirectToUri(uri);
        }
        // Try to redirect using url string.
        else if (!TextUtils.isEmpty(url)) {
            redirector.redirectToUrl(url);
        }
        // Notification contains no valid redirection.
        else {
            Log.i(TAG, "checkForRedirection: redirecting to nowhere");
        }
    }

    public final void closeSystemDialogs(Context context) {
        // Sends the platform ACTION_CLOSE_SYSTEM_DIALOGS broadcast, which asks temporary system
        // windows such as the notification shade to close.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public final void togglePlayPause() {
        // When MediaManager holds no player, the button press is dropped silently; skipBackward
        // and skipForward follow the same rule.
        final PlayerInterface player = MediaManager.getInstance().getPlayer();
        if (player != null) {
            player.togglePlayPause();
        }
    }

    /**
     * Skips backward.
     */
    public final void skipBackward() {
        final PlayerInterface player = MediaManager.getInstance().getPlayer();
        if (player != null) {
            player.skipBackward();
        }
    }

    /**
     * Skips forward.
     */
    public final void skipForward() {
        final PlayerInterface player = MediaManager.getInstance().getPlayer();
        if (player != null) {
            player.skipForward();
        }
    }

    /**
     * Shares.
     *
     * @param context the context.
     */
    public final void share(Context context) {
        final PlayerInterface player = MediaManager.getInstance().getPlayer();
        if (player != null) {
            player.shareCurrentSong();
        }
        // Runs even when there is no player, so the shade still closes.
        closeSystemDialogs(context);
    }

    /**
     * Opens lyrics.
     *
     * @param context the context.
     */
    public final void openLyrics(Context context) {
        // The DISPLAY_LYRICS event is logged before the launch, so it is recorded even if sending
        // fails.
        LogFormatter.instance.log(LogEvent.DISPLAY_LYRICS);
        Intent destiny = new LyricsActivity.IntentBuilder().build(context);
        // A receiver's Context has no activity task, so NEW_TASK is needed to start an activity
        // from it.
        destiny.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, and
        // FLAG_ONE_SHOT allows a single send, which happens right below.
        PendingIntent pendingOpen = PendingIntent.getActivity(context, 0, destiny,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        try {
            pendingOpen.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent only prints the stack trace: the activity does not open
            // and no error reaches the caller.
            e.printStackTrace();
        }
    }
}
