/*
 * Listens for track broadcasts from other players and, when auto-search is on, starts a lyric
 * search for the reported artist and track. An online result updates the lyrics session and posts
 * a found notification. An offline result is stored and applied, and a not-found notification is
 * posted when the store call returns false.
 */
package com.fennenex.player.letras.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.LyricResult;

import java.util.ArrayList;

import unnamed.LyricSearch;
import unnamed.LyricsSessionManager;
import unnamed.SearchNotifier;

public class OtherPlayersDataBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        // The preference defaults to 1, so auto-search stays on until something writes a different
        // value.
        if(PreferenceManager.getDefaultSharedPreferences(context).getInt("AUTO_SEARCH_NOTIFICATION_STATE", 1) == 1) {
            String action = intent.getAction();
            String cmd = intent.getStringExtra("command");

            // Otros players
            String artist = intent.getStringExtra("artist");
            String album = intent.getStringExtra("album");
            String track = intent.getStringExtra("track");

            // Both artist and track are required; a broadcast missing either starts no search.
            if(artist != null && track != null) {
                final LyricSearch search = new LyricSearch(track, artist);
                search.start(context, new LyricSearch.ResultListener() {
                    @Override
                    public void onResult(LyricSearch completedSearch, ArrayList<LyricResult> result, boolean online) {
                        // Online results are only applied through update, not stored, unlike the
                        // offline branch.
                        if(online) {
                            LyricsSessionManager.getInstance().update(search, result, true);
                            SearchNotifier notifier = new SearchNotifier(context);
                            notifier.notifyFound(context);
                        }
                        else {
                            boolean stored = LyricsSessionManager.getInstance().store(search, result, false);
                            LyricsSessionManager.getInstance().update(search, result, false);
                            // The return value of store alone decides the not-found notice,
                            // whatever the result list holds.
                            if(!stored) {
                                SearchNotifier notifier = new SearchNotifier(context);
                                notifier.notifyNotFound(context, search);
                            }
                        }
                    }
                });
            }
        }
    }
}
