/*
 * Lets the user search for lyrics by typing in a search toolbar and returns the chosen result to
 * the calling screen. Each text change is trimmed, then debounced through a Handler for 300 ms
 * before startLyricsSearch builds a request and starts a LyricsSearcher task with this activity as
 * listener. The task's response comes back through onLyricsSearchResponse, which updates the
 * ResultsPresenter's error flags and results on the UI thread. The pendingSearch and
 * currentRequest fields are shared by the text handler, the search starter and onDestroy, so a
 * newer query or teardown cancels older work. Picking a result packs it into a Song and finishes
 * with that song and the original name and artist as extras.
 */
package com.fennenex.player.letras.Activities.Search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Activities.LetrasBaseActivity;
import com.fennenex.player.letras.Backend.API.Objs.SiteSearchResult;
import com.fennenex.player.letras.Backend.Models.ParcelableSong;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.utillibrary.CustomViews.SearchToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AnimatedRecyclerAdapter;
import unnamed.ErrorType;
import unnamed.LyricsSearcher;
import unnamed.ResultsPresenter;
import unnamed.SearchItem;
import unnamed.Song;
import unnamed.q0;

public class LyricsSearcherActivity extends LetrasBaseActivity implements LyricsSearcher.SearchListener {

    public final static String TAG = LyricsSearcherActivity.class.getSimpleName();

    public RecyclerView resultsList;
    public AnimatedRecyclerAdapter resultsAdapter;
    public ResultsPresenter resultsView;
    public SearchToolbar searchToolbar;
    public LoadingView loadingView;
    public final LyricsSearcher searchRequester = new LyricsSearcher();
    /**
     * Stays null until the first search starts; it is kept so a newer query or onDestroy can
     * cancel the running task.
     */
    public LyricsSearcher.SearchTask currentRequest = null;
    public Handler searchHandler = new Handler();
    /**
     * The debounced search that has been posted but not yet run; it is null before any non-empty
     * text arrives.
     */
    public Runnable pendingSearch;

    /**
     * Read from the launching intent's extras and sent back unchanged with the result, so the
     * caller can tell which song the choice replaces; null if the extra is absent.
     */
    public String songNameToChange;
    public String artistToChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fennenex.player.letras.R.layout.activity_lyrics_searcher);

        final Intent i = getIntent();
        // Finishes before any view is set up, because the later steps need the extras; the return
        // stops onCreate from running on with null fields.
        if (i == null) {
            finish();
            Log.w(TAG, "The intent is null");
            return;
        }

        final Bundle bundle = i.getExtras();
        if (bundle == null) {
            finish();
            Log.w(TAG, "The extras is null");
            return;
        }

        songNameToChange = bundle.getString("param_song_to_change_name");
        artistToChange = bundle.getString("param_song_to_change_artist");

        resultsList = (RecyclerView) findViewById(com.fennenex.player.letras.R.id.search_list);
        searchToolbar = (SearchToolbar) findViewById(com.fennenex.player.letras.R.id.toolbar);
        loadingView = (LoadingView) findViewById(com.fennenex.player.letras.R.id.search_loading);

        setupToolbar(searchToolbar);

        resultsView = new ResultsPresenter(this, new ResultsPresenter.ResultListener() {
            @Override
            public void onResultSelected(SiteSearchResult result) {
                returnSelectedSong(result);
            }
        });

        resultsAdapter = new AnimatedRecyclerAdapter(resultsView);

        resultsList.setLayoutManager(new LinearLayoutManager(this));
        // Row size changes do not resize the list itself.
        resultsList.setHasFixedSize(true);
        resultsList.setAdapter(resultsAdapter);
        resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging the list hides the soft keyboard so more results show.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Toolbar data is forwarded only for this request code with RESULT_OK; other results go
        // only to the superclass.
        if ((requestCode == 14155) && (resultCode == RESULT_OK)) {
            searchToolbar.setOnActivityResultData(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow acts like back, so the activity finishes without setting a result
                // and the caller gets Android's default RESULT_CANCELED.
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.logScreen(this, Analytics.AnalyticsScreen.LYRICS_SEARCHER_ACTIVITY);
    }

    @Override
    public void onDestroy() {
        // Both cancellations stop a posted search from starting, and a running task from reporting
        // back, after the activity is gone.
        if (pendingSearch != null)
            searchHandler.removeCallbacks(pendingSearch);

        if (currentRequest != null)
            currentRequest.cancel();

        super.onDestroy();
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder token = searchToolbar.getWindowToken();
        imm.hideSoftInputFromWindow(token, 0);
    }

    public final void setupToolbar(SearchToolbar toolbar) {
        toolbar.setListener(new SearchToolbar.Listener() {
            @Override
            public void onQueryTextChanged(String text) {
                searchWithTrimmedText(text);
            }
        });

        T0(toolbar);

        q0 actionBar = M0();
        if (actionBar != null)
            actionBar.s(true);
    }

    public final void searchWithTrimmedText(String text) {
        // Trimming turns whitespace-only input into an empty string, which clears the results
        // instead of searching; for example "  love " is searched as "love".
        final String textCopy = text.trim();
        scheduleDelayedSearch(textCopy);
    }

    // Cancels any pending or running search and starts a new one after a short delay.
    public final void scheduleDelayedSearch(final String text) {
        if (pendingSearch != null)
            searchHandler.removeCallbacks(pendingSearch);

        if (currentRequest != null)
            currentRequest.cancel();

        // Empty text posts no search and resets the presenter to a blank state with no error flags
        // set.
        if (!TextUtils.isEmpty(text)) {
            pendingSearch = new Runnable() {
                @Override
                public void run() {
                    startLyricsSearch(text);
                }
            };

            // The 300 ms delay acts as a debounce: typing "a", "ab", "abc" within that window
            // removes the earlier runnables, so only "abc" is searched.
            searchHandler.postDelayed(pendingSearch, 300);
        } else {
            loadingView.hide();
            resultsView.setNoConnection(false);
            resultsView.setServerError(false);
            resultsView.setGenericApiError(false);
            resultsView.setResults(null, "");
        }

    }

    @Override
    public void onLyricsSearchResponse(final LyricsSearcher.SearchResponse response) {
        // runOnUiThread makes sure views are changed on the main thread, whichever thread delivers
        // the response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();

                // A null query is replaced with "" so the presenter always gets a non-null string.
                String passedString = response.getRequest().getQuery();
                if (passedString == null) {
                    passedString = "";
                }

                // Connection and server errors return early with empty results; when a check
                // passes, its flag is cleared before the next check runs.
                if (response.getError() == ErrorType.NO_CONNECTION) {
                    resultsView.setNoConnection(true);
                    resultsView.setResults(null, passedString);
                    return;
                } else {
                    resultsView.setNoConnection(false);
                }

                if (response.getError() == ErrorType.SERVER_ERROR) {
                    resultsView.setServerError(true);
                    resultsView.setResults(null, passedString);
                    return;
                } else {
                    resultsView.setServerError(false);
                }

                if (response.getError() == ErrorType.GENERIC_API_ERROR) {
                    resultsView.setGenericApiError(true);
                    resultsView.setResults(null, passedString);
                } else {
                    resultsView.setGenericApiError(false);
                }

                // An empty result list shows as null results; otherwise only SiteSearchResult
                // items are kept, so a response with none of them passes an empty list.
                if (response.getResults().isEmpty()) {
                    resultsView.setResults(null, passedString);
                } else {
                    List<SiteSearchResult> results = new ArrayList<>();
                    for (SearchItem item : response.getResults()) {
                        if (item instanceof SiteSearchResult) results.add((SiteSearchResult) item);
                    }
                    resultsView.setResults(results, passedString);
                }
            }
        });
    }

    @Override
    public void onSearchFinished() {}

    public final void startLyricsSearch(String text) {
        // The loading view stays shown until onLyricsSearchResponse hides it, or until the text
        // becomes empty.
        loadingView.show();

        final LyricsSearcher.SearchRequest.SearchRequestBuilder builder = new LyricsSearcher.SearchRequest.SearchRequestBuilder();
        builder.setQuery(text, 1);
        // At most 20 results are asked for per query.
        builder.setLimit(20);
        final LyricsSearcher.SearchRequest request = builder.build();

        // The task is stored before it starts, so the next scheduleDelayedSearch call can cancel
        // it.
        currentRequest = searchRequester.search(request);
        currentRequest.start(LyricsSearcherActivity.this);
    }

    public final void returnSelectedSong(SiteSearchResult result) {
        final Song song = new Song();
        song.setDns(result.getDns());
        song.setUrl(result.getUrl());
        song.setTitle(result.getSearchableTitle());
        song.setArtist(result.getArtist());

        final Intent returnIntent = new Intent();
        returnIntent.putExtra("rbd_param_song_name", songNameToChange);
        returnIntent.putExtra("rbd_param_artist_name", artistToChange);
        returnIntent.putExtra("rbd_resulting_song", new ParcelableSong(song));
        // RESULT_FIRST_USER sets a real selection apart from the RESULT_CANCELED the caller gets
        // when the user leaves with back or the home arrow.
        setResult(Activity.RESULT_FIRST_USER, returnIntent);

        finish();
    }
}
