/*
 * Runs a home-screen music widget. onUpdate wires each widget instance's cover, title, play/pause,
 * forward and search controls to pending intents. onReceive turns the play/pause and next
 * broadcasts those buttons send back into calls on the player held by the PlayerManager singleton.
 * When there is no player, current song or action yet, it first connects and loads song data, then
 * runs the action once loading reports done. Enable and delete events are recorded with the
 * analytics tracker and logged.
 */
package com.fennenex.player.letras.Services;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.fennenex.player.letras.Activity.PlayerActivity;
import com.fennenex.player.letras.Activity.SearchActivity;
import com.fennenex.player.letras.R;

import unnamed.AnalyticsTracker;
import unnamed.MusicPlayer;
import unnamed.PlayerManager;
import unnamed.SongLoader;
import unnamed.WidgetUpdater;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * These action strings are set on the broadcast intents in updateWidget and matched in
     * handlePlayerAction, so both sides must see the same value.
     */
    public static String playPauseAction = "com.fennenex.player.letras.PLAY_PAUSE";
    public static String nextAction = "com.fennenex.player.letras.NEXT";

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        AnalyticsTracker.trackEvent("widget_enabled", "");
        Log.d("AnalyticsWidgetPlayerEvent", "widget_enabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        AnalyticsTracker.trackEvent("widget_deleted", "");
        Log.d("AnalyticsWidgetPlayerEvent", "widget_deleted");
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        final String action = intent.getAction();
        Log.d("widget", "onReceive called ACTION: " + action);
        // A missing player, current song or action sends the request through connect-then-load
        // before acting; otherwise the action runs at once on the current player.
        if (getPlayer() == null || action == null || getPlayer().getCurrentSong() == null) {
            // The application context is kept because the connect and load callbacks can fire
            // after onReceive has returned.
            final Context appContext = context.getApplicationContext();
            // When connect returns false, song data is loaded straight away; when it returns true,
            // loading waits for onConnected.
            if (!PlayerManager.getInstance().connect(appContext, new PlayerManager.OnConnectedListener() {

                @Override
                public void onConnected() {
                    loadSongDataThen(appContext, action);
                }
            })) {
                loadSongDataThen(appContext, action);
            }
        } else {
            handlePlayerAction(action, getPlayer());
        }

        // AppWidgetProvider.onReceive dispatches the system widget broadcasts to onUpdate,
        // onEnabled and onDeleted.
        super.onReceive(context, intent);
    }

    /**
     * Loads song data with the flag true and an empty progress listener, then runs the pending
     * action when the load reports done; the player is fetched again inside onLoaded so it
     * reflects the state after loading.
     */
    private void loadSongDataThen(final Context appContext, final String action) {
        PlayerManager.getInstance().loadSongData(appContext, true, new SongLoader.ProgressListener() {
            @Override
            public void onProgress() {

            }
        }, new SongDataLoaderService.OnLoadedListener() {
            @Override
            public void onLoaded() {
                handlePlayerAction(action, getPlayer());
            }
        });
    }

    private MusicPlayer getPlayer() {
        return PlayerManager.getInstance().getPlayer();
    }

    private void handlePlayerAction(String action, MusicPlayer player) {
        // compareTo returning 0 means the strings are equal; play/pause toggles on the player's
        // current state, and notifyPlaybackState follows each change.
        if (action.compareTo(playPauseAction) == 0) {
            if (player.isPlaying()) {
                player.pause(false);
                player.notifyPlaybackState(player.getPlaybackState());

                // The analytics label is "artist / song", e.g. artist "A" and song "B" give "A /
                // B".
                AnalyticsTracker.trackEvent("pause_pressed", player.getCurrentSong().getArtist().getName() + " / " + player.getCurrentSong().getName());
                Log.d("AnalyticsWidgetPlayerEvent", "pause_pressed");
            } else {
                player.play(false);
                player.notifyPlaybackState(player.getPlaybackState());

                AnalyticsTracker.trackEvent("play_pressed", player.getCurrentSong().getArtist().getName() + " / " + player.getCurrentSong().getName());
                Log.d("AnalyticsWidgetPlayerEvent", "play_pressed");
            }
        } else if (action.compareTo(nextAction) == 0) {
            // Skipping passes true, while pause and play pass false; the label below is built
            // after skipToNext returns, so it names whatever getCurrentSong reports then.
            player.skipToNext(true);

            AnalyticsTracker.trackEvent("forward_pressed", player.getCurrentSong().getArtist().getName() + " / " + player.getCurrentSong().getName());
            Log.d("AnalyticsWidgetPlayerEvent", "forward_enabled");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each widget id gets its own RemoteViews and its own set of pending intents.
        for (int i = 0; i < appWidgetIds.length; i++) {
            updateWidget(context, appWidgetManager, appWidgetIds[i]);
        }

        Log.d("widget", "onUpdate");

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.my_widget_layout);

        // show/back to player
        PlayerActivity.LaunchOptions playerExtra = new PlayerActivity.LaunchOptions(false);
        Intent playerIntent = new Intent(context, PlayerActivity.class);
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        playerIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        playerIntent.putExtra(PlayerActivity.LaunchOptions.class.toString(), playerExtra);
        // The widget id is the request code, so each widget instance keeps a separate
        // PendingIntent; FLAG_CANCEL_CURRENT replaces an earlier matching one, and recent Android
        // versions require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, playerIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Set the action for the album art to launch player activity
        widgetView.setOnClickPendingIntent(R.id.img_song_cover, pendingIntent);
        // Set the action for the big title to launch player activity
        widgetView.setOnClickPendingIntent(R.id.txt_big_title, pendingIntent);

        // play/pause
        Intent playPauseIntent = new Intent(context, WidgetProvider.class);
        playPauseIntent.setAction(WidgetProvider.playPauseAction);
        playPauseIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Play/pause and next share the request code but differ by action, so Android keeps them
        // as distinct PendingIntents; FLAG_UPDATE_CURRENT refreshes the widget-id extra.
        PendingIntent ppIntent = PendingIntent.getBroadcast(context, appWidgetId, playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        widgetView.setOnClickPendingIntent(R.id.btn_play_pause, ppIntent);

        // next
        Intent nextIntent = new Intent(context, WidgetProvider.class);
        nextIntent.setAction(WidgetProvider.nextAction);
        nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent nIntent = PendingIntent.getBroadcast(context, appWidgetId, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        widgetView.setOnClickPendingIntent(R.id.btn_forward, nIntent);

        // Create an Intent to launch search
        Intent searchIntent = new Intent(context, SearchActivity.class);
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Não dá para mandar null no putExtra, por isso a string vazia
        searchIntent.putExtra("cameFromWidget", "");
        // This reuses the widget id as request code but targets a different activity, so it does
        // not replace the player PendingIntent.
        PendingIntent piSearch = PendingIntent.getActivity(context, appWidgetId, searchIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Setando acao para editText de search e tambem icone de search (lupa)
        widgetView.setOnClickPendingIntent(R.id.edt_search_box, piSearch);
        widgetView.setOnClickPendingIntent(R.id.btn_search, piSearch);

        // Runs for every widget id, before this layout is pushed.
        WidgetUpdater widgetManager = new WidgetUpdater(context);
        widgetManager.update();

        // updateAppWidget replaces the whole view set for this widget id with widgetView.
        appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }
}
