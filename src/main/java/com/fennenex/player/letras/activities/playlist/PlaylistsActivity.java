/*
 * Shows a list of playlists, either all of them or one genre's, with a genre filter as the list
 * header and a similar-playlists header for fallback or empty results. onCreate reads the genre
 * name and dns from the saved state or the launching intent, wires the adapters and views, then
 * calls loadPlaylists. That method enqueues one request through PlaylistRepository and routes the
 * answer to showPlaylists or showLoadError. loadState, guarded by lock, stops a second load while
 * one is loading or loaded; reload resets it first, and every filter change goes through reload.
 * Tapping a playlist opens PlaylistActivity, and its options button opens a bottom sheet whose
 * result is handled with the remembered selectedPlaylist.
 */
package com.fennenex.player.letras.Activities.Playlist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Activities.BottomActionSheets.PlaylistBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.LetrasBaseActivity;
import com.fennenex.player.letras.Activities.Search.SearchActivity;
import com.fennenex.player.letras.Backend.API.Protobuf.playlist.Playlists;
import com.fennenex.player.letras.CustomViews.DefaultFooterView;
import com.fennenex.player.letras.CustomViews.GenresFilterRecyclerView;
import com.fennenex.player.letras.CustomViews.InfoView;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ActionBarHelper;
import unnamed.Analytics;
import unnamed.AnimatedRecyclerAdapter;
import unnamed.ErrorType;
import unnamed.Genre2;
import unnamed.ImageRequester;
import unnamed.LoadState;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistConverter;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.PlaylistResultHandler;
import unnamed.PlaylistTitleResolver;
import unnamed.PlaylistsRequest;
import unnamed.RequestCallback;
import unnamed.SimilarPlaylistsView;
import unnamed.ViewAnimatorCompat;
import unnamed.ViewAnimatorListener;
import unnamed.ViewPropertyAnimator2;

public class PlaylistsActivity extends LetrasBaseActivity implements AnimatedRecyclerAdapter.AdapterListener {

    public static final String TAG = PlaylistActivity.class.getSimpleName();

    /**
     * Request code for the bottom action sheet; onActivityResult passes only results with this
     * code to PlaylistResultHandler.
     */
    private static final int BOTTOM_ACTION_SHEET_REQUEST_CODE = 1000;

    public RecyclerView playlistsList;
    public GenresFilterRecyclerView genresFilter;
    public SimilarPlaylistsView similarPlaylists;
    public InfoView infoView;
    public LoadingView loadingView;

    public PlaylistAdapter adapter = null;
    public AnimatedRecyclerAdapter recyclerAdapter = null;

    /**
     * The request most recently started; loadPlaylists cancels it before replacing it with a new
     * one.
     */
    public PlaylistsRequest<Playlists> playlistsRequest;
    /**
     * Monitor held while loadState and the list contents change in loadPlaylists, reload,
     * showLoadError and showPlaylists.
     */
    public final Object lock = new Object();
    public String genreName;
    /**
     * Genre key sent to the server; null asks for all playlists without a genre filter.
     */
    public String genreDns;
    /**
     * NOT_LOADED lets loadPlaylists run, while LOADING and LOADED make it return early;
     * showLoadError sets it back to NOT_LOADED so a retry can load again.
     */
    public LoadState loadState = LoadState.NOT_LOADED;

    /**
     * Playlist whose options were last opened, kept so onActivityResult can pass it to the result
     * handler when the bottom sheet returns.
     */
    public PlaylistItem selectedPlaylist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlists);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        playlistsList = (RecyclerView) findViewById(R.id.playlists_list);
        infoView = (InfoView) findViewById(R.id.info_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Inflated without a parent because it is added as a header row of the recycler adapter
        // rather than placed in the layout.
        genresFilter = (GenresFilterRecyclerView) getLayoutInflater().inflate(R.layout.genres_filter, null);
        similarPlaylists = new SimilarPlaylistsView(this);

        Bundle bundle;
        // After recreation the saved bundle wins over the intent, so the genre last picked in the
        // filter is restored instead of the one the activity was launched with.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }

        if (bundle != null) {
            genreName = bundle.getString("param_genre_name");
            genreDns = bundle.getString("param_genre_dns");
        }

        // Order matters: resolveGenre fills genreName before setupGenresFilter selects by dns and
        // name, and setupAdapter creates adapter and recyclerAdapter before loadPlaylists uses
        // them.
        resolveGenre();
        setupToolbar(toolbar);
        setupAdapter();
        setupGenresFilter();
        setupBaseViews();
        setupInfoViewMargin();

        loadPlaylists();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_black, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                // Up navigation behaves exactly like the back button.
                super.onBackPressed();
                return true;
            }
            case R.id.action_search: {
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen(this, Analytics.AnalyticsScreen.PLAYLISTS_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BOTTOM_ACTION_SHEET_REQUEST_CODE) {
            // Only the bottom sheet's results go to the handler; every result still reaches the
            // super class and the genres filter, which may have started activities of its own.
            new PlaylistResultHandler().handleActivityResult(this, resultCode, data, selectedPlaylist, Analytics.AnalyticsSource.PLAYLISTS_OR_MOMENTS);
        }

        super.onActivityResult(requestCode, resultCode, data);
        genresFilter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the filter's active genre rather than the fields, so the choice made in the filter
        // survives recreation and is read back in onCreate.
        outState.putString("param_genre_dns", genresFilter.getActiveFilter().getDns());
        outState.putString("param_genre_name", genresFilter.getActiveFilter().getName());

        super.onSaveInstanceState(outState);
    }

    public final void setupAdapter() {
        adapter = new PlaylistAdapter(ImageRequester.with(this));
        adapter.setListener(new PlaylistAdapter.PlaylistAdapterListener() {
            @Override
            public void onPlaylistClick(PlaylistItem item, int position) {
                // Only clicks on the first four playlists are tracked
                if (position < 4) {
                    Analytics.trackPlaylistClick(item.getRemoteId(), item.getTitle());
                }

                Intent intent = new Intent(PlaylistsActivity.this, PlaylistActivity.class);
                intent.putExtra("extra_playlist_title", item.getTitle());
                intent.putExtra("extra_playlist_source", Analytics.AnalyticsSource.PLAYLISTS_OR_MOMENTS);
                // The colour extra is added only when the item has one; the opened screen gets no
                // colour otherwise.
                if (item.getColor() != null) {
                    intent.putExtra("extra_playlist_color", item.getColor());
                }

                intent.putExtra("extra_image_url", item.getImageUrl());

                // Automatic playlists are opened by genre key, all others by remote id; the target
                // receives exactly one of the two extras.
                if (item.isAutomatic()) {
                    intent.putExtra("extra_playlist_automatic_genre", item.getAutomaticGenre());
                } else {
                    intent.putExtra("extra_playlist_remote_id", item.getRemoteId());
                }

                PlaylistsActivity.this.startActivity(intent);
            }

            @Override
            public void onPlaylistOptionsClick(PlaylistItem item, final int position) {
                selectedPlaylist = item;
                PlaylistBottomActionSheetActivity.startForResult(PlaylistsActivity.this, item, item.getBottomSheetMode(), BOTTOM_ACTION_SHEET_REQUEST_CODE);
            }
        });

        ViewGroup footer = new DefaultFooterView(this);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Wraps the playlist adapter so header and footer rows sit around the items, and registers
        // this activity to animate each row.
        recyclerAdapter = new AnimatedRecyclerAdapter(adapter);
        recyclerAdapter.setAdapterListener(this);
        recyclerAdapter.addHeader(genresFilter);
        recyclerAdapter.addFooter(footer);

        playlistsList.setHasFixedSize(true);
        playlistsList.setLayoutManager(new LinearLayoutManager(this));
        playlistsList.setAdapter(recyclerAdapter);
    }

    public final void setupToolbar(Toolbar tb) {
        setupSupportToolbar(tb);

        ActionBarHelper actionBar = ActionBarHelper.from(this);
        if (actionBar != null) {
            actionBar.setTitle(R.string.bar_title_all_playlists);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void resolveGenre() {
        // Only a missing name is derived from the dns; a name from the intent or saved state is
        // kept as given.
        if (genreName == null) {
            genreName = PlaylistTitleResolver.resolveGenreName(genreDns, this);
        }
    }

    /**
     * Clears the items and any similar-playlists header and shows the spinner; loadPlaylists calls
     * it right before starting a request.
     */
    public final void resetPlaylists() {
        infoView.hide();
        recyclerAdapter.removeHeader(similarPlaylists);
        adapter.setItems(new ArrayList<PlaylistItem>());
        recyclerAdapter.notifyDataSetChanged();
        loadingView.show();
    }

    public final void hideLoadingState() {
        infoView.hide();
        loadingView.hide();
    }

    public final void reload() {
        // Resets under the lock so the following loadPlaylists call is not skipped by its LOADING
        // or LOADED check.
        synchronized (lock) {
            loadState = LoadState.NOT_LOADED;
            loadPlaylists();
        }
    }

    public final void loadPlaylists() {
        synchronized (lock) {
            if (loadState == LoadState.LOADED || loadState == LoadState.LOADING) {
                Log.i(TAG, "Playlists are already loading or loaded");
                return;
            }

            // Copied into locals so the callback tags the automatic playlist with the genre key
            // this request was made with, even if genreDns changes before the answer arrives.
            final String userToken = AccountManager.getInstance().getSlug();
            final String dns = genreDns;

            loadState = LoadState.LOADING;
            resetPlaylists();

            // A request still pending from an earlier load is cancelled before the new one
            // replaces it.
            if (playlistsRequest != null) {
                playlistsRequest.cancel();
            }

            if (dns != null) {
                playlistsRequest = PlaylistRepository.getInstance().getGenrePlaylists(dns, userToken);
            } else {
                playlistsRequest = PlaylistRepository.getInstance().getPlaylists(userToken);
            }

            playlistsRequest.enqueue(new RequestCallback<Playlists>() {
                public void onSuccess(Playlists playlists) {
                    // Results arriving after the activity began finishing are dropped without
                    // touching the views.
                    if (PlaylistsActivity.this.isFinishing()) {
                        return;
                    }

                    // Copied into an ArrayList so the automatic playlist can be inserted at index
                    // 0.
                    List<PlaylistItem> playlistItems = new ArrayList<>(PlaylistConverter.convert(playlists.getPlaylistsList()));
                    // When the server sends an automatic genre playlist it goes first, e.g. list
                    // [A, B] plus automatic P gives [P, A, B]; its genre is this request's dns,
                    // null when no filter was set.
                    if (playlists.hasAutomaticGenrePlaylist()) {
                        PlaylistItem autoPlaylist = new PlaylistItem(playlists.getAutomaticGenrePlaylist());
                        autoPlaylist.setAutomatic(true);
                        autoPlaylist.setAutomaticGenre(dns);

                        playlistItems.add(0, autoPlaylist);
                    }
                    showPlaylists(playlistItems, playlists.getFallback());
                }

                public void onError(ErrorType error, int httpStatusCode) {
                    if (PlaylistsActivity.this.isFinishing()) {
                        return;
                    }

                    // Cancelled requests leave the screen untouched; the newer load that cancelled
                    // them owns the views.
                    if (error != ErrorType.CANCELED) {
                        showLoadError(error);
                    }
                }
            });
        }
    }

    public final void showLoadError(ErrorType errorType) {
        synchronized (lock) {
            // Back to NOT_LOADED so the retry in the dismiss callbacks passes the guard in
            // loadPlaylists.
            loadState = LoadState.NOT_LOADED;
            hideLoadingState();

            adapter.setItems(new ArrayList<PlaylistItem>());
            recyclerAdapter.notifyDataSetChanged();

            // Connection and server errors offer a retry through the info view; any other
            // non-cancel error shows the similar-playlists header with its info container hidden
            // and an empty list.
            switch (errorType) {
                case NO_CONNECTION:
                    infoView.showNoConnection(new InfoView.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            loadPlaylists();
                        }
                    });
                    break;
                case SERVER_ERROR:
                    infoView.showServerError(new InfoView.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            loadPlaylists();
                        }
                    });
                    break;
                case CANCELED:
                    break;
                default:
                    similarPlaylists.setSimilarPlaylistsInfoContainerVisible(false);
                    recyclerAdapter.addHeader(similarPlaylists);
                    break;
            }
        }
    }

    public final void showPlaylists(List<PlaylistItem> playlists, boolean fallback) {
        synchronized (lock) {
            loadState = LoadState.LOADED;
            hideLoadingState();

            // Fallback results show the header, with its info container only when items exist; an
            // empty normal result shows the header without the container; otherwise the header is
            // removed. E.g. fallback with 3 items gives header, info and 3 rows.
            if (fallback) {
                similarPlaylists.setSimilarPlaylistsInfoContainerVisible(!playlists.isEmpty());
                recyclerAdapter.addHeader(similarPlaylists);
            } else if (playlists.isEmpty()) {
                similarPlaylists.setSimilarPlaylistsInfoContainerVisible(false);
                recyclerAdapter.addHeader(similarPlaylists);
            } else {
                recyclerAdapter.removeHeader(similarPlaylists);
            }

            adapter.setItems(playlists);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    public final void setupGenresFilter() {
        genresFilter.setListener(new GenresFilterRecyclerView.FilterListener() {
            @Override
            public void onFilterCleared() {
                // Clearing the filter loads all playlists and picking a genre loads that genre's;
                // both go through reload to get past the loaded guard.
                genreDns = null;
                reload();
            }

            @Override
            public void onGenreSelected(Genre2 genre) {
                genreDns = genre.getDns();
                reload();
            }
        });
        // Marks the genre from the intent or saved state as active in the filter.
        genresFilter.selectByDns(genreDns, genreName);
    }

    public final void setupInfoViewMargin() {
        // The filter's height is only known after layout, so it is read just before the first
        // draw.
        genresFilter.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed at once so the margin is set a single time.
                        genresFilter.getViewTreeObserver().removeOnPreDrawListener(this);

                        ViewGroup.MarginLayoutParams infoViewLayoutParams = (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();
                        // Pushes the info view below the header so error messages are not covered
                        // by the genre filter.
                        infoViewLayoutParams.topMargin = genresFilter.getHeight();
                        infoView.requestLayout();

                        // Returning false cancels this draw pass, so the next pass uses the new
                        // margin.
                        return false;
                    }
                }
        );
    }

    @Override
    public void animateItemIn(View view, int position) {
        // Rows start lower by one dimension unit per position plus one, e.g. position 2 starts 3
        // units down, so later rows travel further while fading in.
        float cy = view == null ? 0 : view.getResources().getDimensionPixelSize(R.dimen.most_popular_anim_y_const);
        ViewPropertyAnimator2 anim = ViewAnimatorCompat.animate(view);
        anim.fromAlpha(0f);
        anim.toAlpha(1f);
        anim.fromTranslationY(cy * (position + 1));
        anim.toTranslationY(0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    @Override
    public void animateItemOut(View view, int position, final AnimatedRecyclerAdapter.AnimationEndCallback endCallback) {
        // Mirror of animateItemIn: rows fade out while dropping by the same offset, and
        // endCallback runs when the animation ends so the adapter can finish removing them.
        float cy = view == null ? 0 : view.getResources().getDimensionPixelSize(R.dimen.most_popular_anim_y_const);
        ViewPropertyAnimator2 anim = ViewAnimatorCompat.animate(view);
        anim.fromAlpha(1f);
        anim.toAlpha(0f);
        anim.fromTranslationY(0);
        anim.toTranslationY(cy * (position + 1));
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setListener(new ViewAnimatorListener() {
            @Override
            public void onAnimationEnd(View view) {
                super.onAnimationEnd(view);
                endCallback.onAnimationEnd();
            }
        });
        anim.start();
    }

    @Override
    public void setItemInitialState(View view, int position, boolean isAnimationNotYetStarted) {
        // Rows not yet animated are hidden and offset by (position + 2) / 2 units, e.g. 1 unit at
        // position 0 and 2 units at position 2; rows already animated are shown in place.
        if (isAnimationNotYetStarted) {
            view.setAlpha(0f);
            view.setTranslationY((float) view.getResources().getDimensionPixelSize(R.dimen.most_popular_anim_y_const) * ((float) (position + 2) / 2f));
        } else {
            view.setAlpha(1f);
            view.setTranslationY(0f);
        }
    }
}
