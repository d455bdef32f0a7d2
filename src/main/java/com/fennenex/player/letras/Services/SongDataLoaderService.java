/*
 * Runs the app's startup load off the main thread. Each request spawns a thread that, once
 * AppServices reports ready, can restore the last playlist from the database into the Player and
 * then marks loading as done. The restore reads the playlist through PlaylistLoader, selects the
 * saved index and announces that the playlist is loaded.
 */
package com.fennenex.player.letras.Services;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import unnamed.AppServices;
import unnamed.DataLoader;
import unnamed.DatabaseManager;
import unnamed.PlaylistData;
import unnamed.PlaylistLoader;
import unnamed.Player;

public class SongDataLoaderService extends IntentService {

    public interface OnLoadedListener {
        void onLoaded();
    }

    public SongDataLoaderService() {
        super("SongDataLoaderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Missing extras and a missing key both mean the last playlist is not loaded.
        final boolean shouldLoadLastPlaylist = extras != null && extras.getBoolean("SHOULD_LOAD_LAST_PLAYLIST", false);

        // Comienza el thread con la carga inicial
        Thread loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // When AppServices is not ready, nothing is loaded and markLoaded is not called.
                if(AppServices.getInstance().isReady()) {
                    if(shouldLoadLastPlaylist) {
                        loadLastPlaylist();
                    }
                    // Runs after loadLastPlaylist returns; this code does not wait for the loader
                    // callback to fire.
                    AppServices.getInstance().markLoaded();
                }
            }
        });
        // The extra thread lets onHandleIntent return at once, so the IntentService may stop
        // before loading ends.
        loadThread.start();
    }

    private void loadLastPlaylist() {
        try {
            // Inicializa playlist y 'last song'
            if(getApplication() != null) {
                SQLiteDatabase database = DatabaseManager.getInstance(getApplication()).getDatabase();
                PlaylistLoader loader = new PlaylistLoader(database);
                loader.load(new PlaylistData(), getApplication(), new DataLoader.Callback<PlaylistData>() {
                    @Override
                    public void onResult(PlaylistData data, boolean ok) {
                        // Null data or null items leave the player untouched and send no playlist
                        // notification.
                        if(data != null && data.getItems() != null) {
                            Player player = AppServices.getInstance().getPlayer();
                            player.setPlaylist(data);
                            // Falls back to index 0 when no index was saved.
                            int lastIndex = PreferenceManager.getDefaultSharedPreferences(SongDataLoaderService.this.getApplication()).getInt("LAST_PLAYED_INDEX", 0);
                            player.selectIndex(lastIndex);
                            AppServices.getInstance().notifyPlaylistLoaded();
                        }
                    }
                });

            }
        } catch (Exception ex) {
            // Any exception from opening the database or starting the load is logged and
            // swallowed, so markLoaded still runs.
            ex.printStackTrace();
            Log.e("SongDataLoaderService", "loadPlaylistData error");
        }
    }

}
