/*
 * Turns media-button broadcasts into analytics events. The parser maps the intent to an action,
 * and each of play, pause, forward and backward is logged with the current song as "artist / song"
 * and echoed to logcat. It does not drive playback, and it does nothing until the shared player
 * exists and reports ready.
 */
package com.fennenex.player.letras.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppLauncher;
import unnamed.AppServices;
import unnamed.MediaButtonParser;
import unnamed.Player;

public class LockScreenMusicIntentReceiver extends BroadcastReceiver {

    /**
     * Created once in the constructor and reused for each broadcast this instance receives.
     */
    private MediaButtonParser actionResolver;

    public LockScreenMusicIntentReceiver() {
        actionResolver = new MediaButtonParser();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaButtonParser.Action action = actionResolver.resolve(intent);
        final Player player = AppServices.getInstance().getPlayer();
        // Checked before the action, so a missing or unready player stops the handler before the
        // song lookups below run.
        if(player == null || !player.isReady()) {
            return;
        }
        // Intents the parser cannot map resolve to null and are dropped.
        if(action == null) {
            return;
        }
        // Actions with no case here leave the switch without logging.
        switch(action) {
            case ACTION_PLAY:
                // Label example: artist "A" and song "B" give "A / B".
                AppLauncher.logEvent("play_pressed", player.getCurrentSong().getArtist().getName() + " / "
                                                     + player.getCurrentSong().getName());
                Log.d("AnalyticsLockScreenPlayerEvent", "play_pressed");
                break;

            case ACTION_PAUSE:
                AppLauncher.logEvent("pause_pressed", player.getCurrentSong().getArtist().getName() + " / "
                                                      + player.getCurrentSong().getName());
                Log.d("AnalyticsLockScreenPlayerEvent", "pause_pressed");
                break;

            case ACTION_FORWARD:
                AppLauncher.logEvent("forward_pressed", player.getCurrentSong().getArtist().getName() + " / "
                                                        + player.getCurrentSong().getName());
                Log.d("AnalyticsLockScreenPlayerEvent", "forward_pressed");
                break;

            case ACTION_BACKWARD:
                AppLauncher.logEvent("backward_pressed", player.getCurrentSong().getArtist().getName() + " / "
                                                         + player.getCurrentSong().getName());
                Log.d("AnalyticsLockScreenPlayerEvent", "backward_pressed");
                break;
        }
    }
}
