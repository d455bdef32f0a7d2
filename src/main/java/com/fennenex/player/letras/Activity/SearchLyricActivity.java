/*
 * Runs searches from a toolbar SearchView and shows them in a SearchResultsFragment. Each query
 * goes through performSearch, which marks the search as loading and hands the text to
 * SectionLabels. onSiteResults then either shows an error message or calls showResults, and clears
 * the loading state either way. Unless PARAM_IGNORE_PLAYER_MODE is set, the shared MusicPlayer is
 * put in search mode for the life of the screen and this activity listens for play-mode changes,
 * finishing when one arrives; it also finishes whenever it is paused.
 */
package com.fennenex.player.letras.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.comscore.analytics.comScore;
import com.nornera.android.R;
import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.SiteSearchResult;
import com.fennenex.player.letras.CustomViews.TextLoadingView;
import com.fennenex.utillibrary.IO.HttpRequestManager;
import com.fennenex.utillibrary.IO.NetworkConnection;

import java.util.ArrayList;

import unnamed.bp;
import unnamed.AppLauncher;
import unnamed.AppServiceManager;
import unnamed.ErrorMessages;
import unnamed.SongResult;
import unnamed.SectionLabels;
import unnamed.Toaster;
import unnamed.SearchResultsFragment;
import unnamed.SearchResultListener;
import unnamed.PlayerController;
import unnamed.MusicPlayer;
import unnamed.gf;
import unnamed.xa;

public class SearchLyricActivity extends AppCompatActivity
                                 implements SearchResultListener, PlayerController.PlayModeListener {

    /**
     * Holds the launch query until onCreate has used it, and afterwards the latest typed text; the
     * close listener reads it to decide whether closing should finish the screen.
     */
    private String query;
    /**
     * When true, the player is not touched at all: search mode is not set and no play-mode
     * listener is registered.
     */
    private boolean ignorePlayerMode;

    private MusicPlayer player;
    private SearchView searchView;
    private SectionLabels searchPresenter;
    private SearchResultsFragment resultsFragment;

    /**
     * True from performSearch until setLoading(false) in onSiteResults. Only submit checks it;
     * text changes search regardless.
     */
    private boolean searchInProgress = false;
    /**
     * Set at the end of onCreate and cleared by the first showResults call that takes the list
     * branch. While it is true, an empty result does not show the empty message.
     */
    private boolean initialLoad = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lyric);
        xa.a(4, getString(R.string.AppName), getClass().getName());
        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        a(toolbar);

        ignorePlayerMode = getIntent().getBooleanExtra("PARAM_IGNORE_PLAYER_MODE", false);
        query = getIntent().getStringExtra("PARAM_QUERY");

        AppLauncher.trackScreen("Busca Letra");

        b().b(true);
        b().a("");

        // Starts with an empty list so the fragment exists before any result arrives; setLoading
        // and showResults both use it.
        resultsFragment = SearchResultsFragment.newInstance(new ArrayList<SiteSearchResult>());
        bp t = getSupportFragmentManager().a();
        t.a(R.id.fl_results, resultsFragment);
        t.b();

        searchPresenter = new SectionLabels(this, getResources());

        player = AppServiceManager.getInstance().getPlayer();

        // Search mode is switched back off in onPause under the same condition.
        if(!ignorePlayerMode && player != null) {
            player.setSearchMode(true);
        }

        if(query != null) {
            performSearch(query);
            // Cleared after use, so query stays null until the user types, and closing the field
            // before then finishes the screen.
            query = null;
        }

        initialLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterListener in onPause, so play-mode changes reach this screen only
        // while it is in front.
        registerListener();
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(!ignorePlayerMode && player != null) {
            player.setSearchMode(false);
        }

        unregisterListener();

        // Finishing on every pause means that leaving this screen, even briefly, discards it;
        // search mode has already been turned off above.
        finish();
        comScore.onExitForeground();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);

        searchView = new SearchView(this);

        final MenuItem searchItem = menu.add(0, 0, 0, "Busca")
                .setIcon(R.drawable.search_icon_toolbar);
        gf.a(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        gf.a(searchItem, searchView);
        gf.c(searchItem);

        searchView.setOnQueryTextListener(new SearchView.c() {
            @Override
            public boolean a(String query) {
                // Submit is skipped while a search is loading, but the keyboard is still hidden.
                if(!searchInProgress) {
                    performSearch(query);
                }

                hideKeyboard();
                return false;
            }

            @Override
            public boolean b(String s) {
                // Every text change is stored and searched at once, without the in-progress check
                // used on submit; an emptied field searches the empty string.
                query = s;
                performSearch(query);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.b() {
            @Override
            public boolean a() {
                boolean isClosed = false;
                if(query == null || query.length() == 0) {
                    hideKeyboard();
                    finish();
                    isClosed = true;
                }

                return isClosed;
            }
        });
        searchView.setFocusable(true);
        searchView.setIconified(false);

        final View searchPlateView = searchView.findViewById(R.id.search_plate);
        if (searchPlateView != null){
            searchPlateView.setBackgroundResource(R.drawable.textfield_search_black_back);
        }
        final ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back, and the call still falls through to the superclass result.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void performSearch(final String query) {
        setLoading(true);
        searchPresenter.search(query);
    }

    public void showResults(final ArrayList<SiteSearchResult> results, final String query) {
        if(results != null) {
            // Null results leave the fragment's current list untouched, while an empty list
            // replaces it.
            resultsFragment.setResults(results, query);
        }

        // Example: the query "abc" with zero results after the first load shows the empty message
        // and hides the list. The same outcome while initialLoad is true, any non-empty result, or
        // an empty query shows the list instead.
        if(query != null && query.length() != 0 && (results == null || results.size() <= 0) && !initialLoad) {
            resultsFragment.showEmptyMessage();
            resultsFragment.hideList();

        } else {
            resultsFragment.hideEmptyMessage();
            resultsFragment.showList();
            initialLoad = false;
        }
    }

    private void hideKeyboard() {
        if(searchView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    private void setLoading(final boolean isLoading) {
        searchInProgress = isLoading;

        // Held through the LoadingTarget interface; the null check guards against the fragment not
        // being assigned.
        TextLoadingView.LoadingTarget frag = resultsFragment;
        if(frag != null) {
            frag.setLoading(isLoading);
        }
    }

    private void registerListener() {
        if(!ignorePlayerMode && player != null) {
            player.setPlayModeListener((PlayerController.PlayModeListener) this);
        }
    }

    private void unregisterListener() {
        if(!ignorePlayerMode && player != null) {
            player.setPlayModeListener((PlayerController.PlayModeListener) null);
        }
    }

    /**
     * Only site results are used by this screen; playlist and lyric results are ignored.
     */
    @Override
    public void onPlaylistResults(final ArrayList<SongResult> playList, final String s, final HttpRequestManager.ErrorCode errorCode) {
    }

    @Override
    public void onLyricResults(final ArrayList<SongResult> lyricResults, final String query, final HttpRequestManager.ErrorCode errorCode) {

    }

    @Override
    public void onSiteResults(final ArrayList<SiteSearchResult> siteResults,
                  final String query, final HttpRequestManager.ErrorCode errorCode) {
        try {
            // Callbacks that arrive once the activity is finishing are dropped, so a closing
            // screen shows neither errors nor results.
            if (!isFinishing()) {
                if (siteResults == null || errorCode != HttpRequestManager.ErrorCode.NO_ERROR) {
                    boolean isConnected = NetworkConnection.isInternetAvailable(this);
                    // When the device reports no internet, the error shown is NO_INTERNET whatever
                    // code was received.
                    HttpRequestManager.ErrorCode error = !isConnected ? HttpRequestManager.ErrorCode.NO_INTERNET : errorCode;
                    String msg = ErrorMessages.getMessage(error);
                    ErrorMessages.show(this, msg);

                } else {
                    // Clears any toast left from an earlier error before showing fresh results.
                    Toaster.cancel();
                    showResults(siteResults, query);
                }

                // Loading ends on both branches, so a failed search does not block later submits.
                setLoading(false);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onPlayModeChanged(final int playMode) {
        try {
            if (!isFinishing()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
