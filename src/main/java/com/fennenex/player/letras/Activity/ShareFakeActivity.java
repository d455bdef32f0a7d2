/*
 * Shows the share layout, then asks the shared MusicPlayer's current song to load its lyrics. In
 * the result callback it logs a share event tagged "notification" with "artist / song" and starts
 * the intent built by ShareHelper. If there is no player, nothing is shared and the activity stays
 * on the share layout.
 */
package com.fennenex.player.letras.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.comscore.analytics.comScore;
import com.nornera.android.R;
import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.LyricResult;

import java.util.ArrayList;

import unnamed.AppLauncher;
import unnamed.AppServiceManager;
import unnamed.ShareHelper;
import unnamed.LyricSearch;
import unnamed.MusicPlayer;

public class ShareFakeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        a(toolbar);

        final MusicPlayer player = AppServiceManager.getInstance().getPlayer();
        if(player != null) {
            player.getCurrentSong().loadLyrics(this, new LyricSearch.ResultListener() {
                @Override
                public void onResult(final LyricSearch song, final ArrayList<LyricResult> results, final boolean isCancelled) {

                    AppLauncher.trackShareEvent("notification",
                            song.getArtist().getName() + " / " + song.getName());
                    startActivity(ShareHelper.createShareIntent(song));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }
}
