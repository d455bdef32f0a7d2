/*
 * Lets the user search for songs and add the checked ones to a playlist whose database id arrives
 * in the intent extras. onCreate starts an asynchronous fetch of that playlist and builds the
 * adapter in initViews, and the options menu sets up a SearchView that calls performSearch on
 * every text change. An empty query loads the search history, while a typed one searches the local
 * library, the site and Spotify through MediaSearcher. Results come back in onSearchResults, which
 * turns them into adapter lists and per-section error codes. Checked songs are stored as the
 * playlist's whole new song list, and back, the search close button and the add flow all close
 * through finishWithResult, which plays a circular reveal before finish.
 */
package com.fennenex.player.letras.activities.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeto.letrasdesignsystem.customviews.LoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.media.MediaServiceManager;
import com.fennenex.player.letras.activities.LetrasBaseActivity;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult;
import com.fennenex.player.letras.backend.database.AsyncQuery;
import com.fennenex.player.letras.backend.models.MediaLibrary;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;
import com.fennenex.player.letras.backend.spotify.SpotifyConnection;
import com.fennenex.player.letras.frontend.SearchSongPlaylistAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsPage;
import unnamed.MediaSearcher;
import unnamed.PermissionHelper;
import unnamed.PlaylistRepository;
import unnamed.SearchableItem;
import unnamed.SearchSongPlaylistRoute;
import kotlin.Unit;

public class SearchSongPlaylistActivity extends LetrasBaseActivity implements MediaSearcher.SearchRequestListener, SearchSongPlaylistAdapter.OnSongCheckedListener, SearchSongPlaylistAdapter.OnPermissionRequestListener {

    public static final String TAG = SearchSongPlaylistActivity.class.getSimpleName();
    public static final String PERMISSION = PermissionHelper.mediaPermission;
    /**
     * Read once in onCreate; onResume compares it with the current grant to decide whether the
     * library must be loaded and the search rerun.
     */
    public boolean hasStoragePermission = false;

    public SearchView searchView;
    /**
     * Latest text passed to performSearch; loadMediaLibraryAndSearch compares against it to drop a
     * search whose query has since changed.
     */
    public String query = "";

    public ImageView closeButton;
    public ImageView voiceButton;

    public View rootView;

    public TextView selectedCountText;
    public TextView addButton;
    public Group header;

    public Context context;

    public RecyclerView recyclerView;

    public LoadingView loadingView;

    public SearchSongPlaylistAdapter adapter;

    public MediaSearcher requestManager = new MediaSearcher();
    /**
     * Handle of the search in flight; performSearch cancels it before replacing it, so only the
     * newest request is kept here.
     */
    public MediaSearcher.SearchRequestHandle<MediaSearcher.SearchResponse2, MediaSearcher.SearchRequestListener> currentRequest = null;

    /**
     * Main-thread handler for history results; its pending posts are cleared before each new post
     * so only the newest history list is shown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until handlePlaylistFetched succeeds; addSelectedSongsToPlaylist relies on it being
     * set.
     */
    public Playlist playlist;

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new SearchSongPlaylistRoute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.search_songs_playlist);
        // Captured before any UI exists so onResume can detect a permission granted later, for
        // example from the settings screen.
        hasStoragePermission = PermissionHelper.isPermissionGranted(this, PERMISSION);
        // The playlist fetch is asynchronous and showPlaylist uses the adapter built in initViews,
        // so the fetched result must arrive after initViews has run.
        readPlaylistExtra();
        initViews();
    }

    /**
     * Read the data passed from the previous activity through the intent extras bundle
     */
    public final void readPlaylistExtra() {
        // Get the extras from the intent
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.w(TAG, "The activity has no extras");
            finish();
            return;
        }

        // Get the playlist db id extra and fetch the playlist
        final long playlistDbId = extras.getLong("param_playlist_db_id");
        // Bundle.getLong returns 0 when the key is missing, so an intent without the id still
        // triggers a fetch, for id 0.
        loadPlaylist(playlistDbId);
    }

    public final void loadPlaylist(long playlistDbId) {
        PlaylistRepository.loadPlaylist(playlistDbId).executeAsync(result -> { handlePlaylistFetched(result); return Unit.INSTANCE; });
    }

    private Void handlePlaylistFetched(AsyncQuery.Result result) {

        // A failed query and a successful one with a null value both close the activity without
        // setting a result.
        if (result instanceof AsyncQuery.Result.Failure) {
            Log.w(TAG, "Failed to fetch the playlist");
            finish();
            return null;
        }

        // Any result that is not a Failure is cast as a Success here.
        Playlist playlist = (Playlist) ((AsyncQuery.Result.Success) result).getValue();
        if (playlist == null) {
            Log.w(TAG, "Failed to fetch the playlist");
            finish();
            return null;
        }

        showPlaylist(playlist);
        return null;
    }

    public final void showPlaylist(Playlist playlist) {
        SearchSongPlaylistActivity.this.playlist = playlist;
        // Gives the adapter the playlist's current songs, which it can use to tell them apart from
        // new search results.
        adapter.setPlaylistSongs(playlist.getSongs());
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED; only handleAddToPlaylistResult sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        finishWithResult();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_white, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setActionView(R.layout.search_view_v7);

        searchView = (SearchView) searchItem.getActionView();
        closeButton = searchView.findViewById(R.id.search_close_btn);
        voiceButton = searchView.findViewById(R.id.search_voice_btn);

        // setupSearchView runs while query still holds its previous value, so a non-empty query is
        // restored into the box before the reset below.
        setupSearchView();
        setupLayoutListener();

        query = "";
        setSearchQuery("");
        // Expanding at once shows the search box open without a tap.
        searchItem.expandActionView();

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search action view is treated like back: cancelled result and
                // reveal-out close.
                onBackPressed();
                return false;
            }
        });

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A search intent resets to the history view and clears the box rather than using the
        // intent's query.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            performSearch("");
            setSearchQuery("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isFinishing()) {
            // Disables the window exit transition so the circular reveal from animateRevealOut is
            // the only closing animation.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean hasPermissionNow = PermissionHelper.isPermissionGranted(this, PERMISSION);

        // True only when permission was missing at creation and is granted now; it then reloads
        // the library and reruns the current query.
        if (!hasStoragePermission && hasPermissionNow) {
            loadMediaLibraryAndSearch();
        }
    }

    @Override
    public void onSearchResults(MediaSearcher.SearchResponse2 response) {
        // Results can arrive after the close began; they are dropped then.
        if (isFinishing()) {
            return;
        }
        // Copies, because the typed-query path filters them in place. The empty query reads the
        // search history (split by source); a typed query searches the library, the site and
        // Spotify, and the site's songs fill the second section.
        List<SearchableItem> localSongs = new ArrayList<>(response.getLocalResults());
        List<SearchableItem> remoteSongs = new ArrayList<>(response.getLetrasResults());
        List<SearchableItem> spotifySongs = new ArrayList<>(response.getSpotifyResults());
        List<SearchableItem> otherPlayerSongs = new ArrayList<>(response.getOtherPlayersResults());
        boolean isHistory = TextUtils.isEmpty(response.getParams().getQuery());
        // For history the other-player results form the fourth list; for a typed query the site
        // results do, filtered below and shown as the remote section.
        List<SearchableItem> historySongs = isHistory ? new ArrayList<>(otherPlayerSongs) : new ArrayList<>(remoteSongs);

        final RetrofitError searchsError = response.getLetrasRetrofitError();

        String query = response.getParams().getQuery() != null ? response.getParams().getQuery() : "";
        if (query.isEmpty()) {
            // Shows results when the site call succeeded with local or site items, or when Spotify
            // or the fourth list has any items, whatever the site error.
            if ((searchsError == RetrofitError.NO_ERROR && (!localSongs.isEmpty() || !remoteSongs.isEmpty())) || !spotifySongs.isEmpty() || !historySongs.isEmpty()) {
                final List<SearchableItem> results = new ArrayList<>();
                results.addAll(localSongs);
                results.addAll(remoteSongs);
                results.addAll(spotifySongs);
                results.addAll(historySongs);
                // Mixed sources are sorted into one list by ascending duration, e.g. songs of 300
                // s, 120 s and 200 s come out as 120, 200, 300.
                Collections.sort(results, (o1, o2) -> compareByDuration(o1, o2));

                final String r_query = query;

                // Cancel any pending operation and show the songs
                handler.removeCallbacksAndMessages(null);
                handler.post(() -> {
                    showResults(r_query, results);
                });
            } else if (adapter.getSelectedSongs().size() == 0) {
                header.setVisibility(View.GONE);
            }
        } else {
            // Only SONG items can be added to a playlist, so albums, artists and playlists are
            // removed from the local section.
            final Iterator<SearchableItem> itLocal = localSongs.iterator();
            while (itLocal.hasNext()) {
                SearchableItem item = itLocal.next();
                if (item.getSearchableType() != SearchableType.SONG) {
                    // Remove the non songs from local
                    itLocal.remove();
                }
            }
            final SearchSongPlaylistAdapter.ErrorCode localErrorCode;
            // Missing permission wins over an empty list, so the adapter can offer the permission
            // request instead of an empty-state message.
            if (!PermissionHelper.isPermissionGranted(this, PermissionHelper.mediaPermission)) {
                localErrorCode = SearchSongPlaylistAdapter.ErrorCode.NO_PERMISSION;
            } else if (localSongs.size() > 0) {
                localErrorCode = SearchSongPlaylistAdapter.ErrorCode.NO_ERROR;
            } else {
                localErrorCode = SearchSongPlaylistAdapter.ErrorCode.DATA_EMPTY;
            }
            final Iterator<SearchableItem> itHistory = historySongs.iterator();
            while (itHistory.hasNext()) {
                SearchableItem item = itHistory.next();
                if (item.getSearchableType() != SearchableType.SONG) {
                    // Remove the non songs
                    itHistory.remove();
                }
            }
            final SearchSongPlaylistAdapter.ErrorCode remoteErrorCode;
            // A network error maps to NO_INTERNET and any other failure to GENERAL_ERROR; with no
            // error, an empty filtered list yields DATA_EMPTY.
            if (searchsError == RetrofitError.NO_ERROR) {
                if (historySongs.size() > 0) {
                    remoteErrorCode = SearchSongPlaylistAdapter.ErrorCode.NO_ERROR;
                } else {
                    remoteErrorCode = SearchSongPlaylistAdapter.ErrorCode.DATA_EMPTY;
                }
            } else if (searchsError == RetrofitError.NO_CONNECTION) {
                remoteErrorCode = SearchSongPlaylistAdapter.ErrorCode.NO_INTERNET;
            } else {
                remoteErrorCode = SearchSongPlaylistAdapter.ErrorCode.GENERAL_ERROR;
            }

            String r_query = query;
            // The adapter and loading view are touched on the UI thread.
            runOnUiThread(() -> {
                showResultsWithErrors(r_query, localSongs, localErrorCode, historySongs, remoteErrorCode);
            });
        }
    }

    @Override
    public void onNoResult() {
        // Ignore
    }

    public static int compareByDuration(SearchableItem o1, SearchableItem o2) {
        // Casts both items to BaseSong; Long.compare avoids the overflow a subtraction of two long
        // durations could hit when narrowed to int.
        return Long.compare(((BaseSong) o1).getDuration(), ((BaseSong) o2).getDuration());
    }

    private void showResults(String query, List<SearchableItem> results) {
        adapter.setSearchResults(query, results);
        // The header holds the selection count and add button; it becomes visible whenever history
        // results are shown.
        header.setVisibility(View.VISIBLE);
    }

    private void showResultsWithErrors(String query, List<SearchableItem> local, SearchSongPlaylistAdapter.ErrorCode localErrorCode, List<SearchableItem> remote, SearchSongPlaylistAdapter.ErrorCode remoteErrorCode) {
        adapter.setLocalAndRemoteResults(query, local, localErrorCode, remote, remoteErrorCode);

        // Typed searches show the loading view in performSearch; it is hidden once their results
        // are handed to the adapter.
        loadingView.hideAnimated();
    }

    public final void performSearch(String query) {
        this.query = query;

        if (currentRequest != null) {
            currentRequest.cancel();
        }

        // An empty query clears the list and asks for history with limits of 100; a typed query
        // asks for at most 15 results from each of local, site and Spotify.
        if (TextUtils.isEmpty(query)) {
            loadingView.hideAnimated();
            // The header stays up while songs are checked so the add button remains reachable.
            if (adapter.getSelectedSongs().size() == 0) {
                header.setVisibility(View.GONE);
            }
            adapter.clearResults();

            MediaSearcher.SearchParams params = new MediaSearcher.SearchParams.SearchParamsBuilder()
                    .setQuery("", 1)
                    .setAllLimits(100)
                    .setLastAccessedLimit(100)
                    .build();
            currentRequest = requestManager.searchHistory(params);
        } else {
            // The loading view appears at once and stays until showResultsWithErrors hides it.
            loadingView.showNow();
            header.setVisibility(View.VISIBLE);

            MediaSearcher.SearchParams requestParams = new MediaSearcher.SearchParams.SearchParamsBuilder()
                    .setQuery(query, 1)
                    .setLocalLimit(15)
                    .setLetrasLimit(15)
                    .setSpotifyLimit(15)
                    .build();
            SpotifyConnection spotifyConnection = SpotifyConnection.getInstance(this);
            currentRequest = requestManager.searchAllSongs(requestParams, spotifyConnection);
        }
        // Results come back through onSearchResults on this activity.
        currentRequest.executeAsync(this);
    }

    @Override
    public void onSongChecked(SearchableItem searchable, boolean isChecked) {
        // Called after the adapter updates its selection, so the count already includes this
        // change; zero hides the add button.
        int checkedSongs = adapter.getSelectedSongs().size();
        if (checkedSongs == 0) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        // The count picks the plural form and fills the number, e.g. 1 gives the singular and 3
        // the plural string.
        selectedCountText.setText(String.format(context.getResources().getQuantityString(R.plurals.selected_songs, checkedSongs), adapter.getSelectedSongs().size()));
    }

    @Override
    public void requestPermission() {
        // permissionListener decides what follows the request: a rerun search on success, or the
        // settings screen on a quick denial.
        PermissionHelper.requestPermissions(this, new String[]{PermissionHelper.mediaPermission}, permissionListener);
    }

    public final PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionListenerAdapter() {
        // Elapsed-realtime timestamp of the last request, used to measure how fast the answer came
        // back.
        private long lastRequestTime = 0;

        @Override
        public boolean isActive() {
            // The listener stays active only while the activity is open and the permission is
            // still missing.
            return !isFinishing() && !PermissionHelper.isPermissionGranted(SearchSongPlaylistActivity.this, PERMISSION);
        }

        @Override
        public void onPermissionsRequested(int requestCode, String[] permissions) {
            lastRequestTime = SystemClock.elapsedRealtime();
        }

        @Override
        public boolean isFulfilled(List<String> permissions) {
            // On grant, loads the media library and reruns the current query.
            retryAfterPermission(SearchSongPlaylistActivity.this);
            return true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (isFinishing()) {
                return;
            }

            long timeElapsed = SystemClock.elapsedRealtime() - lastRequestTime;
            // Only an answer within 500 ms of the request can lead to the settings screen; one
            // 2000 ms later returns here, leaving a slower denial alone.
            if (timeElapsed > 500L) {
                return;
            }
            if (!PermissionHelper.isPermissionGranted(SearchSongPlaylistActivity.this, PERMISSION)) {
                boolean missingPermissionShouldBeExplained = ActivityCompat.shouldShowRequestPermissionRationale(SearchSongPlaylistActivity.this, PERMISSION);
                // A fast denial with no rationale to show is treated as a request the system did
                // not display, so the user is sent to the app settings instead.
                if (!missingPermissionShouldBeExplained) {
                    openAppSettingsFromPermission(SearchSongPlaylistActivity.this);
                }
            }
        }
    };

    public static void retryAfterPermission(SearchSongPlaylistActivity self) {
        self.loadMediaLibraryAndSearch();
    }

    public static void openAppSettingsFromPermission(SearchSongPlaylistActivity activity) {
        activity.openAppSettings();
    }

    public final void openAppSettings() {
        // Open the app settings to allow the user to enable the permission
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public final void loadMediaLibraryAndSearch() {
        // Captured so a search started before loading finished is not run for a query that has
        // changed meanwhile.
        final String urlQuery = query;
        MediaServiceManager.loadService(this, null, new MediaLibrary.LoadListener() {
            @Override
            public void onMediaLibraryLoadSucceeded() {
                if (isFinishing()) {
                    return;
                }

                // Run the search only if the query hasn't changed meanwhile
                if (!TextUtils.equals(urlQuery, SearchSongPlaylistActivity.this.query)) {
                    return;
                }
                runSearch(SearchSongPlaylistActivity.this, urlQuery);
            }

            @Override
            public void onMediaLibraryLoadFailed(MediaLibrary.FailCode failCode) {
            }
        });
    }

    public static void runSearch(SearchSongPlaylistActivity activity, String query) {
        activity.performSearch(query);
    }

    private Void handleAddToPlaylistResult(AsyncQuery.Result result) {

        // The write can finish after the activity began closing; no result is set then.
        if (isFinishing()) {
            return null;
        }

        if (result instanceof AsyncQuery.Result.Failure) {
            // A failed write reports RESULT_CANCELED even though the in-memory playlist already
            // holds the new songs.
            setResult(RESULT_CANCELED);
            finishWithResult();
            return null;
        }

        // The add event is tracked only after the write succeeded.
        AnalyticsMgr.trackPlaylistsEvent(AnalyticsMgrCommon.PlaylistsEvent.ADD_TO_PLAYLIST);

        setResult(RESULT_OK);
        finishWithResult();
        return null;
    }

    public final void initViews() {
        // Get container
        recyclerView = findViewById(R.id.search_results);

        rootView = findViewById(R.id.activity);
        selectedCountText = findViewById(R.id.header_title);
        addButton = findViewById(R.id.add);
        header = findViewById(R.id.search_songs_playlist_header);

        // Get loading view
        loadingView = findViewById(R.id.search_loading);

        // Get the actionbar toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        // Setup the container
        adapter = new SearchSongPlaylistAdapter(this);
        adapter.setSongCheckListener(this);
        adapter.setPermissionListener(this);
        // Lets the RecyclerView skip relayout of itself when adapter contents change, since its
        // size does not depend on them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a drag hides the keyboard; flings and settling do not.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hideKeyboardOnScroll(SearchSongPlaylistActivity.this);
                        break;
                }
            }
        });

        // Setup the toolbar
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onNavigateUpClicked(view);
        });

        // Animate the window
        animateRevealIn();
        overridePendingTransition(0, 0);


        // Show the number of selected songs
        selectedCountText.setText(String.format(context.getResources().getQuantityString(R.plurals.selected_songs, adapter.getSelectedSongs().size()), adapter.getSelectedSongs().size()));

        // Onclick listener to add the selected songs
        addButton.setOnClickListener(view -> onAddClicked(view));
    }

    private void onNavigateUpClicked(View view) {
        onBackPressed();
    }

    private void onAddClicked(View view) {
        addSelectedSongsToPlaylist();
    }

    public final void addSelectedSongsToPlaylist() {
        // Site results are converted to songs here, so the playlist only receives BaseSong
        // objects.
        final List<BaseSong> songs = getSelectedSongs();

        // Add the songs to the playlist loaded in memory
        playlist.addSongs(songs);

        // Store the playlist's whole new song list (the store replaces the playlist's songs)
        PlaylistRepository.replaceSongsWithoutCallback(playlist.dbId, playlist.getSongs()).executeAsync(result -> { handleAddToPlaylistResult(result); return Unit.INSTANCE; });
    }

    public final ArrayList<BaseSong> getSelectedSongs() {
        // Get the songs
        final ArrayList<BaseSong> songs = new ArrayList<>(adapter.getSelectedSongs().size());
        for (final SearchableItem song : adapter.getSelectedSongs()) {
            if (song instanceof SiteSearchResult) {
                songs.add(((SiteSearchResult) song).toLetrasSong());
            } else {
                songs.add((BaseSong) song);
            }
        }
        return songs;
    }

    private boolean onSearchClose() {
        // Returning false lets the SearchView run its default close handling after the reveal-out
        // has started.
        finishWithResult();

        return false;
    }

    public final void setupSearchView() {
        // Get the search manager
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Setup the query things
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconified(false);// So I can always see the box
        searchView.setQueryHint(getString(R.string.search_songs_playlist_hint));
        // Removes the default width cap so the box can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The close icon is restyled on every change because the SearchView can show or
                // reset it as the text changes.
                styleSearchIcon(closeButton);
                // Every keystroke starts a new search, cancelling the previous one in
                // performSearch.
                runSearch(SearchSongPlaylistActivity.this, s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                // Submitting only drops focus; the search already ran on the last text change.
                SearchSongPlaylistActivity.this.searchView.clearFocus();

                return true;
            }
        });
        searchView.setOnCloseListener(() -> onSearchClose());

        // Restore the last written query just if it's not empty
        if (!TextUtils.isEmpty(query)) {
            setSearchQuery(query);
        }
    }

    public final void setSearchQuery(String query) {
        searchView.setQuery(query, false);
    }

    public final void setupLayoutListener() {
        // Match the voice button padding to the close button
        alignHeaderPadding();

        searchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot listener: removed first so the voice icon is styled once, after the
                // SearchView has been laid out.
                searchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                styleSearchIcon(voiceButton);
            }
        });
    }

    public final void styleSearchIcon(ImageView icon) {
        if (icon == null) {
            return;
        }

        // Set the custom icon
        int drawable = R.drawable.ic_acoes_app_bar_limpar_texto;
        icon.setImageResource(drawable);

        // Disable clip childrens up to the searchview
        ViewGroup parent = (ViewGroup) icon.getParent();
        // Turns clipping off on each ancestor up to the SearchView so the ripple can draw beyond
        // the icon's parent bounds.
        while (parent != null && !(parent instanceof androidx.appcompat.widget.SearchView)) {
            parent.setClipChildren(false);
            parent = (ViewGroup) parent.getParent();
        }

        // Update the background bounds so we get a full circle as a ripple
        icon.post(() -> updateCloseIconBounds(icon));
    }

    /**
     * Set properly the icon background bounds so the circular ripple can be visualized as a circle
     */
    public static void updateCloseIconBounds(ImageView icon) {
        final int maxSize = icon.getHeight();
        // Centers a square as wide as the icon is tall, e.g. width 48 and height 32 give bounds 8
        // to 40 across and 0 to 32 down.
        final int left = (icon.getWidth() - icon.getHeight()) / 2;
        final int right = left + icon.getHeight();
        icon.getBackground().setBounds(left, 0, right, maxSize);
    }

    /**
     * Give the voice button the same padding as the close button
     */
    public final void alignHeaderPadding() {
        if (closeButton == null || voiceButton == null) {
            return;
        }

        // Copies all four padding values so both buttons line up in the SearchView.
        voiceButton.setPadding(closeButton.getPaddingLeft(), closeButton.getPaddingTop(), closeButton.getPaddingRight(), closeButton.getPaddingBottom());
    }

    public final void setupToolbar(final Toolbar toolbar) {
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Setup toolbar
            actionBar.setDisplayShowTitleEnabled(false);
            // Shows the up arrow, which initViews routes to onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void finishWithResult() {
        // The activity only finishes when the reveal-out animation ends, so callers set their
        // result before calling this.
        animateRevealOut();
    }

    public final void animateRevealIn() {
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the reveal starts on the first frame only.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);

                // Get the size of the parent to calculate the final radius
                final View backView = ((View) rootView.getParent());
                // Uses the parent's height as the end radius, growing from 0 at the root view's
                // right and bottom edges over 200 ms.
                final int finalRadius = backView.getHeight();
                final Animator anim = ViewAnimationUtils.createCircularReveal(rootView, rootView.getRight(), rootView.getBottom(), 0, finalRadius);
                anim.setDuration(200);
                anim.setInterpolator(AnimationUtils.loadInterpolator(SearchSongPlaylistActivity.this, android.R.interpolator.linear));
                anim.start();

                // Returning false cancels this frame's drawing, so the first drawn frame is
                // already part of the reveal.
                return false;
            }
        });
    }

    public final void animateRevealOut() {
        // Use the diagonal of the view as the initial radius
        final int initialRadius = (int) Math.sqrt(Math.pow(rootView.getWidth(), 2) + Math.pow(rootView.getHeight(), 2));
        final Animator anim = ViewAnimationUtils.createCircularReveal(rootView, rootView.getRight(), rootView.getBottom(), initialRadius, 0);
        anim.setDuration(200);
        anim.setInterpolator(AnimationUtils.loadInterpolator(SearchSongPlaylistActivity.this, android.R.interpolator.linear));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Kept invisible so the view does not reappear at full size between the
                // animation's end and the finish.
                rootView.setVisibility(View.INVISIBLE);
                SearchSongPlaylistActivity.this.finish();
            }
        });
        anim.start();
    }

    /**
     * Hide the soft keyboard
     */
    public final void hideSoftKeyboard() {
        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the list's window token, which belongs to the same window as the search box.
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    public static void hideKeyboardOnScroll(SearchSongPlaylistActivity self) {
        self.hideSoftKeyboard();
    }
}
