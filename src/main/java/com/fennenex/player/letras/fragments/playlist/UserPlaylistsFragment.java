/*
 * Shows the user's own playlists in a list under a header that opens the favorite and last
 * listened playlists, offers a create button and a sorting picker, followed by a banner and a
 * footer. onCreateView prepares the preferences and localized titles, builds the adapter chain and
 * header through setUpList, then starts loadPlaylists; that order matters because the header code
 * reads the preferences and titles, and updateEmptyState needs the header's picker view. Loads
 * fill one shared list that is sorted by the saved option and handed to the adapter. The list and
 * the NOT_LOADED, LOADING, LOADED state are changed under one lock. Results coming back from the
 * playlist screen and the action sheet trigger a reload through refreshPlaylists.
 */
package com.fennenex.player.letras.fragments.playlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView;
import com.talmeto.letrasdesignsystem.customviews.LoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistBottomActionSheetActivity;
import com.fennenex.player.letras.activities.playlist.PlaylistActivity;
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.database.AsyncQuery;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.enums.LoadingState;
import com.fennenex.player.letras.enums.SortingOption;
import com.fennenex.player.letras.frontend.BannerAdapter;
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AnalyticsPage;
import unnamed.BaseFragment5;
import unnamed.FragmentHost;
import unnamed.HeaderFooterAdapter;
import coil.ImageLoader;
import unnamed.ListenerHost;
import unnamed.OptionPickerPopUpFragment;
import unnamed.PlaylistActionSource;
import unnamed.PlaylistActions;
import unnamed.PlaylistAdapter4;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.PlaylistsUserPresenter;
import unnamed.RecyclerViewScrollHelper;
import unnamed.ScrollableContent;
import unnamed.SortingPickerLauncher;
import unnamed.SortingPreferences;
import unnamed.StringKeyComparator;
import unnamed.SubscriptionNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment for showing the user's playlists, along with the favorite and last listened ones.
 */
public class UserPlaylistsFragment extends BaseFragment5 implements FragmentHost, PlaylistActionSource, ScrollableContent {

    /**
     * Tag for the warnings logged when the favorite or last listened query returns nothing.
     */
    private static final String LOG_TAG = UserPlaylistsFragment.class.getSimpleName();

    /**
     * Monitor for the playlists list and loadingState. Java monitors are reentrant, so
     * refreshPlaylists and updatePlaylists can call methods that synchronize on it again without
     * blocking themselves.
     */
    private final Object lock = new Object();

    /**
     * Looked up from the layout and may be absent, so showLoading and hideLoading check it before
     * use.
     */
    @Nullable
    private LoadingView loadingView;
    private RecyclerView recyclerView;

    /**
     * Both views come from the header, so they stay null until setUpHeader has run.
     */
    private TextView sortingTextView;
    private View sortingPickerView;

    /**
     * Localized titles read in onCreateView. The header callbacks write them to the special
     * playlists.
     */
    private String favoriteSongsTitle;
    private String lastListenedSongsTitle;

    private SortingPreferences sortingPreferences;

    private LinearLayoutManager layoutManager;
    private HeaderFooterAdapter headerFooterAdapter;
    /**
     * Set in onCreate, which runs before onCreateView, so setUpList can pass it to the playlist
     * adapter.
     */
    public ImageLoader imageLoader;

    /**
     * The one list owned by this fragment. It is cleared and refilled in place, never replaced,
     * and is passed to the adapter again after each change.
     */
    private final ArrayList<PlaylistItem> playlists = new ArrayList<>();
    private PlaylistAdapter4 playlistsAdapter;
    /**
     * Set by a long press just before the action sheet opens, then handed to PlaylistActions when
     * the sheet's result arrives.
     */
    private Playlist selectedPlaylist = null;

    /**
     * Null titles become an empty key, so the comparator never receives a null key.
     */
    private final StringKeyComparator<PlaylistItem> alphabeticalComparator =
            new StringKeyComparator<>(new StringKeyComparator.KeyExtractor<PlaylistItem>() {
                @Override
                public String extractKey(@NonNull PlaylistItem playlist) {
                    String title = playlist.getTitle();
                    return title != null ? title : "";
                }
    });

    //tracks the loading state of the list of user playlists.
    @NonNull
    private LoadingState loadingState = LoadingState.NOT_LOADED;

    /**
     * Takes no arguments. The fragment reads everything it needs from the database and
     * preferences.
     */
    @NonNull
    public static UserPlaylistsFragment newInstance() {
        return new UserPlaylistsFragment();
    }

    /**
     * Supplies a PlaylistsUserPresenter as this screen's page object.
     */
    @Override
    @NonNull
    public AnalyticsPage createPresenter() {
        return new PlaylistsUserPresenter();
    }

    /**
     * Reports the simple class name, "UserPlaylistsFragment".
     */
    @NonNull
    @Override
    public String getScreenName() {
        return UserPlaylistsFragment.class.getSimpleName();
    }

    /**
     * Registers with the getActivity() result only when it is a ListenerHost. onDestroy removes the same
     * registration.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's image loader, as the activities take it (no injector hands it to this fragment).
        imageLoader = coil.Coil.imageLoader(requireContext());
        if(getActivity() instanceof ListenerHost) {
            ((ListenerHost) getActivity()).setListener(this);
        }
    }

    /**
     * If the view is recreated while this instance survives, loadingState is no longer NOT_LOADED,
     * so loadPlaylists does not query again. The new adapter gets the existing list in setUpList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_playlist_user_list, container, false);

        // Must exist before setUpList, because setUpHeader calls applySorting and that reads the
        // saved option.
        sortingPreferences = new SortingPreferences(requireContext());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        loadingView = rootView.findViewById(R.id.loading_view);
        // Read before setUpList starts the header queries whose callbacks use these titles.
        favoriteSongsTitle = getString(R.string.favorite_songs);
        lastListenedSongsTitle = getString(R.string.last_listened_songs);

        // Builds the adapters and the header first, so the picker view exists by the time a load
        // calls updateEmptyState.
        setUpList();
        loadPlaylists();

        return rootView;
    }

    /**
     * Removes the listener that onCreate registered, under the same ListenerHost check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity() instanceof ListenerHost) {
            ((ListenerHost) getActivity()).removeListener(this);
        }
    }

    /**
     * Handles results from the action sheet and the playlist screens opened with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code of the playlist bottom action sheet.
        if(requestCode == 1000) {
            // Passes on the playlist stored by the last long press. A rename or delete triggers a
            // full reload so the list shows the change.
            new PlaylistActions().dispatchResult(
                    requireActivity(),
                    resultCode,
                    data,
                    selectedPlaylist,
                    AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS,
                    1,
                    new PlaylistActions.PlaylistActionListener() {
                        @NonNull
                        @Override
                        public PlaylistActionSource getOpener() {
                            return UserPlaylistsFragment.this;
                        }
                        @Override
                        public void onRenamed() {
                            refreshPlaylists();
                        }
                        @Override
                        public void onDeleted() {
                            refreshPlaylists();
                        }
                    });
        } else if(resultCode == 10) {
            refreshPlaylists();
        }
    }

    /**
     * Refreshes the list of user playlists's data and UI.
     */
    private void refreshPlaylists() {
        synchronized (lock) {
            loadingState = LoadingState.NOT_LOADED;
            loadPlaylists();
        }
    }

    /**
     * Needs headerFooterAdapter, so it is called from setUpList after the adapter is created.
     */
    private void setUpFooter(){
        Context context = requireContext();
        View view = new DefaultFooterView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerFooterAdapter.setFooter(view);
    }

    /**
     * Wraps a ConcatAdapter of playlist rows followed by the banner inside the header and footer
     * adapter, so the order is header, playlists, banner, footer.
     */
    private void setUpList() {
        playlistsAdapter = new PlaylistAdapter4(imageLoader);
        playlistsAdapter.setShowFavorites(false);
        playlistsAdapter.setPlaylists(playlists);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 42.75px
        // becomes 42.
        playlistsAdapter.setItemHeight((int) requireContext().getResources().getDimension(R.dimen.margin_16));
        playlistsAdapter.setListener(new PlaylistAdapter4.Listener() {
            @Override
            public void onPlaylistSelected(@Nullable PlaylistItem playlist) {
                final Intent playlistIntent = new Intent(getActivity(), PlaylistActivity.class);
                playlistIntent.putExtra("extra_playlist_id", playlist.getId());
                playlistIntent.putExtra("extra_playlist_title", playlist.getTitle());
                playlistIntent.putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS);
                final Integer playlistColor = playlist.getColor();
                // The colour is sent only when it is set and is neither 0 nor -1. Otherwise no
                // colour extra is put.
                if(playlistColor != null && playlistColor != 0 && playlistColor != -1) {
                    playlistIntent.putExtra("extra_playlist_color", playlistColor);
                }
                final String playlistImageUrl = playlist.getImageUrl();
                // The image URL is added only when it is non-empty.
                if(!TextUtils.isEmpty(playlistImageUrl)) {
                    playlistIntent.putExtra("extra_image_url", playlistImageUrl);
                }
                startActivityForResult(playlistIntent, 1);
            }
            @Override
            public void onPlaylistLongPressed(@Nullable PlaylistItem playlist) {
                // Stored in selectedPlaylist so onActivityResult can act on this playlist once the
                // sheet returns.
                selectedPlaylist = new Playlist(playlist);
                // A row with no position is reported as position 0.
                final int position = playlist.getPosition() != null ? playlist.getPosition() : 0;
                PlaylistBottomActionSheetActivity.startFromFragment(
                        UserPlaylistsFragment.this, selectedPlaylist, position, 1000);
            }
            @Override
            public void onCreatePlaylistSelected() {
                // No action needed.
            }
        });

        // The banner adapter sits after the playlist adapter, so the banner shows below the last
        // playlist.
        headerFooterAdapter = new HeaderFooterAdapter(new ConcatAdapter(playlistsAdapter, createBannerAdapter(requireContext())));
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(headerFooterAdapter);
        recyclerView.setHasFixedSize(true);

        // Must follow setAdapter setup, because setUpHeader adds its view to headerFooterAdapter
        // and setUpFooter sets the footer on it.
        setUpHeader();
        setUpFooter();
    }

    /**
     * Applies the selected sorting and updates the items.
     *
     * @param newSortingOption sorting option chosen by the user.
     */
    private void applySorting(@NonNull SortingOption newSortingOption) {
        sortingTextView.setText(getString(newSortingOption.getTextRes()));
        sortPlaylists();
        playlistsAdapter.setPlaylists(playlists);
    }

    /**
     * @return creates a {@link BannerAdapter} in charge of handling the banner to be displayed
     *         on the UI.
     */
    @NonNull
    private BannerAdapter createBannerAdapter(@NonNull final Context context) {
        final BannerAdapter bannerAdapter = new BannerAdapter(
                BannerType.PLAYLISTS_LIST_USER_BOTTOM,
                SubscriptionNavigator.getInstance(context));

        bannerAdapter.setListener(new BannerAdapter.Listener() {
            @Override
            public void onRemoveAdsClick() {
                startRemoveAdsFlow(context);
            }
        });

        return bannerAdapter;
    }

    /**
     * Performs sorting on underlying playlists list.
     */
    private void sortPlaylists() {
        synchronized (lock) {
            final SortingOption sortingOption = sortingPreferences.getSortingOption();
            switch(sortingOption) {
                case RECENTLY_CREATED:
                    Collections.sort(playlists, new Comparator<PlaylistItem>() {
                        @Override
                        public int compare(PlaylistItem playlist1, PlaylistItem playlist2) {
                            // Invert a value indicating if the playlist 1 was created previously or not,
                            // so that the more recent playlists are placed on top of the recyclerview.
                            return Long.compare(playlist1.getCreatedAt(), playlist2.getCreatedAt()) * -1;
                        }
                    });
                    break;
                case RECENTLY_UPDATED:
                    Collections.sort(playlists, new Comparator<PlaylistItem>() {
                        @Override
                        public int compare(PlaylistItem playlist1, PlaylistItem playlist2) {
                            // Invert a value indicating if the playlist 1 was updated previously or not,
                            // so that the more recent playlists are placed on top of the recyclerview.
                            return Long.compare(playlist1.getUpdatedAt(), playlist2.getUpdatedAt()) * -1;
                        }
                    });
                    break;
                case ALPHABETICAL:
                    Collections.sort(playlists, new Comparator<PlaylistItem>() {

                        @Override
                        public int compare(PlaylistItem playlist1, PlaylistItem playlist2) {
                            // Delegates to the title comparator, where a null title counts as an
                            // empty key.
                            return alphabeticalComparator.compare(playlist1, playlist2);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Creates a generic OnClickListener to open a playlist screen.
     *
     * @param playlist  the playlist in which to open the playlist screen.
     *
     * @return OnClickListener that will open the playlist screen when executed.
     */
    @NonNull
    private View.OnClickListener createPlaylistOpenListener(@NonNull final Playlist playlist) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent playlistIntent = new Intent(getActivity(), PlaylistActivity.class);
                playlistIntent.putExtra("extra_playlist_id", playlist.dbId);
                playlistIntent.putExtra("extra_playlist_title", playlist.getTitle());
                playlistIntent.putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS);
                if(playlist.getColor() != null && playlist.getColor() != 0 && playlist.getColor() != -1) {
                    playlistIntent.putExtra("extra_playlist_color", playlist.getColor());
                }
                playlistIntent.putExtra("extra_image_url", playlist.getImage());
                startActivityForResult(playlistIntent, 1);
            }
        };
    }

    /**
     * Starts the flow to allow the user to purchase the remove ads subscription.
     *
     * @param context the context from which the flow should be started.
     */
    private void startRemoveAdsFlow(@NonNull final Context context) {
        final Intent intent = SubscriptionNavigator.getInstance(context)
                .createSubscriptionIntent(context,
                        new LetrasInAppPurchaseSource.PlaylistsListUserBottomBannerRemoveAdsButton());
        startActivity(intent);
    }

    /**
     * Inflates the header, wires the create button, starts the two special-playlist queries, adds
     * the header to the list, then wires sorting. The header is added without waiting for the
     * queries, so the favorite and last-listened views can be tapped with no effect until their
     * callbacks set listeners.
     */
    private void setUpHeader() {
        final View header = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.fragment_playlist_user_header, null);

        // The layout was inflated with no parent, so it has no layout params of its own. It fills
        // the width and wraps its height.
        header.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final View createPlaylistCtaView = header.findViewById(R.id.create_playlist);
        createPlaylistCtaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreatePlaylistDialog();
            }
        });

        PlaylistRepository.loadPlaylistsByType(Playlist.Type.FAVORITE).executeAsync(
                new Function1<AsyncQuery.Result<? extends List<Playlist>>, Unit>() {
                    @Override
                    public Unit invoke(AsyncQuery.Result<? extends List<Playlist>> result) {
                        // On a failed query or an empty result, the favorite view keeps no click
                        // listener.
                        if(result instanceof AsyncQuery.Result.Failure) {
                            return null;
                        }
                        List<Playlist> playlists = ((AsyncQuery.Result.Success<List<Playlist>>) result).getValue();
                        if(playlists == null || playlists.isEmpty()) {
                            Log.w(LOG_TAG, "The retrieved \"Favorite\" playlist is either null or empty");
                            return null;
                        }
                        // Only the first playlist of this type is used.
                        Playlist favoritePlaylist = playlists.get(0);
                        favoritePlaylist.setTitle(favoriteSongsTitle);
                        // Renames the stored favorite playlist to the localized title, so the
                        // database matches what the playlist screen will receive.
                        PlaylistRepository.renamePlaylist(favoritePlaylist.dbId, favoriteSongsTitle).execute();
                        final View.OnClickListener favoritePlaylistOpener = createPlaylistOpenListener(favoritePlaylist);
                        final View favoriteSongsOpenerView = header.findViewById(R.id.favorite);
                        favoriteSongsOpenerView.setOnClickListener(favoritePlaylistOpener);
                        return null;
                    }
                });

        PlaylistRepository.loadPlaylistsByType(Playlist.Type.LAST_LISTENED).executeAsync(
                new Function1<AsyncQuery.Result<? extends List<Playlist>>, Unit>() {
                    @Override
                    public Unit invoke(AsyncQuery.Result<? extends List<Playlist>> result) {
                        if(result instanceof AsyncQuery.Result.Failure) {
                            return null;
                        }
                        List<Playlist> playlists = ((AsyncQuery.Result.Success<List<Playlist>>) result).getValue();
                        if(playlists == null || playlists.isEmpty()) {
                            Log.w(LOG_TAG, "The retrieved \"Last Listened\" playlist is either null or empty");
                            return null;
                        }
                        // Handled the same way as the favorite playlist: the first result is
                        // renamed to the localized title, stored, and linked to its header view.
                        Playlist lastListenedPlaylist = playlists.get(0);
                        lastListenedPlaylist.setTitle(lastListenedSongsTitle);
                        PlaylistRepository.renamePlaylist(lastListenedPlaylist.dbId, lastListenedSongsTitle).execute();
                        final View.OnClickListener lastListenedPlaylistOpener = createPlaylistOpenListener(lastListenedPlaylist);
                        final View lastSongsOpenerView = header.findViewById(R.id.last_songs);
                        lastSongsOpenerView.setOnClickListener(lastListenedPlaylistOpener);
                        return null;
                    }
                });

        headerFooterAdapter.addHeader(header);

        // These views must be assigned before applySorting, which writes the label, and before any
        // updateEmptyState call.
        sortingPickerView = header.findViewById(R.id.sorting_picker_pop_up_opener_view);
        sortingTextView = (TextView) header.findViewById(R.id.sorting_text_view);
        applySorting(sortingPreferences.getSortingOption());
        sortingPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortingPicker();
            }
        });
    }

    /**
     * Opens a modal dialog for the user to create a new playlist.
     */
    private void showCreatePlaylistDialog() {
        final FragmentActivity activity = requireActivity();
        final PlaylistPickerFragment dialogFragment = PlaylistPickerFragment.newInstance();
        dialogFragment.setDismissListener(new PlaylistPickerFragment.PlaylistCreationListener() {
            @Override
            public void onCancel() {
                //do nothing here
            }
            @Override
            public void onPlaylistCreated(@NonNull Playlist playlist) {
                final Intent intent = new Intent(requireContext(), PlaylistActivity.class);

                intent.putExtra("extra_playlist_id", playlist.dbId);
                intent.putExtra("extra_playlist_title", playlist.getTitle());
                intent.putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS);
                intent.putExtra("extra_new_playlist", true);

                // The add, sort, empty-state update and adapter update run under the lock, so a
                // load finishing at the same time cannot interleave.
                synchronized (lock) {
                    playlists.add(new PlaylistItem(playlist));
                    sortPlaylists();
                    updateEmptyState();
                    playlistsAdapter.setPlaylists(playlists);
                }

                startActivityForResult(intent, 1);
            }
        });
        dialogFragment.show(activity);
    }

    /**
     * INVISIBLE keeps the list's layout space while the loading view shows.
     */
    private void showLoading() {
        if(loadingView != null) {
            loadingView.show();
        }

        if(recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideLoading() {
        if(loadingView != null) {
            loadingView.hide();
        }

        if(recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the user playlists from the database.
     */
    private void loadPlaylists() {
        synchronized (lock) {
            if(loadingState != LoadingState.NOT_LOADED) {
                // Only load the playlists list if it is in a not loaded state.
                return;
            }
            loadingState = LoadingState.LOADING;

            showLoading();
            // The list is emptied when the load starts, so rows from an earlier load are dropped
            // before the query returns.
            playlists.clear();

            // The query asks for USER playlists only. Favorite and last listened are reached
            // through the header instead.
            List<Playlist.Type> playlistTypes = new ArrayList<>();
            playlistTypes.add(Playlist.Type.USER);

            PlaylistRepository.countPlaylistsByTypes(playlistTypes).executeAsync(new Function1<AsyncQuery.Result<? extends List<PlaylistItem>>, Unit>() {
                @Override
                public Unit invoke(AsyncQuery.Result<? extends List<PlaylistItem>> result) {
                    // Every branch of this callback calls updatePlaylists, so a failure or a null
                    // value still ends the load as LOADED with an empty list.
                    if(result instanceof AsyncQuery.Result.Failure) {
                        updatePlaylists(new ArrayList<PlaylistItem>());
                        return null;
                    }
                    List<PlaylistItem> playlists = ((AsyncQuery.Result.Success<List<PlaylistItem>>) result).getValue();
                    if(playlists != null) {
                        //if getPlaylistsByType() retrieved a List, add its items to the list tracked by the adapter below
                        updatePlaylists(playlists);
                    } else {
                        //if getPlaylistsByType() retrieved null, clear the list tracked by the adapter below so it does not display any playlists
                        updatePlaylists(new ArrayList<PlaylistItem>());
                    }

                    return null;
                }
            });
        }
    }

    /**
     * The parameter has the same name as the field, hence the explicit this. Items are copied into
     * the owned list instead of keeping the caller's list.
     */
    private void updatePlaylists(List<PlaylistItem> playlists) {
        synchronized (lock) {
            this.playlists.clear();
            this.playlists.addAll(playlists);
            sortPlaylists();
            playlistsAdapter.setPlaylists(this.playlists);

            hideLoading();
            updateEmptyState();

            // LOADED is set last, after the list and UI are updated, under the same lock that
            // loadPlaylists checks.
            loadingState = LoadingState.LOADED;
        }
    }

    /**
     * Update UI elements in case we have playlists or not.
     */
    private void updateEmptyState() {
        synchronized (lock) {
            if(!playlists.isEmpty()) {
                sortingPickerView.setVisibility(View.VISIBLE);
            }
            else {
                sortingPickerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows a pop up containing the available sorting options for the user playlists.
     */
    private void showSortingPicker() {
        SortingPickerLauncher.create(
                OptionPickerPopUpFragment.PickerType.PLAYLIST_SORTING,
                requireContext(),
                sortingPreferences.getSortingOption(),
                new OptionPickerPopUpFragment.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int selectedOptionId) {
                        final SortingOption selectedSorting =
                                SortingOption.fromId(selectedOptionId);
                        sortingPreferences.setSortingOption(selectedSorting);
                        applySorting(selectedSorting);
                    }
                }).showIn(requireActivity());
    }

    @Override
    public void scrollToTop() {
        RecyclerViewScrollHelper.scrollNearTop(recyclerView);
    }
}
