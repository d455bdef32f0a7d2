/*
 * Shows the lyrics page for one song, named by the artistDns and songUrl extras, while a
 * LyricsPresenter does the loading and keeps the state. onCreate must read the extras before
 * setupPresenter and updateAppIndex, because both use the fields it fills. The presenter follows
 * the lifecycle: it pauses in onPause, saves into the state bundle, stops in onStop, gets first
 * say on back presses, and stays the media center's connectivity listener until onDestroy clears
 * it. An app indexing session starts on create and on restart and ends in onStop. A custom action
 * bar view shows the song and artist names.
 */
package com.fennenex.player.letras.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.fennenex.player.letras.CustomViews.StarLoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.MediaCenter;

import unnamed.Analytics;
import unnamed.AppIndexHelper;
import unnamed.LyricsPresenter;
import unnamed.MediaManager;
import unnamed.SessionState;
import unnamed.Song;
import unnamed.SongShareDialog;
import unnamed.be;
import unnamed.bf;
import unnamed.bj;
import unnamed.bp;
import unnamed.bu;
import unnamed.cp;
import unnamed.jl;
import unnamed.xa;

public class LetrasMusBrPlayerActivity extends AppCompatActivity {
    /**
     * Created in setupPresenter from the extras and any saved state; most lifecycle methods
     * forward to it.
     */
    private LyricsPresenter lyricsPresenter;
    // starts and ends the app indexing session
    private AppIndexHelper appIndexHelper;

    private TextView titleView;
    private TextView artistView;

    // data arguments
    public static String artistDnsKey = "artistDns";
    public static String songUrlKey = "songUrl";
    public static String artistNameKey = "artistName";
    public static String songNameKey = "songName";
    public static String showTranslationKey = "showTranslation";
    public static String imgUrlKey = "imgUrl";
    // song data, read from the intent extras
    private String songSlug;
    private String artistDns;
    private String artistName;
    private String songName;
    private boolean showTranslation;
    // dialogs
    private be shareDialog;
    // loading gui
    private StarLoadingView loadingView;
    // app indexing
    static Uri webUrl;
    static Uri appIndexUri;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968685);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appIndexHelper = new AppIndexHelper();

        Analytics.logScreen("Lyrics Site Player");
        SessionState.setMode(SessionState.Mode.ONLINE);
        SessionState.setSource(SessionState.Source.LETRAS);

        // Must run first, because setupPresenter, the strings passed to xa.a and updateAppIndex
        // all read the fields it sets.
        readIntentExtras();
        setupPresenter(savedInstanceState);

        // For artistDns abc and songSlug 123 the value is /abc/123; a null field appears as the
        // text null.
        xa.a("letras_url", "/" + artistDns + "/" + songSlug);
        xa.a(4, this.getString(2131296483), getClass().getName() + " - " + artistDns + "/" + songSlug);
        updateAppIndex();
    }

    @Override
    protected void onDestroy() {
        MediaCenter mediaCenter = MediaManager.getInstance().getMediaCenter();
        // Clears the listener set in setupPresenter, so the media center no longer calls the
        // presenter of a destroyed activity.
        if (mediaCenter != null) mediaCenter.setConnectivityListener(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
        compensateArtistMusicWidthBug();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
        if (lyricsPresenter != null) {
            lyricsPresenter.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes first, and setupPresenter hands the same bundle back to a new
        // presenter when the activity is recreated.
        if (lyricsPresenter != null) {
            lyricsPresenter.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The indexing session starts on create and on restart, and onStop ends it.
        updateAppIndex();
    }

    @Override
    protected void onStop() {
        // A failure while ending the indexing session is only logged, so the presenter still
        // stops.
        try {
            appIndexHelper.endSession();
        } catch (Exception e) {
            Log.e("appindex", "Error apindex: " + e.getMessage());
        }

        lyricsPresenter.stop();
        super.onStop();
    }

    private void compensateArtistMusicWidthBug() {
        // A Handler created on the main thread runs refreshLayout after the current resume work
        // has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                lyricsPresenter.refreshLayout();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only when a share dialog exists and its n() returns true, this calls a() and then a(fm,
        // "share") with the same tag the menu uses.
        if (shareDialog != null && shareDialog.n()) {
            bj fm = getSupportFragmentManager();
            shareDialog.a();
            shareDialog.a(fm, "share");
        }
        super.onConfigurationChanged(newConfig);
    }

    public void updateAppIndex() {
        // Both ids must be non-empty; otherwise no session starts and the static uris keep their
        // earlier values.
        if (artistDns != null && !artistDns.isEmpty()
                && songSlug != null && !songSlug.isEmpty()) {
            appIndexUri = Uri.parse("android-app://com.example.player/http/www.lyrics-site.example/" + artistDns + "/" + songSlug);
            webUrl = Uri.parse("https://www.lyrics-site.example/" + artistDns + "/" + songSlug);
            String name = "";
            // The name is "artist - song", for example "A - B", and stays empty unless both names
            // are known.
            if (artistName != null && songName != null) {
                name = artistName + " - " + songName;
            }
            appIndexHelper.startSession(appIndexUri, webUrl, name);
            Log.d("appindex", String.format("Set appindex lyricUrl: %s  ArtistDns: %s Title: %s", songSlug, artistDns, name));
        }
    }

    private void setupPresenter(Bundle state) {
        loadingView = (StarLoadingView) findViewById(R.id.loading_view);
        setupActionBar();
        // Gets the saved bundle, which is null on a fresh start.
        lyricsPresenter = new LyricsPresenter(this, artistName, artistDns, songName, songSlug, showTranslation, state);
        lyricsPresenter.load();

        MediaCenter mediaCenter = MediaManager.getInstance().getMediaCenter();
        if (mediaCenter != null) mediaCenter.setConnectivityListener(lyricsPresenter);
    }

    /**
     * Setup the actionbar layout
     */
    private void setupActionBar() {
        jl actionBar = getSupportActionBar();
        actionBar.b(true);
        actionBar.d(true);
        actionBar.c(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(2130968606, null);
        titleView = (TextView)mCustomView.findViewById(R.id.title_text);
        artistView = (TextView)mCustomView.findViewById(R.id.artist_text);
        // The title view's top padding comes from a dimension resource, cut to whole pixels by the
        // int cast.
        int dps = (int) getResources().getDimension(2131427570);
        titleView.setPadding(0, dps, 0, 0);

        jl.a lp = new jl.a(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.LEFT);
        actionBar.a(mCustomView, lp);

        // Names are set only when non-empty; otherwise the layout's own text stays.
        if (songName != null && !songName.isEmpty()) showSongName(songName);
        if (artistName != null && !artistName.isEmpty()) showArtistName(artistName);
    }
    /**
     * Updates only the field; showArtistName must be called to change the view.
     */
    public void setArtistName(String name) {
        artistName = name;
    }
    public void setSongName(String name) {
        songName = name;
    }
    /**
     * Does nothing until setupActionBar has inflated the custom view.
     */
    public void showSongName(String name) {
        if (titleView != null) titleView.setText(name);
    }
    public void showArtistName(String name) {
        if (artistView != null) artistView.setText(name);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Expects an extras bundle. Absent keys give null strings and a false showTranslation.
        Bundle extras = intent.getExtras();
        artistDns = extras.getString(artistDnsKey);
        artistName = extras.getString(artistNameKey);
        songSlug = extras.getString(songUrlKey);
        songName = extras.getString(songNameKey);
        showTranslation = extras.getBoolean(showTranslationKey, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131886084, menu);
        menu.findItem(R.id.play_on_player_item).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // With either name null the click does nothing. The listener returns false
                        // either way, so normal menu handling continues.
                        if (songName != null && artistName != null) {
                            Song song = new Song(songName, artistName);
                            song.setSongUrl(songSlug);
                            song.setArtistDns(artistDns);
                            bj fm = getSupportFragmentManager();
                            bp transaction = fm.a();
                            // An earlier fragment found under the tag "share" is passed to the
                            // transaction before the new dialog is shown under the same tag.
                            bf prev = fm.a("share");
                            if (prev != null) {
                                transaction.a(prev);
                            }
                            transaction.a((String) null);
                            shareDialog = SongShareDialog.create(song);
                            shareDialog.a(transaction, "share");
                        }

                        return false;
                    }
                }
        );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;

        switch(item.getItemId()) {
            case android.R.id.home:
                // go back to the artist activity
                navigateToArtist();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    private void navigateToArtist() {
        Intent upIntent = new Intent(this, ArtistActivity.class);
        upIntent.putExtra("artistName", artistName);
        upIntent.putExtra("artistDns", artistDns);

        // Both branches finish this activity after starting the artist screen with the current
        // artistName and artistDns.
        if (bu.a(this, upIntent)) {
            // Create a new task with a synthesized back stack
            cp.a((Context) this).a(upIntent).a();

            // finish current so that it will not reappear on back keypress
            finish();
        } else {
            // Reuse a running instance of the parent activity if there is one
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(upIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When there is no presenter, or it returns false, the default back behaviour runs.
        if (lyricsPresenter == null || !lyricsPresenter.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    public void hideLoading() {
        // Depends on setupPresenter having found loadingView.
        loadingView.setVisibility(View.GONE);
    }
}
