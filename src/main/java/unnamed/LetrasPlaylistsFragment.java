/*
 * Fragment that shows a home list of playlists, moments and genres in a RecyclerView backed by
 * PlaylistsPageAdapter. A HeaderFooterAdapter wraps that adapter and adds a footer. onCreateView
 * finds the views, builds the adapters in setupRecycler and then calls loadData. loadData shows
 * the loading view, resolves LocalizedApi asynchronously and enqueues a request whose
 * PlaylistsCallback writes the four lists through the static accessors and shows either the
 * content or an error. A generation counter together with request cancellation keeps stale loads
 * away from a destroyed or reloaded view. Taps on items open other activities, and a long press
 * opens an action sheet whose result returns through onActivityResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView;
import com.talmeto.letrasdesignsystem.customviews.InfoView;
import com.talmeto.letrasdesignsystem.customviews.LoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.MomentActivity;
import com.fennenex.player.letras.activities.bottomactionsheets.PlaylistBottomActionSheetActivity;
import com.fennenex.player.letras.activities.playlist.PlaylistActivity;
import com.fennenex.player.letras.activities.playlist.PlaylistsActivity;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.api.LocalizedApi;
import com.fennenex.player.letras.backend.api.objs.Moment;
import com.fennenex.player.letras.backend.api.protobuf.playlist.HomePlaylists;
import com.fennenex.player.letras.backend.models.Genre;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.frontend.PlaylistsPageAdapter;
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource;

import java.util.ArrayList;
import java.util.List;
import coil.ImageLoader;
import kotlin.Unit;
import retrofit2.Call;

public class LetrasPlaylistsFragment extends BaseFragment5 implements HeaderFooterAdapter.HeaderFooterListener, ScrollableContent {
    public List<Genre> genres = new ArrayList<>();
    public HeaderFooterAdapter adapter;
    public LoadingView loadingView;
    public InfoView infoView;
    public RecyclerView recyclerView;
    public PlaylistsPageAdapter playlistsAdapter;
    public ImageLoader appConfig;

    public List<Genre> topGenres = new ArrayList<>();
    public List<Moment> moments = new ArrayList<>();
    public List<Playlist> playlists = new ArrayList<>();

    public Call<HomePlaylists> request;

    /**
     * Increased by every loadData and by onDestroyView; the LocalizedApi callback compares its
     * captured value with this field. Example: loadData sets it to 1 and onDestroyView raises it
     * to 2 before the API resolves, so the callback sees 1 != 2 and enqueues no request.
     */
    private int loadGeneration;

    /**
     * Written on a long press, just before the action sheet opens, and read when that sheet
     * returns its result in onActivityResult.
     */
    public Playlist selectedPlaylist = null;

    /**
     * Static accessors and setters let PlaylistsCallback and RetryListener reach the fragment's
     * fields. The setters swap the whole list reference, so the adapter shows new data only after
     * updateContent is called again.
     */
    public static List getGenres(LetrasPlaylistsFragment fragment) {
        return fragment.genres;
    }

    public static HeaderFooterAdapter getAdapter(LetrasPlaylistsFragment fragment) {
        return fragment.adapter;
    }

    public static InfoView getInfoView(LetrasPlaylistsFragment fragment) {
        return fragment.infoView;
    }

    public static PlaylistsPageAdapter getPlaylistsAdapter(LetrasPlaylistsFragment fragment) {
        return fragment.playlistsAdapter;
    }

    public static List getMoments(LetrasPlaylistsFragment fragment) {
        return fragment.moments;
    }

    public static List getPlaylists(LetrasPlaylistsFragment fragment) {
        return fragment.playlists;
    }

    public static LoadingView getLoadingView(LetrasPlaylistsFragment fragment) {
        return fragment.loadingView;
    }

    public static List getTopGenres(LetrasPlaylistsFragment fragment) {
        return fragment.topGenres;
    }

    public static void setGenres(LetrasPlaylistsFragment fragment, List list) {
        fragment.genres = list;
    }

    public static void setSelectedPlaylist(LetrasPlaylistsFragment fragment, Playlist playlist) {
        fragment.selectedPlaylist = playlist;
    }

    public static void setMoments(LetrasPlaylistsFragment fragment, List list) {
        fragment.moments = list;
    }

    public static void setPlaylists(LetrasPlaylistsFragment fragment, List list) {
        fragment.playlists = list;
    }

    public static void setTopGenres(LetrasPlaylistsFragment fragment, List list) {
        fragment.topGenres = list;
    }

    /**
     * Entry point for RetryListener; reruns the full load with the context that the failed
     * callback held.
     */
    public static void retryLoad(LetrasPlaylistsFragment fragment, Context context) {
        fragment.loadData(context);
    }

    public static void launchPurchase(LetrasPlaylistsFragment fragment, Context context) {
        fragment.startPurchaseFlow(context);
    }

    public static void showContent(LetrasPlaylistsFragment fragment) {
        fragment.showContentView();
    }

    public static void launchGenre(LetrasPlaylistsFragment fragment, Genre genre) {
        fragment.startGenreActivity(genre);
    }

    public static LetrasPlaylistsFragment newInstance() {
        return new LetrasPlaylistsFragment();
    }

    /**
     * Supplies the analytics presenter for this screen.
     */
    @Override
    public AnalyticsPage createPresenter() {
        return new PlaylistSource();
    }

    /**
     * Plays the staggered fade-and-slide entrance for an item through animateItemIn.
     */
    @Override
    public void animateIn(View view, int position, HeaderFooterAdapter.ItemAnimationListener itemAnimationListener) {
        animateItemIn(view, position);
    }

    /**
     * Snaps the view back to its resting state (opaque, no offset) with no animation.
     */
    @Override
    public void animateOut(View view, int position) {
        prepareForAnimation(view, position, false);
    }

    /**
     * With isAnimating set, the view is placed at a start state that is hidden and shifted down by
     * one dimension unit, not scaled by position as animateItemIn does. A null view is ignored.
     */
    @Override
    public void prepareForAnimation(View view, int position, boolean isAnimating) {
        if (view == null) {
            return;
        }

        if (isAnimating) {
            view.setAlpha(0.0f);
            final Resources resources = getResources();
            final int toY = resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const);
            view.setTranslationY(toY);
        } else {
            view.setAlpha(1.0f);
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public String getScreenName() {
        return "LetrasPlaylistsFragment";
    }

    /**
     * Order matters: the three views must be found before setupRecycler, and playlistsAdapter must
     * exist before loadData, because loadData touches all of them and would throw
     * NullPointerException otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_letras_playlists, container, false);

        loadingView = view.findViewById(R.id.loading_view);
        infoView = view.findViewById(R.id.info_view);
        recyclerView = view.findViewById(R.id.recyclerview);

        setupRecycler();

        loadData(requireContext());

        return view;
    }

    /**
     * Detaches the adapters and the listener so the destroyed view is not held. Raising
     * loadGeneration stops a pending API lookup from enqueueing a request. A request already in
     * flight is cancelled, and PlaylistsCallback then shows no error for CANCELED.
     */
    @Override
    public void onDestroyView() {
        recyclerView.setAnimation(null);
        recyclerView.setAdapter(null);
        playlistsAdapter.setListener(null);

        loadGeneration++;
        if (request != null) {
            request.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Matches the request code that onPlaylistLongClick uses. selectedPlaylist was stored
            // there before the sheet opened.
            case 1000:
                // Hands the sheet's result to PlaylistActions, together with the playlist that was
                // stored when the sheet was opened.
                PlaylistActions playlistActions = new PlaylistActions();
                playlistActions.onActivityResult(
                        requireActivity(), resultCode, data, selectedPlaylist, AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS
                );
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Scrolls the list near its top through the shared helper.
     */
    @Override
    public void scrollToTop() {
        RecyclerViewScrollHelper.scrollNearTop(recyclerView);
    }

    /**
     * The info view is hidden and the list is hidden while loading is shown. The adapter is then
     * refilled with the current lists, which are empty on the first load and hold the previous
     * data on a retry.
     */
    public final void loadData(final Context context) {
        // The callback keeps this context across the network call, so the application context is
        // kept rather than the caller's context.
        final Context application = context.getApplicationContext();
        infoView.hide();
        recyclerView.setVisibility(View.GONE);
        loadingView.scheduleShow();

        playlistsAdapter.updateContent(application, playlists, moments, topGenres, genres);

        // Cancels any earlier request so that two callbacks cannot race to fill the lists.
        if (request != null) {
            request.cancel();
        }
        // The generation is captured before the async lookup; a lookup that resolves after a newer
        // load or after onDestroyView returns Unit without fetching.
        final int generation = ++loadGeneration;
        LocalizedApi.getInstanceAsync(requireContext(), api -> generation == loadGeneration ? fetchPlaylists(application, api) : Unit.INSTANCE);
    }

    /**
     * The request is stored so that loadData and onDestroyView can cancel it. The method returns
     * Unit because the lookup callback is a Kotlin function.
     */
    private Unit fetchPlaylists(final Context context, LocalizedApi.LocalizedApiEndpoints api) {
        request = api.getHomePlaylists();
        request.enqueue(new PlaylistsCallback(this, context));
        return Unit.INSTANCE;
    }

    /**
     * Called by PlaylistsCallback on success to swap the loading view for the list.
     */
    public final void showContentView() {
        loadingView.hideAnimated();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before loadData. It creates the page adapter with the app's image loader, wires its
     * listener, wraps it with a full-width footer and attaches the result to the RecyclerView.
     */
    public final void setupRecycler() {
        final Context context = requireContext();

        // The app's image loader, as the activities take it (no injector hands it to this fragment).
        appConfig = coil.Coil.imageLoader(context);
        playlistsAdapter = new PlaylistsPageAdapter(context, appConfig);
        playlistsAdapter.setListener(new PlaylistsPageAdapter.PlaylistsPageListener() {
            // Top-genre and all-genre selections open the same genre screen.
            @Override
            public void onTopGenreSelected(Genre genre) {
                startGenreActivity(genre);
            }

            @Override
            public void onAllGenreSelected(Genre genre) {
                startGenreActivity(genre);
            }

            // Opens the moment screen keyed by the moment's slug and name; the momentList argument
            // is not passed on.
            @Override
            public void onMomentClick(Moment moment, ArrayList<Moment> momentList) {
                Intent intent = new Intent(getActivity(), MomentActivity.class);
                intent.putExtra("param_moment_dns", moment.getSlug());
                intent.putExtra("param_moment_name", moment.getName());
                startActivity(intent);
            }

            @Override
            public void onRemoveAdsClick() {
                startPurchaseFlow(context);
            }

            // The playlist is stored before the sheet opens, because onActivityResult reads it
            // back under request code 1000.
            @Override
            public void onPlaylistLongClick(final Playlist playlist, int positionInList) {
                selectedPlaylist = playlist;
                PlaylistBottomActionSheetActivity.startFromFragment(
                        LetrasPlaylistsFragment.this,
                        playlist,
                        playlist.getSongCount(),
                        1000
                );
            }

            // Opens a curated playlist. The color extra is added only when the playlist has a
            // color, so the receiving activity must handle its absence.
            @Override
            public void onPlaylistClick(Playlist playlist, int positionInList) {
                final Context context = requireContext();
                Intent intent = new Intent(context, PlaylistActivity.class);
                intent.putExtra("extra_playlist_remote_id", playlist.getId());
                intent.putExtra("extra_playlist_title", playlist.getTitle());
                intent.putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.PLAYLISTS_OR_MOMENTS);
                intent.putExtra("extra_playlist_curated", true);
                if (playlist.getColor() != null) intent.putExtra("extra_playlist_color", playlist.getColor());
                intent.putExtra("extra_image_url", playlist.getImage());
                startActivity(intent);
            }

            @Override
            public void onMoreClick() {
            }

            // The footer opens the full playlists screen with no extras.
            @Override
            public void onFooterClick() {
                final Context context = requireContext();
                Intent intent = new Intent(context, PlaylistsActivity.class);
                startActivity(intent);
            }
        });

        // The footer is given full width and wrap-content height before it is attached to the
        // wrapping adapter.
        View footer = new DefaultFooterView(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new HeaderFooterAdapter(playlistsAdapter);
        adapter.setFooter(footer);
        adapter.setHeaderFooterListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Changes to the content do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * The start offset grows with the position: with a dimension d, position 0 starts at d below
     * and position 2 at 3d. Each item then fades in and slides to 0 over 400 ms with deceleration.
     * When any one item's animation ends, this fragment is removed as the adapter's
     * HeaderFooterListener.
     */
    public void animateItemIn(View view, int position) {
        final Resources resources = getResources();
        final int toY = resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const);
        view.setAlpha(0.0f);
        view.setTranslationY(toY * (position + 1));
        ViewUtils2.animate(view).alpha(1.0f).translationY(0.0f)
                .setDuration(400L).setInterpolator(new DecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        adapter.setHeaderFooterListener(null);
                    }
                })
                .start();
    }

    /**
     * Opens PlaylistsActivity filtered to the genre by its label and slug.
     */
    public final void startGenreActivity(final Genre genre) {
        Intent intent = new Intent(requireActivity(), PlaylistsActivity.class);
        intent.putExtra("param_genre_name", genre.getLabel());
        intent.putExtra("param_genre_dns", genre.getSlug());
        startActivity(intent);
    }

    /**
     * Opens the subscription screen, tagged with the source of the remove-ads button on the
     * playlists list.
     */
    public final void startPurchaseFlow(final Context context) {
        startActivity(SubscriptionNavigator.getInstance(context).createSubscriptionIntent(context, new LetrasInAppPurchaseSource.PlaylistsListLetrasBottomBannerRemoveAdsButton()));
    }
}
