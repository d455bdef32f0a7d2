/*
 * Lists one artist's albums. onCreate reads the artist source, id, optional name and toolbar
 * colour from the intent extras, finishing if the source or id is missing, then builds a
 * RecyclerView from a ConcatAdapter of album cards, an ad banner and a spacer for the mini player.
 * Remote artists are requested through LocalizedApi, while local ones wait for the media library
 * load callback and are read from LocalLibrary; both paths end in showArtistMedia or in an error
 * view with a retry. Long-pressing an album opens an action sheet whose result chains, through
 * request codes 1000 and 1001, into the playlist-add flow, with selectedAlbum as the shared state.
 */
package com.fennenex.player.letras.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeto.letrasdesignsystem.customviews.InfoView;
import com.talmeto.letrasdesignsystem.customviews.LoadingView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity;
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.api.LocalizedApi;
import com.fennenex.player.letras.backend.api.protobuf.artist.Artist;
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions;
import com.fennenex.player.letras.backend.models.Photo;
import com.fennenex.player.letras.backend.models.media.Media;
import com.fennenex.player.letras.backend.models.media.Album2;
import com.fennenex.player.letras.backend.models.media.Artist2;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;
import com.fennenex.player.letras.backend.utils.colors.CompoundColor;
import com.fennenex.player.letras.frontend.AlbumCardsAdapter;
import com.fennenex.player.letras.frontend.BannerAdapter;
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumsAnalyticsPage;
import unnamed.AnalyticsPage;
import unnamed.LocalLibrary;
import unnamed.CompoundColorPalette;
import unnamed.ContextColors;
import coil.ImageLoader;
import unnamed.LocalArtist;
import unnamed.PlaylistActionSource;
import unnamed.PlaylistAddLauncher;
import unnamed.ProtoArtistItem;
import unnamed.ResponseCallback;
import unnamed.SpacerAdapter;
import unnamed.SubscriptionNavigator;
import androidx.core.app.TaskStackBuilder;
import kotlin.Unit;

public class AlbumsActivity extends Hilt_AlbumsActivity implements PlaylistActionSource {
    public static final String TAG = "AlbumsActivity";

    /**
     * Where the user came from; it is optional in the extras, so it may stay null, and it is
     * forwarded as is to the album and artist screens.
     */
    public AnalyticsMgrCommon.LyricsSourceAction lyricsSource = null;

    // Artist
    public Media.Source artistSource = null;
    /**
     * Together with artistSource this identifies the artist; both are required, and the source
     * decides whether the id is looked up remotely or in the local library.
     */
    public String artistSourceId = null;

    // UI References
    public TextView artistNameView;
    public TextView albumsSubtitleView;
    public RecyclerView albumsRecyclerView;
    public Toolbar toolbar;
    public InfoView infoView;
    public LoadingView loadingView;
    public AlbumCardsAdapter albumCardsAdapter;

    /**
     * Kept from getImageLoader so the cards adapter shares the activity's loader.
     */
    public ImageLoader dataSource;
    public BannerAdapter bannerAdapter;
    public SpacerAdapter miniPlayerSpacerAdapter;
    /**
     * The album last long-pressed; onActivityResult reads it for both request codes, so it must be
     * set before the action sheet is launched.
     */
    public Album2 selectedAlbum = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_albums);

        // Get data from bundle
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no artist to show, so the screen closes right away.
        if (bundle == null) {
            Log.w(TAG, "onCreate: intent extras is null. Finishing the activity.");
            finish();
            return;
        }

        if (bundle.containsKey("bk_source")) {
            lyricsSource = (AnalyticsMgrCommon.LyricsSourceAction) bundle.getSerializable("bk_source");
        }
        String artistName = bundle.getString("bk_artist_name");
        boolean useFallbackName = bundle.getBoolean("bk_use_unknown_artist_name_if_needed", false);
        // The fallback name is used only when the caller asks for it; otherwise an empty name
        // stays empty until the artist loads.
        if (TextUtils.isEmpty(artistName) && useFallbackName) {
            artistName = getString(R.string.unknown_artist);
        }
        artistSource = (Media.Source) bundle.getSerializable("bk_artist_source");
        artistSourceId = bundle.getString("bk_artist_source_id");
        // May be null; applyColorTheme then falls back to a gray palette.
        CompoundColor compoundColor = bundle.getParcelable("bk_artist_image_colors");

        // Both checks run before any view lookup, so an invalid launch finishes without touching
        // the layout.
        if (artistSource == null || TextUtils.isEmpty(artistSourceId)) {
            Log.w(TAG, "onCreate: no artist dns nor artist local id has been passed. Finishing the activity.");
            finish();
            return;
        }

        // Views setup
        artistNameView = (TextView) findViewById(R.id.artist_name);
        albumsSubtitleView = (TextView) findViewById(R.id.albums_subtitle);
        albumsRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        infoView = (InfoView) findViewById(R.id.info_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        // Toolbar setup
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // UI Setup
        artistNameView.setText(artistName);
        // A placeholder subtitle until showArtistMedia replaces it with the album count.
        albumsSubtitleView.setText(getString(R.string.albums).toLowerCase());

        // Setup recycler view adapter
        setUpAlbumCardsAdapter();
        setUpBannerAdapter();
        setUpMiniPlayerSpacer();
        albumsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        albumsRecyclerView.setHasFixedSize(true);
        // Adapter order fixes row order: album cards first, then the banner, then a spacer so the
        // last rows can scroll clear of the mini player.
        albumsRecyclerView.setAdapter(new ConcatAdapter(albumCardsAdapter, bannerAdapter, miniPlayerSpacerAdapter));
        // Applies the caller's colours, or the gray default, before loading so the toolbar is
        // themed at once; showArtistMedia may later replace them with the artist image colour.
        applyColorTheme(compoundColor);

        // Init mini player view
        setUpMiniPlayer();

        // The loading state is set for every source; a LOCAL artist stays in it until
        // onMediaLibraryLoadSucceeded arrives.
        showLoading();
        switch (artistSource) {
            case LETRAS:
                loadRemoteArtist(artistSourceId);
                break;
            case LOCAL:
                // Will run loader callback onMediaLibraryLoadSucceeded
                break;
            default:
                Log.e(TAG, "Artist source not supported.");
                // Any other source cannot be loaded, so the screen is closed.
                finish();
                break;
        }
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new AlbumsAnalyticsPage();
    }

    /*
     * Loading and showing data
     */

    @Override
    public void onMediaLibraryLoadSucceeded() {
        super.onMediaLibraryLoadSucceeded();

        // The library callback fires whatever the source; only LOCAL artists depend on it, since
        // LETRAS ones were already requested in onCreate.
        if (artistSource == Media.Source.LOCAL) {
            loadLocalArtist(artistSourceId);
        }
    }

    /**
     * Retry for the local path only; the remote path retries through retryLoadRemoteArtist inside
     * its own callback.
     */
    private void retryLoad() {
        showLoading();
        loadLocalArtist(artistSourceId);
    }

    public final void loadLocalArtist(String artistId) {
        infoView.setVisibility(View.GONE);

        // A null result shows the media library error with a retry button.
        LocalArtist artist = LocalLibrary.getArtist(artistId);
        if (artist != null) {
            showArtistMedia(artist);
        } else {
            showLoadError();
        }
    }

    public final void loadRemoteArtist(String artistDns) {
        // Clears any earlier error before the asynchronous request, so a retry starts from a clean
        // screen.
        infoView.setVisibility(View.GONE);

        // Request from api
        LocalizedApi.getInstanceAsync(this, api -> loadArtistFromApi(artistDns, api));
    }

    /**
     * Runs once LocalizedApi is ready; a null api sends no request and leaves the loading state as
     * it is. It returns Unit for the Kotlin callback.
     */
    private Unit loadArtistFromApi(String artistDns, LocalizedApi.LocalizedApiEndpoints api) {
        if (api != null) {
            api.getArtist(artistDns).enqueue(new ResponseCallback<Artist>() {

                @Override
                public void onError(RetrofitError error, int errorCode) {
                    // Hides the spinner and any old message before the error view is chosen.
                    showContent();
                    // onRetryListener
                    InfoView.RetryListener onRetryListener = () -> { retryLoadRemoteArtist(artistDns); };
                    // A canceled request hides the spinner but shows no error; every other error
                    // gets a message and a retry that reloads the remote artist.
                    if (error == RetrofitError.NO_CONNECTION) {
                        infoView.showNoInternet(onRetryListener, true);
                    } else if (error == RetrofitError.SERVER_ERROR) {
                        infoView.showServerError(onRetryListener, true);
                    } else if (error != RetrofitError.CANCELED) {
                        infoView.showGenericApiError(onRetryListener, true);
                    }
                }

                @Override
                public void onSuccess(Artist response) {
                    // Wraps the protobuf artist so the same showArtistMedia path serves remote and
                    // local artists.
                    showArtistMedia(new ProtoArtistItem(response));
                }

                private void retryLoadRemoteArtist(String artistDns) {
                    showLoading();
                    loadRemoteArtist(artistDns);
                }
            });
        }
        return Unit.INSTANCE;
    }

    /**
     * Shared by both load paths: it themes the toolbar from the artist image colour if there is
     * one, otherwise keeps the current theme, then fills in the name, count and cards.
     */
    public final void showArtistMedia(Artist2 artist) {
        showContent();

        CompoundColor compoundColor;
        Photo artistImage = artist.getImage();
        if (artistImage != null && (compoundColor = artistImage.getColor()) != null) {
            applyColorTheme(compoundColor);
        }
        String artistName = artist.getDisplayName(this);
        artistNameView.setText(artistName);
        ArrayList<Album2> albums = artist.getAlbums();
        int albumCount = albums.size();
        // The plural form follows the count, so 1 album picks the singular string and 3 the
        // plural, with the number also passed as the format argument.
        String albumCountText = getResources().getQuantityString(R.plurals.album_string, albumCount, albumCount);
        albumsSubtitleView.setText(albumCountText);
        albumCardsAdapter.setAlbums(albums);
    }

    public final void showLoadError() {
        showContent();
        Log.e(TAG, "loadLocalArtist: Error loading media artist");
        // onRetryListener
        InfoView.ButtonClickListener onRetryListener = () -> { retryLoad(); };
        infoView.showMediaLibraryLoadError(onRetryListener, true);
    }

    public final void showContent() {
        infoView.hide();
        loadingView.hideAnimated();
        albumsRecyclerView.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        infoView.hide();
        // The list is made INVISIBLE, not GONE, so it keeps its layout space while the loader
        // shows.
        loadingView.scheduleShow();
        albumsRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * UI Configuration
     */

    public final void setUpAlbumCardsAdapter() {
        dataSource = getImageLoader();
        albumCardsAdapter = new AlbumCardsAdapter(this, dataSource, AlbumCardsAdapter.DescriptionType.ALBUM_INFO);
        // A tap opens AlbumActivity; a long press opens the action sheet and records the album for
        // onActivityResult.
        albumCardsAdapter.setListener(new AlbumCardsAdapter.AlbumActionListener() {
            @Override
            public void onAlbumClick(Album2 selectedAlbum) {
                openAlbum(selectedAlbum);
            }

            @Override
            public void onAlbumLongClick(Album2 clickedAlbum) {
                showAlbumActionSheet(clickedAlbum);
            }

            @Override
            public void onHeaderClick() {
                // Empty method because its not used
            }

            @Override
            public void onButtonClick() {
                // Empty method because its not used
            }

        });
    }

    public final void showAlbumActionSheet(Album2 clickedAlbum) {
        this.selectedAlbum = clickedAlbum;
        // Request code 1000 routes the sheet's result to the first branch of onActivityResult.
        AlbumBottomActionSheetActivity.launchFromActivity(this, clickedAlbum, 1000);
    }

    public final void openRemoveAdsScreen() {
        // Open Remove Ads screen.
        startActivity(SubscriptionNavigator.getInstance(this)
                .createSubscriptionIntent(this, new LetrasInAppPurchaseSource.ArtistAlbumsBottomBannerRemoveAdsButton()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The action sheet returned; PlaylistAddLauncher gets its result, the album kept in
            // selectedAlbum, and request code 1001 for a follow-up that comes back to the next
            // case.
            case 1000:
                PlaylistActionSource playlistCallback = asCallback();
                new PlaylistAddLauncher().launch(
                        this,
                        resultCode,
                        data,
                        selectedAlbum,
                        AnalyticsMgrCommon.LyricsSourceAction.LIBRARY,
                        1001,
                        () -> playlistCallback
                );
                break;
            // The follow-up returned; the default actions receive the same album and a supplier of
            // its songs.
            case 1001:
                Album2 album = selectedAlbum;
                new AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
                        this,
                        resultCode,
                        data,
                        album,
                        () -> singleAlbumList(album)
                );
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Gives the lambda above this activity as the PlaylistActionSource it needs.
     */
    private PlaylistActionSource asCallback() {
        return this;
    }

    /**
     * Builds a new list holding the album's songs, separate from whatever collection getAllSongs
     * returns.
     */
    public static List singleAlbumList(Album2 album) {
        List domainSongList = new ArrayList<>(1);
        domainSongList.addAll(album.getAllSongs());
        return domainSongList;
    }

    public final void setUpBannerAdapter() {
        bannerAdapter = new BannerAdapter(
            BannerType.ARTIST_ALBUMS_BOTTOM,
            SubscriptionNavigator.getInstance(this)
        );
        // The banner's remove-ads button opens the subscription screen.
        bannerAdapter.setListener(this::openRemoveAdsScreen);
    }

    public final void setUpMiniPlayerSpacer() {
        // The spacer height matches the mini player with video, so the last album can scroll above
        // it.
        int spaceHeight = getResources().getDimensionPixelSize(
            R.dimen.mini_player_with_video_height);
        miniPlayerSpacerAdapter = new SpacerAdapter(spaceHeight);
    }

    public final void openAlbum(Album2 album) {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("ek_album_source", album.getSource());
        intent.putExtra("ek_album_source_id", album.getSearchableId());
        intent.putExtra("ek_album_name", album.getName());
        intent.putExtra("ek_album_artist_name", album.getArtistNamesOrUnknown(this));
        // Only Letras albums that have a cover colour pass it; for all others the extra is left
        // out.
        if (album.isLetras()) {
            Photo cover = album.getCover();
            if (cover != null && cover.getColor() != null) {
                intent.putExtra("ek_album_color", album.getCover().getColor());
            }
        }
        intent.putExtra("ek_source", lyricsSource);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Starts the artist activity too when opened from the app redirector
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            super.onBackPressed();
            return true;
        }
        if (extras.getBoolean("bk_is_from_app_redirector", false)) {
            Intent intent = new Intent(this, ArtistActivity.class);
            intent.putExtra("ek_artist_source", artistSource);
            intent.putExtra("ek_artist_source_id", artistSourceId);
            intent.putExtra("ek_source", lyricsSource);
            intent.putExtra("bk_is_from_app_redirector", true);
            // A resolvable intent is started as a new task stack; otherwise it falls back to a
            // CLEAR_TOP start.
            if (intent.resolveActivity(getPackageManager()) != null) {
                TaskStackBuilder.create(this).addNextIntent(intent).startActivities();
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        super.onBackPressed();
        return true;
    }

    /**
     * Helpers
     */

    public final void applyColorTheme(CompoundColor colorSpec) {
        // A null spec falls back to the palette built from system gray 6.
        if (colorSpec == null) {
            colorSpec = CompoundColorPalette.INSTANCE.get(
                ContextColors.getColor(this, R.color.system_gray_6));
        }
        toolbar.setBackgroundColor(colorSpec.getColor());
        Window window = getWindow();
        // setStatusBarColor only takes effect with translucent status off and system bar
        // backgrounds drawn, so the flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorSpec.getColor());
    }

}
