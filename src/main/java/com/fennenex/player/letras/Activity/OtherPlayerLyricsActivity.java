/*
 * Shows lyrics for a track reported by another music player, taking the current track, its result
 * list and an error flag from the shared LyricsSessionManager singleton. onCreate registers this
 * activity as the session's listener and replays the current state through onLyricsLoaded. On the
 * UI thread, that method stores the track, refreshes the share intent and header, and hands the
 * track to LyricsPresenter. The menu reflects and toggles an auto-search preference, shares the
 * track and navigates home, while search results and track edits feed back into the presenter.
 * onDestroy releases the presenter and clears the listener, so session callbacks stop reaching
 * this activity.
 */
package com.fennenex.player.letras.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.google.gson.Gson;
import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.LyricResult;
import com.fennenex.player.letras.R;

import java.util.ArrayList;

import unnamed.AppLauncher;
import unnamed.LyricsActionListener;
import unnamed.LyricsPresenter;
import unnamed.LyricsSessionManager;
import unnamed.LyricsSourceTracker;
import unnamed.LyricSearch;
import unnamed.Logger;
import unnamed.NotificationToggler;
import unnamed.SearchListener;
import unnamed.ShareHelper;
import unnamed.Toaster;
import unnamed.bu;
import unnamed.cp;
import unnamed.gf;
import unnamed.jl;

public class OtherPlayerLyricsActivity extends AppCompatActivity implements SearchListener, LyricsActionListener, LyricsSessionManager.LyricsSessionListener {

    // View components
    private View headerView;
    /**
     * Both views live inside headerView and stay null until setupHeader runs, which is why
     * showTitle checks for null.
     */
    private TextView titleView;
    private TextView artistView;

    // Controllers and managers
    private LyricsPresenter presenter;

    // Logic
    private LyricSearch track;
    /**
     * Query of the last search result, sent back to SearchLyricActivity as PARAM_QUERY so a new
     * search starts from it; null until a result arrives.
     */
    private String lastQuery;
    /**
     * Kept so onLyricsLoaded can swap in a new share intent once a track arrives; stays null until
     * the menu is created or if the provider lookup gives null.
     */
    private ShareActionProvider shareProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.void_layout_activity);

        // Setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Order matters: the header views and the presenter must exist before the replay below,
        // because the runnable in onLyricsLoaded writes to the views and calls the presenter.
        setupHeader();
        presenter = new LyricsPresenter(this);
        // The listener is set before the current state is read and replayed, so the screen shows
        // what the session already holds instead of waiting for its next change.
        LyricsSessionManager.getInstance().setListener(this);
        onLyricsLoaded(LyricsSessionManager.getInstance().getCurrentTrack(), LyricsSessionManager.getInstance().getLyricResults(), LyricsSessionManager.getInstance().hasError());

        b().b(true);
        b().d(true);
        b().c(false);
        AppLauncher.logScreen("LyricsFromOtherPlayers");
        LyricsSourceTracker.setSource(LyricsSourceTracker.PlayerSource.OTHER_PLAYERS);
        Logger.log(4, getString(R.string.logs_analytics_opened_other_player), getClass().getName());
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

    @Override
    public void onDestroy() {
        presenter.release();
        LyricsSessionManager.getInstance().setListener(null);

        super.onDestroy();
    }

    // Toolbar

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The stored state defaults to 1, and only -1 means auto-search is off. Any other value
        // counts as on. Below Honeycomb the item's title text is swapped; from Honeycomb on, its
        // checked state is set instead.
        switch (PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getInt("AUTO_SEARCH_NOTIFICATION_STATE", 1)) {
            default:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    menu.findItem(R.id.disable_autosearch).setTitle(getString(R.string.main_action_autosearch_off));
                } else {
                    menu.findItem(R.id.disable_autosearch).setChecked(true);
                }
                break;
            case -1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    menu.findItem(R.id.disable_autosearch).setTitle(getString(R.string.main_action_autosearch_on));
                } else {
                    menu.findItem(R.id.disable_autosearch).setChecked(false);
                }
                break;
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lyric_actions, menu);

        // If no provider is found, shareProvider stays null and later track loads leave sharing
        // untouched.
        ShareActionProvider provider = (ShareActionProvider) gf.b(menu.findItem(R.id.action_share));
        if (provider != null) {
            shareProvider = provider;
            // The first intent may carry no text when no track is loaded yet; onLyricsLoaded
            // replaces it once one is.
            provider.setShareIntent(buildShareIntent());
            provider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                @Override
                public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                    // The share is logged only while the activity is alive and a track is loaded.
                    // The provider launches the chosen target itself.
                    if (!isFinishing() && track != null) {
                        AppLauncher.logShare("other_player", track.getArtist().getName() + " / " + track.getTitle());
                    }
                    return true;
                }
            });
        }

        return true;
    }

    /**
     * Starts from ShareHelper's base intent and adds EXTRA_TEXT only when a track is known.
     */
    private Intent buildShareIntent() {
        Intent intent = ShareHelper.createShareIntent();
        if (track != null) {
            intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.buildShareText(track));
        }
        return intent;
    }

    // Navigates up to HomeActivity
    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);

        // Both branches finish this activity. In the second, FLAG_ACTIVITY_CLEAR_TOP reuses an
        // existing HomeActivity in the task and removes the activities above it.
        if (bu.a(this, intent)) {
            cp.a((Context) this)
                    .a(intent)
                    .a();
            finish();
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                openHome();
                return true;
            case R.id.disable_autosearch:
                NotificationToggler.toggle(this);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLyricsLoaded(final LyricSearch track, final ArrayList<LyricResult> lyricResults, final boolean hasError) {
        // Callbacks can arrive from any thread, and the views below may only be touched on the UI
        // thread; runOnUiThread runs the block at once when already on it and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OtherPlayerLyricsActivity.this.track = track;
                if (shareProvider != null) {
                    shareProvider.setShareIntent(buildShareIntent());
                }

                // A null track leaves the header text unchanged, although the field and share
                // intent are still reset.
                if (b() != null && OtherPlayerLyricsActivity.this.track != null) {
                    titleView.setText(OtherPlayerLyricsActivity.this.track.getTitle());
                    artistView.setText(OtherPlayerLyricsActivity.this.track.getArtist().getName());
                }

                // With an error, the presenter is given the supplied result list to show;
                // otherwise it loads lyrics for the track and the list is not passed on.
                if (hasError) {
                    presenter.showLyricResults(OtherPlayerLyricsActivity.this, OtherPlayerLyricsActivity.this.track, lyricResults, hasError);
                } else {
                    presenter.loadLyrics(OtherPlayerLyricsActivity.this, OtherPlayerLyricsActivity.this.track, null);
                }
            }
        });
    }

    private void setupHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.lyrics_title_header, null);
        titleView = (TextView) headerView.findViewById(R.id.title);
        artistView = (TextView) headerView.findViewById(R.id.artist);
        int toolbarTitleSpacing = (int) getResources().getDimension(R.dimen.toolbar_title_spacing);
        titleView.setPadding(0, toolbarTitleSpacing, 0, 0);
        jl.a params = new jl.a(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT
        );
        b().a(headerView, params);
    }

    public void showTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Edits the presenter's track in place and marks it unresolved. It returns false and changes
     * nothing when there is no presenter or no track.
     */
    private boolean updateTrack(String title, String artist, String album) {
        boolean success = false;
        if (presenter != null && presenter.getTrack() != null) {
            LyricSearch lyricSearch = presenter.getTrack();
            lyricSearch.setTitle(title);
            lyricSearch.setArtist(artist);
            lyricSearch.setAlbum(album);
            lyricSearch.setResolved(false);
            success = true;
        }

        return success;
    }

    /**
     * Reloads only when hasError is true and the presenter holds a track; otherwise it does
     * nothing.
     */
    public void refreshLyrics(boolean hasError) {
        if (hasError && presenter != null && presenter.getTrack() != null) {
            presenter.loadLyrics(this, presenter.getTrack(), null);
        }
    }

    @Override
    public void onTrackUpdated(String title, String artist, String album) {
        // Passing true means every successful edit triggers a reload; each outcome shows its own
        // toast.
        if (updateTrack(title, artist, album)) {
            refreshLyrics(true);
            Toaster.show(getString(R.string.toast__track_updated));
        } else {
            Toaster.show(getString(R.string.toast__no_track_to_update));
        }
    }

    /*
     * SearchListener implementation
     */

    @Override
    public void openSearch() {
        // Reopens search with the last query under request code 12, with PARAM_IGNORE_PLAYER_MODE
        // set to true.
        Intent intent = new Intent(this, SearchLyricActivity.class);
        intent.putExtra("PARAM_QUERY", lastQuery);
        intent.putExtra("PARAM_IGNORE_PLAYER_MODE", true);
        startActivityForResult(intent, 12);
    }

    // LyricsActionListener implementation
    @Override
    public void onLyricSelected(String currentSearch, String url, LyricResult result) {
        // Uses the track field last set by onLyricsLoaded, not the presenter's track.
        presenter.loadSelectedLyric(this, track, url, result);
    }

    // Result from SearchLyricActivity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 12 is handled. Missing extras, or a lyricResult JSON that parses
        // to null, end the case without action.
        switch (resultCode) {
            case 12:
                if (data == null || data.getExtras() == null) {
                    break;
                }

                Gson gson = new Gson();
                // A missing lyricResult extra yields a null string, for which Gson's fromJson
                // returns null, so the check below also covers that case.
                LyricResult result = gson.fromJson(data.getExtras().getString("lyricResult"), LyricResult.class);
                if (result == null) {
                    break;
                }
                String title = data.getExtras().getString("title");
                // lastQuery is stored before the lyric is loaded, so the next openSearch starts
                // from this query.
                lastQuery = data.getExtras().getString("currentSearch");
                onLyricSelected(lastQuery, title, result);
                break;
            default:
                break;
        }
    }
}
