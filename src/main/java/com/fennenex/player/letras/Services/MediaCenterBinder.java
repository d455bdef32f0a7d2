/*
 * Handles notification button intents. It stores the intent action, binds to MediaCenter, and
 * applies the action to its Player once the connection arrives. Play/pause toggles playback and
 * reports the new state with the current position; forward skips to the next item and backward
 * goes to the previous one.
 */
package com.fennenex.player.letras.Services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.AppServices;
import unnamed.Player;

public class MediaCenterBinder extends Service {
    /**
     * Static and overwritten by each start command; the connection callback reads whatever value
     * is stored at the time it runs.
     */
    private static String action;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            action = intent.getAction();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding happens only in onCreate, so later start commands on a running instance update
        // action but make no new bind.
        AppServices.getInstance().bind(this, new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MediaCenter mediaCenter = ((MediaCenter.LocalBinder) service).getService();
                Player player = mediaCenter.getPlayer();
                // compareTo returning 0 means the strings are equal; actions that match none of
                // the three do nothing.
                if(action.compareTo("com.fennenex.letras.notification_play_pause") == 0) {
                    if (player.isPlaying()) {
                        player.pause();
                        player.notifyPaused(player.getPosition());
                    } else {
                        player.play();
                        player.notifyPlaying(player.getPosition());
                    }
                }
                else if(action.compareTo("com.fennenex.letras.notification_forward") == 0) {
                    player.next();
                }
                else if(action.compareTo("com.fennenex.letras.notification_backward") == 0) {
                    player.previous();
                }
            }
        });
    }
}
