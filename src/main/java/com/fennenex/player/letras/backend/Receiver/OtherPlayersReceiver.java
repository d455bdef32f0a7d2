/*
 * Listens for track-change broadcasts from other music players and starts an automatic lyric
 * search for the artist and track they carry. The search runs only while the auto-search
 * preference holds its default of 1 and only when the artist:track pair differs from the last one
 * stored. Subclasses override the three key getters to match the extra names a given player uses.
 * This receiver is the search's result listener, so onSearchResult reads the context and
 * currentSearch that onReceive stored earlier.
 */
package com.fennenex.player.letras.Backend.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.LyricResult;

import java.util.ArrayList;

import unnamed.AppLauncher;
import unnamed.LyricSearch;
import unnamed.LyricsSessionManager;
import unnamed.SearchNotifier;

public abstract class OtherPlayersReceiver extends BroadcastReceiver implements LyricSearch.ResultListener {
    public LyricSearch currentSearch;
    public Context context;
    /**
     * fallbackKey and fallbackValue go to AppLauncher.launch when results could not be opened; a
     * null fallbackKey skips that launch.
     */
    public String fallbackKey;
    public String fallbackValue;

    public OtherPlayersReceiver(String fallbackKey, String fallbackValue) {
        this.fallbackKey = fallbackKey;
        this.fallbackValue = fallbackValue;
    }

    /**
     * Default extra name for the track title; a subclass overrides this and the artist and album
     * getters for players that use other extra names.
     */
    protected String getTrackKey() {
        return "track";
    }

    protected String getArtistKey() {
        return "artist";
    }

    protected String getAlbumKey() {
        return "album";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
        // A missing preference reads as 1, so auto-search stays on until some other value is
        // stored.
        if (pref.getInt("AUTO_SEARCH_NOTIFICATION_STATE", 1) == 1) {
            String action = intent.getAction();
            String command = intent.getStringExtra("command");
            String artist = intent.getStringExtra(getArtistKey());
            String album = intent.getStringExtra(getAlbumKey());
            String track = intent.getStringExtra(getTrackKey());
            // Artist and track are both required because they form the duplicate-check key and the
            // search arguments; if either extra is absent, nothing happens.
            if (this.context != null && artist != null && track != null) {
                // For example, artist "A" and track "B" give the key "A:B".
                String key = artist + ":" + track;
                Log.d("OtherPlayersReceiver", action + " / " + command + "  -  " + key);
                String lastReceivedKey = pref.getString("last_received_pref", "");
                // Only search again when the track differs from the last one received
                if (!lastReceivedKey.equals(key)) {
                    currentSearch = new LyricSearch(track, artist);
                    currentSearch.setAutoSearch(true);
                    currentSearch.search(this.context, this);
                    // The key is stored as soon as the search is started, whatever its outcome, so
                    // a repeat broadcast for the same track does not search again.
                    pref.edit().putString("last_received_pref", key).commit();
                }
            }
        }
    }

    @Override
    public void onSearchResult(LyricSearch search, ArrayList<LyricResult> results, boolean canceledSearch) {
        // A cancel is detected either from the flag or from the search object itself; a null
        // search relies on the flag alone.
        if (canceledSearch || (search != null && search.isCanceled())) {
            LyricsSessionManager.getInstance().saveResults(currentSearch, results, true);
            new SearchNotifier(context).cancelNotification(context);
        } else {
            // A false return from openResults means the results were not shown, which leads to the
            // notification and the optional fallback app launch.
            boolean searchLaunched = LyricsSessionManager.getInstance().openResults(currentSearch, results, false);
            LyricsSessionManager.getInstance().saveResults(currentSearch, results, false);
            if (!searchLaunched) {
                new SearchNotifier(context).showNotification(context, currentSearch);
                if (fallbackKey != null) {
                    AppLauncher.launch(fallbackKey, fallbackValue);
                }
            }
        }


    }
}
