/*
 * Shows one artist's page: a collapsing header with the artist photo and a color taken from it,
 * above a list section built for either a remote (LETRAS) or a local artist. The choice follows
 * the source type in the launching intent. onCreate reads the intent extras, builds the views and
 * the one matching section, and starts a remote load at once, while a local load waits for
 * onStart2. ArtistLoadCallback and RetryListener carry the remote result, or a retry, back into
 * this class. The load state and the artist are guarded by the shared lock object, and menu
 * actions stay disabled until the state is LOADED. Taps in the list open other screens or bottom
 * sheets, whose results return through onActivityResult, keyed by request codes 1000 to 1007 and
 * by the item stored just before each sheet opened.
 */
package com.fennenex.player.letras.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Activities.BottomActionSheets.AddSongsToAPlaylistBottomSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.AlbumBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.ArtistBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.PhotoBottomSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.PlaylistBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.SongBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.Playlist.PlaylistActivity;
import com.fennenex.player.letras.Activities.Playlist.PlaylistsActivity;
import com.fennenex.player.letras.Activities.Search.SearchActivity;
import com.fennenex.player.letras.Backend.Models.Genre;
import com.fennenex.player.letras.Backend.Models.Photo;
import com.fennenex.player.letras.Backend.Utils.Colors.CompoundColor;
import com.fennenex.player.letras.CustomViews.DefaultFooterView;
import com.fennenex.player.letras.CustomViews.DefaultListTitleView;
import com.fennenex.player.letras.CustomViews.InfoView;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.Frontend.ImageParallaxAnimator;
import com.fennenex.player.letras.R;
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.ActionType;
import unnamed.Analytics;
import unnamed.AlbumEntry;
import unnamed.AlbumItem;
import unnamed.AlbumResultHandler;
import unnamed.AnimatedRecyclerAdapter;
import unnamed.ArtistItem;
import unnamed.ArtistLyricsSender;
import unnamed.ArtistResultHandler;
import unnamed.ArtistScreen;
import unnamed.CompoundColors;
import unnamed.Devices;
import unnamed.Dimens;
import unnamed.ItemSource;
import unnamed.LetrasArtistSection;
import unnamed.LibraryStats;
import unnamed.LoadState;
import unnamed.LocalArtist;
import unnamed.LocalArtistSection;
import unnamed.LocalLibrary;
import unnamed.LogEvent;
import unnamed.LogFormatter;
import unnamed.LyricsItem;
import unnamed.LyricsLauncher;
import unnamed.LyricsOrigin;
import unnamed.LyricsRequest;
import unnamed.MediaSource;
import unnamed.OverflowPopup;
import unnamed.Permissions;
import unnamed.PhotoLoader;
import unnamed.PhotoResultHandler;
import unnamed.PlaybackTracker;
import unnamed.PlayerFacade;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.PlaylistResultHandler;
import unnamed.Preferences;
import unnamed.RemoteArtist;
import unnamed.ScrollableLayoutParams;
import unnamed.ShareManager;
import unnamed.ShuffleMode;
import unnamed.Snackbars;
import unnamed.SongItem;
import unnamed.SongResultHandler;
import unnamed.SongsResultHandler;
import unnamed.ToolbarHelper;
import unnamed.VideoItem;
import unnamed.cw;
import unnamed.h30;
import unnamed.hw;
import unnamed.kw;
import unnamed.m7;
import unnamed.o30;
import unnamed.oa;
import unnamed.ox;
import unnamed.q0;
import unnamed.u7;
import unnamed.v7;
import unnamed.ye;

public class ArtistActivity extends LetrasBaseActivity implements ArtistScreen {

    private static final String TAG = ArtistActivity.class.getSimpleName();

    // Views
    private RecyclerView recyclerView;
    private ScrollableToolbar scrollableToolbar;
    /**
     * Package-private, like loadState and lock, so ArtistLoadCallback in the same package can show
     * its error messages on it.
     */
    InfoView infoView;
    private LoadingView loadingView;
    // Header views
    private ImageView headerImage;
    private View descriptionContainer;
    private TextView nameView;
    private DefaultListTitleView headerTitleView;
    private View headerColorOverlay;
    // Adapters
    private AnimatedRecyclerAdapter adapter;
    private LetrasArtistSection letrasAdapter;
    private LocalArtistSection localAdapter;
    // Footer view
    private View footerView;
    // Toolbar
    private Toolbar toolbar;
    /**
     * Non-null only while the overflow popup is showing; the popup's dismiss listener sets it back
     * to null, and updateMenuItems skips the popup then.
     */
    private OverflowPopup overflowPopup = null;
    // Model
    private Dimens dimens;
    private kw imageRequests;
    /**
     * Latest header color. onCreate starts it at system_gray_9, and the overlay animator in
     * setupParallax reads it on every step to tint headerColorOverlay.
     */
    private int currentColor;
    /**
     * Read once from the cross_fade_transition_duration resource in onCreate, and used both for
     * the header color transition and for the image load.
     */
    private int crossFadeDuration;
    // State
    private SongItem selectedSong = null;
    /**
     * Set only by onRemoteArtistLoaded or onLocalArtistLoaded. Menu actions and list callbacks
     * check it for null because they can be reached before loading finishes.
     */
    private ArtistItem artist;
    private ArtistItem selectedArtistSheet = null;
    private AlbumItem selectedAlbum = null;
    private Photo selectedPhoto = null;
    private PlaylistItem selectedPlaylist = null;
    private Analytics.AnalyticsSource source = null;
    /**
     * Last color applied to the header, or null before any. applyColor and animateToColor compare
     * against it to skip repeats, and the list sections and child screens derive their colors from
     * it.
     */
    private Integer artistColor;
    /**
     * Moves from NOT_LOADED to LOADING to LOADED, or back to NOT_LOADED on a remote error. It is
     * written under lock, and updateMenuItems enables actions only when it is LOADED.
     */
    LoadState loadState = LoadState.NOT_LOADED;
    final Object lock = new Object();
    /**
     * LETRAS selects the remote section and an immediate network load. Any other value selects the
     * local section and a library lookup in onStart2.
     */
    private MediaSource.Type sourceType;
    private String sourceId;
    private String artistName;

    private void trackScreen() {
        Analytics.trackScreen(this, Analytics.AnalyticsScreen.ARTIST_ACTIVITY);
    }

    // UI

    private void updateAdapterColor(Integer color) {
        if (sourceType == MediaSource.Type.LETRAS) {
            letrasAdapter.setColor(color);
        } else {
            localAdapter.setColor(color);
        }
    }

    /**
     * Cross-fades the header background from its current drawable to the new color, then records
     * the color as current, pushes it to the list section and, in multi-window mode, to the status
     * bar.
     */
    private void animateToColor(CompoundColor compoundColor) {
        // An unchanged color returns early, so no new transition is stacked on the last one. With
        // a stored photo color, the bitmap callback in loadHeaderImage ends here.
        if (artistColor != null && artistColor == compoundColor.getColor()) {
            return;
        }
        // The previous background may itself be an earlier TransitionDrawable, which then becomes
        // the first layer of the new one.
        Drawable previousDrawable = headerImage.getBackground();
        Drawable colorDrawable = new ColorDrawable(compoundColor.getColor());
        Drawable[] drawables = {
                previousDrawable,
                colorDrawable
        };
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        oa.k0(headerImage, transitionDrawable);
        // Cross-fade makes the old layer fade out while the new one fades in, instead of the new
        // color drawing over the old.
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(crossFadeDuration);
        currentColor = compoundColor.getColor();
        artistColor = currentColor;
        updateAdapterColor(currentColor);

        // On API 24+ in multi-window mode, onCreate does not make the status bar translucent, so
        // the status bar is painted with the artist color instead.
        if ((Build.VERSION.SDK_INT >= 24) && isInMultiWindowMode()) {
            getWindow().setStatusBarColor(currentColor);
        }
    }

    /**
     * Same bookkeeping as animateToColor, but with animate false the background is set at once
     * with no cross-fade. setupHeader uses that for the color passed in by the launching screen.
     */
    private void applyColor(CompoundColor compoundColor, boolean animate) {
        if (artistColor != null && artistColor == compoundColor.getColor()) {
            return;
        }
        if (animate) {
            animateToColor(compoundColor);
        } else {
            headerImage.setBackgroundColor(compoundColor.getColor());
            currentColor = compoundColor.getColor();
            artistColor = currentColor;
            updateAdapterColor(currentColor);

            if ((Build.VERSION.SDK_INT >= 24) && isInMultiWindowMode()) {
                getWindow().setStatusBarColor(currentColor);
            }
        }
    }

    /**
     * Waits for the next pre-draw so the list has laid out the newly set artist rows before their
     * positions are measured.
     */
    private void alignHeaderPadding() {
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so each call to this method measures exactly
                // once.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleIndex = layoutManager.V1();
                int lastVisibleIndex = layoutManager.d2();
                // A negative index means no rows are available yet; returning true lets the draw
                // go ahead and leaves the footer padding as it was.
                if (firstVisibleIndex < 0 || lastVisibleIndex < 0) {
                    return true;
                }
                View firstVisibleItem = recyclerView.getChildAt(firstVisibleIndex);
                View lastVisibleItem = recyclerView.getChildAt(lastVisibleIndex);

                int bottomPadding = 0;
                // Padding is added only when the first child is the first visible row and the
                // footer's parent is the last, that is, when the whole list fits on screen;
                // otherwise the padding is reset to 0.
                if ((firstVisibleItem == recyclerView.getChildAt(0))
                        && (lastVisibleItem == footerView.getParent())) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // On API 21+ the status bar height is added to the measured content.
                        // Example: list height 1800, last row bottom 1200, footer top padding 0,
                        // description height 300 and status bar 60 give 1800 minus 1560, so 240
                        // px; a negative result is clamped to 0.
                        bottomPadding = Math.max(0, recyclerView.getHeight() - (
                                lastVisibleItem.getBottom()
                                        - footerView.getPaddingTop()
                                        + descriptionContainer.getHeight()
                                        + dimens.statusBarHeight
                        ));
                    } else {
                        // Below API 21 the status bar does not overlay the content, so its height
                        // is left out of the sum.
                        bottomPadding = Math.max(0, recyclerView.getHeight() - (
                                lastVisibleItem.getBottom()
                                        - footerView.getPaddingTop()
                                        + descriptionContainer.getHeight()
                        ));
                    }
                }

                // The gap goes in as the footer's top padding, which makes the footer, and so the
                // list, that much taller.
                footerView.setPadding(0, bottomPadding, 0, 0);
                // The toolbar is tied to the list only after the padding is set, and the adapter
                // is refreshed so the new footer height takes effect in the layout.
                scrollableToolbar.setDependentRecyclerView(recyclerView);
                adapter.notifyDataSetChanged();
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * An empty or null name falls back to the unknown_artist string, in both the large name view
     * and the list title.
     */
    private void setArtistName(String artistName) {
        if (!TextUtils.isEmpty(artistName)) {
            nameView.setText(artistName);
            headerTitleView.setTitleText(artistName);
        } else {
            nameView.setText(getString(R.string.unknown_artist));
            headerTitleView.setTitleText(getString(R.string.unknown_artist));
        }
    }

    /**
     * Enables SHARE and ADD_TO_A_PLAYLIST once the artist is loaded. The two queue actions also
     * need the player's current source not to lock its queue. A missing player facade or source
     * leaves queuing allowed.
     */
    private void updateMenuItems() {
        boolean isEnabled = loadState == LoadState.LOADED;
        boolean canBeQueued = true;
        PlayerFacade playerFacade = getPlayerController();
        if (playerFacade != null) {
            MediaSource source = playerFacade.getCurrentSource();
            if (source != null && source.isQueueLocked()) {
                canBeQueued = false;
            }
        }

        // Overflow popup
        if (overflowPopup != null) {
            overflowPopup.setEnabled(ActionType.SHARE, isEnabled);
            overflowPopup.setEnabled(ActionType.ADD_AS_THE_NEXT_OF_THE_QUEUE, isEnabled && canBeQueued);
            overflowPopup.setEnabled(ActionType.ADD_TO_THE_END_OF_THE_QUEUE, isEnabled && canBeQueued);
            overflowPopup.setEnabled(ActionType.ADD_TO_A_PLAYLIST, isEnabled);
        }
    }

    private void addAsNextOfTheQueue() {
        if (artist == null) {
            Log.w(TAG, "addAsNextOfTheQueue: Artist object is null");
            return;
        }
        PlayerFacade playerFacade = getPlayerController();
        if (playerFacade == null) {
            Log.w(TAG, "The player facade is null");
            return;
        }
        // The whole artist goes to the player wrapped as one PlaylistItem, and a snackbar confirms
        // it.
        playerFacade.addNext(new PlaylistItem(artist, this), false);
        Snackbars.get(this).show(getString(R.string.artist_added_to_the_queue));
    }

    private void openAddToPlaylistSheet() {
        if (artist == null) {
            return;
        }
        // The sheet's result returns as request code 1002, where onActivityResult reads artist
        // again to pick its songs.
        AddSongsToAPlaylistBottomSheetActivity.launch(this, artist, 1002);
    }

    private void addToTheEndOfTheQueue() {
        if (artist == null) {
            Log.w(TAG, "addToTheEndOfTheQueue: Artist object is null");
            return;
        }
        PlayerFacade playerFacade = getPlayerController();
        if (playerFacade == null) {
            Log.w(TAG, "The player facade is null");
            return;
        }
        // Same as addAsNextOfTheQueue, except that the wrapped artist goes to addToEnd.
        playerFacade.addToEnd(new PlaylistItem(artist, this), false);
        Snackbars.get(this).show(getString(R.string.artist_added_to_the_queue));
    }

    /**
     * Also called from ArtistLoadCallback.onError, where it hides the loading view before an error
     * message is shown; the list becomes visible in that case too.
     */
    void showContent() {
        updateMenuItems();
        infoView.hide();
        loadingView.hide();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks PhotoLoader for the NORMAL photo of this one artist. On success the callback switches
     * to the UI thread, stores the photo on the artist and loads it into the header.
     */
    private void loadRelatedPhotos(ArtistItem artist) {
        ArrayList<ArtistItem> artists = new ArrayList<>();
        artists.add(artist);
        PhotoLoader.Callback callback = new PhotoLoader.Callback() {
            @Override
            public void onResult(boolean success, int index, ArtistItem artist, String bandsDns, Photo photo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback's own artist parameter shadows the method's. A failed or
                        // artist-less result leaves the header placeholder in place.
                        if (success && (artist != null)) {
                            artist.setPhoto(photo);
                            loadHeaderImage(artist);
                        }
                    }
                });
            }
        };

        new PhotoLoader().load(this, artists, Photo.PhotoImageVariant.NORMAL, imageRequests, callback);
    }

    /**
     * Asks for the THUMB variant and only stores the result on the artist; it neither switches
     * threads nor touches the header.
     */
    private void loadThumbnails(ArtistItem artist) {
        ArrayList<ArtistItem> artists = new ArrayList<>();
        artists.add(artist);
        PhotoLoader.Callback callback = new PhotoLoader.Callback() {
            @Override
            public void onResult(boolean success, int index, ArtistItem artist, String bandsDns, Photo photo) {
                if (artist != null) {
                    artist.setPhoto(photo);
                }
            }
        };

        new PhotoLoader().load(this, artists, Photo.PhotoImageVariant.THUMB, imageRequests, callback);
    }

    /**
     * Loads the current local artist with the given id
     */
    private void loadLocalArtist(String artistId) {
        // Runs under lock. onLocalArtistLoaded takes the same lock again, which Java's reentrant
        // monitors allow on the same thread.
        synchronized (lock) {
            loadState = LoadState.LOADING;

            // Without WRITE_EXTERNAL_STORAGE the activity closes; the state stays LOADING, so
            // onStart2 does not try again.
            if (!Permissions.hasAll(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                Log.w(TAG, "loadLocalArtist: the user has not given permission for WRITE_EXTERNAL_STORAGE");
                finish();
                return;
            }

            // The lookup returns its result directly, so when the artist exists the state goes
            // from LOADING to LOADED within this one call.
            LocalArtist artist = LocalLibrary.getArtist(artistId);
            if (artist != null) {
                onLocalArtistLoaded(artist);
            } else {
                Log.w(TAG, "loadLocalArtist: local artist with id (" + artistId + ") does not exists.");
                // An unknown id also closes the activity.
                finish();
            }
        }
    }

    /**
     * Loads the current artist with the given id
     */
    void loadArtist(String dns) {
        // Package-private so RetryListener can call it again. The state and the loading view are
        // set before the request is enqueued, and the callback keeps dns so that a retry reloads
        // the same artist.
        synchronized (lock) {
            loadState = LoadState.LOADING;
            showLoading();
            PlaylistRepository.getInstance().getArtist(dns).enqueue(new ArtistLoadCallback(this, dns));
        }
    }

    private void loadHeaderImage(final ArtistItem artist) {
        final Photo photo = artist.getPhoto();
        // Needs a photo with a non-empty path or URL; otherwise the placeholder image and the
        // current color stay.
        if (photo == null) {
            return;
        }
        if (TextUtils.isEmpty(photo.getPathOrImageUrl())) {
            return;
        }

        // A stored color is applied at once, with animation, so the header is tinted before the
        // image download finishes.
        if (photo.getColor() != null) {
            applyColor(photo.getColor(), true);
        }

        cw<String> loader = imageRequests.w(photo.getPathOrImageUrl()).d0();
        loader.P(ox.RESULT);
        loader.X(R.drawable.pattern_placeholder_topo_artista);
        loader.L(crossFadeDuration);
        loader.F();
        // When the bitmap arrives, the photo's stored color is reused if set; otherwise a color is
        // computed from the bitmap through CompoundColors.fromPalette. With a stored color this
        // repeats the earlier call, and animateToColor returns early.
        loader.p(new o30(headerImage) {
            @Override
            public void a(Bitmap bitmap, h30<? super Bitmap> animation) {
                super.a(bitmap, animation);

                // The photo is read again from the artist rather than from the captured one,
                // because a PhotoLoader callback may have replaced it in the meantime.
                Photo efPhoto = artist.getPhoto();

                CompoundColor compoundColor = (efPhoto.getColor() != null) ? efPhoto.getColor() :
                        CompoundColors.fromPalette(new ye.b(bitmap).b());

                animateToColor(compoundColor);
            }
        });
    }

    /**
     * Shows the name, then either loads the header from an existing photo or requests one through
     * both PhotoLoader calls.
     */
    private void bindArtist(ArtistItem artist) {
        boolean isUnknownArtist = true;

        // A non-empty display name is what marks the artist as known.
        String artistShortName = artist.getDisplayName(this);
        if (!TextUtils.isEmpty(artistShortName)) {
            isUnknownArtist = false;
        }

        setArtistName(artistShortName);

        if (artist.getPhoto() != null) {
            loadHeaderImage(artist);
        } else if (!((artist.getSourceType() == MediaSource.Type.LOCAL) && isUnknownArtist)) {
            loadRelatedPhotos(artist);
            loadThumbnails(artist);
        }
    }

    void onRemoteArtistLoaded(RemoteArtist artist) {
        // Called from ArtistLoadCallback.onSuccess. The state is set before showContent so that
        // updateMenuItems already enables the menu actions.
        synchronized (lock) {
            loadState = LoadState.LOADED;
            showContent();

            this.artist = artist;
            bindArtist(this.artist);
            // With no top items the info view offers sending lyrics, through retryListener,
            // instead of filling the list.
            if (artist.getTopItems().isEmpty()) {
                infoView.showArtistWithoutLyrics(retryListener);
            } else {
                letrasAdapter.setArtist(this.artist, 15);
                // Header padding is aligned only after the section has rows to measure.
                alignHeaderPadding();
            }
        }
    }

    private void onLocalArtistLoaded(LocalArtist artist) {
        // Same path as the remote one, except that an artist without top items leaves the list
        // empty and shows no info message.
        synchronized (lock) {
            loadState = LoadState.LOADED;
            showContent();

            this.artist = artist;
            bindArtist(this.artist);
            if (!artist.getTopItems().isEmpty()) {
                localAdapter.setArtist(artist);
                alignHeaderPadding();
            }
        }
    }

    // Bottom sheet

    private void openPlaylistSheet(PlaylistItem playlist) {
        // The playlist sheet's result returns as request code 1006.
        selectedPlaylist = playlist;

        PlaylistBottomActionSheetActivity.startForResult(this, playlist, playlist.getType(), 1006);
    }

    private void openSongSheet(SongItem song) {
        // The song sheet returns as 1000. selectedSong is also what the follow-up under 1001 works
        // on. DELETE and NAVIGATE_TO_THE_ARTIST are left out of the sheet's actions.
        selectedSong = song;

        ArrayList<ActionType> excludedActions = new ArrayList<>();
        excludedActions.add(ActionType.DELETE);
        excludedActions.add(ActionType.NAVIGATE_TO_THE_ARTIST);
        SongBottomActionSheetActivity.startWithExcludedActions(this, song, 1000, excludedActions);
    }

    private void openAlbumSheet(AlbumItem album) {
        // The album sheet returns as 1003, without NAVIGATE_TO_THE_ARTIST; its follow-up under
        // 1004 reuses selectedAlbum.
        selectedAlbum = album;

        ArrayList<ActionType> actions = new ArrayList<>();
        actions.add(ActionType.NAVIGATE_TO_THE_ARTIST);

        AlbumBottomActionSheetActivity.launchWithExcludedActions(this, album, 1003,
                actions);
    }

    private void openArtistSheet(ArtistItem artist) {
        // The sheet for a recommended artist returns as 1005.
        selectedArtistSheet = artist;
        ArtistBottomActionSheetActivity.startArtistSheet(this, artist,
                1005);
    }

    private void openPhotoSheet(Photo photo) {
        // Needs artist to be loaded, since its name and dns are passed to the sheet; the result
        // returns as 1007.
        selectedPhoto = photo;
        PhotoBottomSheetActivity.launch(this, photo, artist.getName(), artist.getDns(),
                1007);
    }

    // Lyrics

    private void shareArtist() {
        // Reachable from the overflow SHARE action, which updateMenuItems enables only once
        // loadState is LOADED.
        ShareManager.getInstance().share(this, artist);
    }

    /**
     * Opens lyrics for a local top song with the album entries as the queue and the chosen entry
     * moved to the front, with auto-play and the queue shown. Example: entries [A, B, C] with B
     * selected become [B, A, C]; an entry not in the list is simply added at index 0.
     */
    private void showTopSongLyrics(LyricsItem lyricsItem, ArrayList<AlbumEntry> entries, AlbumEntry selectedAlbumEntry) {
        if (lyricsItem == null || entries == null) {
            return;
        }

        LogFormatter.Companion.log(LogEvent.DISPLAY_LYRICS);

        // Mutates the list it is given; the listener passes a copy, so the section's own list
        // keeps its order.
        entries.remove(selectedAlbumEntry);
        entries.add(0, selectedAlbumEntry);

        PlaylistItem playlistItem = new PlaylistItem(entries, artist, getString(R.string.unknown_artist));
        LyricsRequest.Builder builder = new LyricsRequest.Builder(new LyricsRequest.Builder.Source.Playlist(playlistItem));
        builder.setSelection(new LyricsOrigin.Selection.Lyric(lyricsItem));
        builder.setShowPlayer(true);
        builder.setAutoPlay(true);
        builder.setShowQueue(true);
        builder.setSource(source);
        LyricsRequest request = builder.build(this);
        LibraryStats.record(LibraryStats.Event.OPENED_LOCAL_SONG_FROM_LIBRARY);
        LyricsLauncher.launch(this, request);
        // Playback tracking is keyed by the request id that the builder generated.
        PlaybackTracker.shared.trackPlayback(request.getRequestId(), Analytics.Origin.LOCAL_ARTIST);
        Analytics.trackEvent(Analytics.Event.LYRICS_FROM_ARTIST_SONG);
    }

    /**
     * Builds the queue from all entries, then moves the artist's top songs to its front without
     * duplicating them. Example: songs [s1, s2, s3] with top songs [s3] become [s3, s1, s2].
     */
    private void showArtistSongLyrics(List<AlbumEntry> entries, List<LyricsItem> lyrics, LyricsItem selectedSong) {
        if (entries == null || lyrics == null || selectedSong == null) {
            return;
        }

        LogFormatter.Companion.log(LogEvent.DISPLAY_LYRICS);

        ArrayList<SongItem> topSongs = artist.getTopSongs();

        PlaylistItem playlistItem = new PlaylistItem(entries, artist, getString(R.string.unknown_artist));
        // List.remove matches by equals, so a top song is dropped from its old place only when
        // SongItem's equals matches it.
        for (SongItem song : topSongs) {
            playlistItem.getSongs().remove(song);
        }
        playlistItem.addSongs(0, topSongs);

        LyricsRequest.Builder builder = new LyricsRequest.Builder(new LyricsRequest.Builder.Source.Playlist(playlistItem));
        builder.setSelection(new LyricsOrigin.Selection.Lyric(selectedSong));
        builder.setShowPlayer(true);
        builder.setAutoPlay(true);
        builder.setShowQueue(true);
        builder.setSource(source);
        LyricsRequest request = builder.build(this);
        LyricsLauncher.launch(this, request);
        PlaybackTracker.shared.trackPlayback(request.getRequestId(), Analytics.Origin.LOCAL_ARTIST);
        Analytics.trackEvent(Analytics.Event.LYRICS_FROM_ARTIST_SONG);
    }

    /**
     * Reached from the remote section's top-song taps, where artist was set by
     * onRemoteArtistLoaded, so the cast to RemoteArtist succeeds there. Auto-play follows the
     * ARTIST_VIDEO_AUTO_PLAY preference rather than being forced on.
     */
    private void showVideoLyrics(VideoItem video) {
        LogFormatter.Companion.log(LogEvent.DISPLAY_LYRICS);

        boolean autoPlay = Preferences.getBoolean(this, Preferences.Key.ARTIST_VIDEO_AUTO_PLAY);

        LyricsRequest.Builder builder = new LyricsRequest.Builder(new LyricsRequest.Builder.Source
                .Artist((RemoteArtist) artist, LyricsOrigin.Kind.HITS));
        builder.setSelection(new LyricsOrigin.Selection.Lyric(video));
        builder.setShowPlayer(true);
        builder.setAutoPlay(autoPlay);
        builder.setShowQueue(true);
        builder.setSource(source);
        LyricsRequest request = builder.build(this);
        LyricsLauncher.launch(this, request);

        PlaybackTracker.shared.trackPlayback(request.getRequestId(), Analytics.Origin.ARTIST);
        Analytics.trackEvent(Analytics.Event.LYRICS_FROM_ARTIST_SONG);
    }

    // Player

    private void playArtistAction(ShuffleMode shuffleMode) {
        if (artist == null) {
            Log.w(TAG, "play: the artist is null");
            return;
        }
        // An artist with zero songs is only logged, and no player is launched.
        if (artist.getSongCount() == 0) {
            Log.w(TAG, "this artist has no songs to be played");
            return;
        }

        LogFormatter.Companion.log(LogEvent.DISPLAY_LYRICS);

        String artistName = artist.getDisplayName(this);

        PlaylistItem artistAllSongs = new PlaylistItem(artist.getAllSongs());
        artistAllSongs.setArtistName(artistName);
        LyricsOrigin.Selection.Shuffle selection = null;
        if (shuffleMode.isEnabled()) {
            selection = LyricsOrigin.Selection.Shuffle.INSTANCE;
        }

        LyricsRequest.Builder builder = new LyricsRequest.Builder(new LyricsRequest.Builder.Source.Playlist(artistAllSongs));
        builder.setSelection(selection);
        builder.setShowPlayer(true);
        builder.setAutoPlay(true);
        builder.setShuffle(shuffleMode);
        builder.setShowQueue(true);
        builder.setSource(source);
        LyricsRequest request = builder.build(this);
        LyricsLauncher.launch(this, request);
        // The analytics event tells the shuffle button apart from the listen button.
        if (shuffleMode.isEnabled()) {
            Analytics.trackEvent(Analytics.Event.LYRICS_FROM_ARTIST_SHUFFLE_BUTTON);
        } else {
            Analytics.trackEvent(Analytics.Event.LYRICS_FROM_ARTIST_LISTEN_BUTTON);
        }
    }

    // Menu

    private void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Also runs from retryListener when a remote artist has no top items.
     */
    private void sendArtistLyrics() {
        if (artist == null) {
            Log.w(TAG, "sendArtistLyrics: Artist object is null");
            return;
        }
        new ArtistLyricsSender().send(this, artist.getDns());
    }

    // Setups

    private void setupToolbar() {
        T0(toolbar);
        q0 actionBar = M0();
        if (actionBar != null) {
            ActionBarHelper helper = ToolbarHelper.attach(actionBar, this, true);
            if (helper != null) {
                helper.setHomeEnabled(true);
                helper.setTitleVisible(false);
            }
        }
        // On phones from API 21 the toolbar is moved down by the status bar height, because
        // onCreate makes the status bar translucent over the content.
        if ((Build.VERSION.SDK_INT >= 21) && !Devices.isTablet()) {
            ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = dimens.statusBarHeight;
            toolbar.invalidate();
        }
    }

    /**
     * Creates only the section matching sourceType, wraps it in the animated adapter and appends
     * the footer whose top padding alignHeaderPadding adjusts later.
     */
    private void setupList() {
        ItemSource source;
        if (sourceType == MediaSource.Type.LETRAS) {
            setupLetrasAdapter();
            source = letrasAdapter;
        } else {
            setupLocalAdapter();
            source = localAdapter;
        }
        adapter = new AnimatedRecyclerAdapter(source);
        adapter.addFooter(footerView);

        // Fixed size lets the list skip relayout of itself when only its contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupLocalAdapter() {
        localAdapter = new LocalArtistSection(this, imageRequests);
        // In onCreate this runs before setupHeader, so artistColor is still null and system_gray_6
        // is used; setupHeader's applyColor then recolors the section through updateAdapterColor.
        Integer artistColor = this.artistColor;
        if (this.artistColor == null) {
            artistColor = v7.c(this, R.color.system_gray_6);
        } else {
            // A known color is passed through CompoundColors.fromColor and back before use.
            artistColor = CompoundColors.fromColor(this.artistColor).getColor();
        }
        localAdapter.setColor(artistColor);
        localAdapter.setListener(new LocalArtistSection.Listener() {
            @Override
            public void onShuffleForciblyDisabled() {
                // Both shuffle callbacks lead to playArtistAction, differing only in the forced
                // shuffle mode.
                playArtistAction(ShuffleMode.FORCIBLY_DISABLED);
            }

            @Override
            public void onShuffleForciblyEnabled() {
                playArtistAction(ShuffleMode.FORCIBLY_ENABLED);
            }

            @Override
            public void onAlbumClicked(AlbumEntry album) {
                // The album screen gets the entry's source type, id and name plus the analytics
                // source, under ek_ keys like the ones this activity reads.
                Intent intent = new Intent(ArtistActivity.this, AlbumActivity.class);
                intent.putExtra("ek_album_source", album.getSourceType());
                intent.putExtra("ek_album_source_id", album.getSourceId());
                intent.putExtra("ek_album_name", album.getName());
                intent.putExtra("ek_use_unknown_album_name_if_needed", true);
                intent.putExtra("ek_source", source);
                intent.putExtra("ek_from_artist_page", true);
                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onSongListLyricsRequested(List<AlbumEntry> songs, List<? extends LyricsItem> items, LyricsItem item) {
                // New lists copy the section's lists, widening List<? extends LyricsItem> to the
                // plain type showArtistSongLyrics takes.
                showArtistSongLyrics(new ArrayList<>(songs), new ArrayList<>(items), item);
            }

            @Override
            public void onTopSongLyricsRequested(LyricsItem item, AlbumEntry selectedAlbumEntry, List<AlbumEntry> entries) {
                // The copy matters: showTopSongLyrics removes and reinserts the selected entry in
                // this list, and the section's own list stays as it was.
                showTopSongLyrics(item, new ArrayList<>(entries), selectedAlbumEntry);
            }

            @Override
            public void onAlbumActionsRequested(AlbumEntry album) {
                openAlbumSheet(album);
            }

            @Override
            public void onSongActionsRequested(final LyricsItem item, final AlbumEntry albumEntry, final List<AlbumEntry> songs) {
                // The three song callbacks all open the same song sheet for the given item and
                // ignore their other arguments.
                openSongSheet(item);
            }

            @Override
            public void onLocalSongActionsRequested(LocalArtist artist, View view, LyricsItem item) {
                openSongSheet(item);
            }

            @Override
            public void onArtistSongSelected(List<AlbumEntry> playlistAlbums, List<? extends LyricsItem> allSongs, LyricsItem selectedSong) {
                openSongSheet(selectedSong);
            }

            @Override
            public void onViewAllSongsClicked() {
                // artist is null until the local artist has loaded, so a tap before then does
                // nothing.
                if (artist == null) {
                    return;
                }

                Intent intent = new Intent(ArtistActivity.this, ArtistSongsActivity.class);
                intent.putExtra("bk_artist_name", artist.getName());
                intent.putExtra("bk_use_unknown_artist_name_if_needed", true);
                intent.putExtra("bk_source", source);
                intent.putExtra("bk_artist_source", artist.getSourceType());
                intent.putExtra("bk_artist_source_id", artist.getSourceId());
                intent.putExtra("bk_artist_song_count", artist.getSongCount());

                // The color extra is added only when a header color exists, and it is sent as a
                // CompoundColor.
                if (ArtistActivity.this.artistColor != null) {
                    intent.putExtra("bk_artist_image_colors", CompoundColors.fromColor(ArtistActivity.this.artistColor));
                }
                ArtistActivity.this.startActivity(intent);
            }
        });
    }

    private void setupLetrasAdapter() {
        letrasAdapter = new LetrasArtistSection(this, imageRequests);
        Integer artistColor = this.artistColor;
        if (this.artistColor == null) {
            artistColor = v7.c(this, R.color.system_gray_6);
        } else {
            artistColor = CompoundColors.fromColor(this.artistColor).getColor();
        }
        // Same color start as the local section: gray before any header color, and recolored later
        // through updateAdapterColor.
        letrasAdapter.setColor(artistColor);
        letrasAdapter.setListener(new LetrasArtistSection.Listener() {
            @Override
            public void onShuffleForciblyDisabled() {
                playArtistAction(ShuffleMode.FORCIBLY_DISABLED);
            }

            @Override
            public void onShuffleForciblyEnabled() {
                playArtistAction(ShuffleMode.FORCIBLY_ENABLED);
            }

            @Override
            public void onAlbumActionsRequested(ArtistItem artist, AlbumItem album) {
                openAlbumSheet(album);
            }

            @Override
            public void onAlbumClicked(ArtistItem artist, AlbumItem album) {
                Intent intent = new Intent(ArtistActivity.this, AlbumActivity.class);
                intent.putExtra("ek_album_source", album.getSourceType());
                intent.putExtra("ek_album_source_id", album.getSourceId());
                intent.putExtra("ek_album_name", album.getName());
                intent.putExtra("ek_use_unknown_album_name_if_needed", true);
                intent.putExtra("ek_album_artist_name", artist.getName());
                intent.putExtra("ek_use_unknown_album_artist_name_if_needed", true);
                // The album color is forwarded only when the album has a photo.
                if (album.getPhoto() != null) {
                    intent.putExtra("ek_album_color", album.getPhoto().getColor());
                }
                intent.putExtra("ek_from_artist_page", true);
                intent.putExtra("ek_source", source);
                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onViewAllAlbumsClicked(ArtistItem artist) {
                // Only a LETRAS artist opens the separate albums screen; for other artists
                // scrollToSection is called on this section instead.
                if (artist.getSourceType() == MediaSource.Type.LETRAS) {
                    CompoundColor compoundColor = CompoundColors.fromColor(ArtistActivity.this.artistColor);
                    Intent intent = new Intent(ArtistActivity.this, AlbumsActivity.class);
                    intent.putExtra("bk_source", source);
                    intent.putExtra("bk_artist_name", artist.getName());
                    intent.putExtra("bk_use_unknown_artist_name_if_needed", true);
                    intent.putExtra("bk_artist_source", artist.getSourceType());
                    intent.putExtra("bk_artist_source_id", artist.getSourceId());
                    intent.putExtra("bk_artist_image_colors", compoundColor);
                    ArtistActivity.this.startActivity(intent);
                } else {
                    letrasAdapter.scrollToSection(-1);
                }
            }

            @Override
            public void onRelatedPlaylistClicked(PlaylistItem playlist) {
                Log.d(TAG, "onRelatedPlaylistClicked() called with: playlist = [" + playlist + "]");
                Intent intent = new Intent(ArtistActivity.this, PlaylistActivity.class);
                intent.putExtra("extra_playlist_remote_id", playlist.getRemoteId());
                intent.putExtra("extra_playlist_title", playlist.getTitle());
                intent.putExtra("extra_playlist_source", source);
                if (playlist.getColor() != null) {
                    // The playlist color is cast to int, so the extra is stored as an int, and
                    // only when a color exists.
                    intent.putExtra("extra_playlist_color", (int) playlist.getColor());
                }
                intent.putExtra("extra_image_url", playlist.getImageUrl());
                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onPlaylistActionsRequested(PlaylistItem playlist) {
                openPlaylistSheet(playlist);
            }

            @Override
            public void onPhotoClicked(RemoteArtist artist, ImageView view, Photo photo, int adapterPosition) {
                Log.d(TAG, "onPhotoClicked() called with: photo = [" + photo + "]");
                // The slideshow opens at the tapped photo's adapter position.
                Intent intent = new Intent(ArtistActivity.this, LetrasPhotosSlideshowActivity.class);
                intent.putExtra("ek_artist_source_id", artist.getSourceId());
                intent.putExtra("ek_open_at_index", adapterPosition);

                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onPhotoActionsRequested(RemoteArtist artist, ImageView view, Photo photo, int adapterPosition) {
                openPhotoSheet(photo);
            }

            @Override
            public void onViewAllPhotosClicked(RemoteArtist artist) {
                Log.d(TAG, "onViewAllPhotosClicked() called");

                CompoundColor compoundColor = CompoundColors.fromColor(ArtistActivity.this.artistColor);
                Intent intent = new Intent(ArtistActivity.this, LetrasArtistPhotosGridActivity.class);
                intent.putExtra("ek_artist_name", artist.getName());
                intent.putExtra("ek_use_unknown_artist_name_if_needed", true);
                intent.putExtra("ek_artist_source_id", artist.getSourceId());
                intent.putExtra("ek_artist_color", compoundColor);
                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onSongActionsRequested(ArtistItem artist, final View songsLayout, final SongItem song) {
                openSongSheet(song);
            }

            @Override
            public void onTopSongActionsRequested(ArtistItem artist, final SongItem song, int position) {
                openSongSheet(song);
            }

            @Override
            public void onTopSongClicked(ArtistItem artist, SongItem item, int adapterPosition) {
                Log.d(TAG, "onTopSongClicked() called with: song = [" + item + "]");

                // Sets the artist on the item before it is used as a VideoItem; the item must be a
                // VideoItem for the cast to succeed.
                item.setArtist(artist);
                showVideoLyrics((VideoItem) item);
            }

            @Override
            public void onRecommendedArtistActionsRequested(RemoteArtist artist) {
                openArtistSheet(artist);
            }

            @Override
            public void onRecommendedArtistClicked(RemoteArtist artist) {
                Log.d(TAG, "onRecommendedArtistClicked() called with: artist = [" + artist + "]");
                // Opens another ArtistActivity with the extras its onCreate reads; here the source
                // id comes from getRemoteId.
                Intent intent = new Intent(ArtistActivity.this, ArtistActivity.class);
                intent.putExtra("ek_artist_source", artist.getSourceType());
                intent.putExtra("ek_artist_source_id", artist.getRemoteId());
                intent.putExtra("ek_artist_name", artist.getName());
                intent.putExtra("ek_use_unknown_artist_name_if_needed", true);
                intent.putExtra("ek_artist_songs_count", artist.getSongCount());
                Photo photo = artist.getPhoto();
                if (photo != null) {
                    intent.putExtra("ek_artist_color", photo.getColor());
                }
                intent.putExtra("ek_source", source);
                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onViewAllSongsClicked(ArtistItem artist) {
                Intent intent = new Intent(ArtistActivity.this, ArtistSongsActivity.class);
                // The name comes from the loaded artist field, while the source type, id and song
                // count come from the callback's artist.
                intent.putExtra("bk_artist_name", ArtistActivity.this.artist.getName());
                intent.putExtra("bk_use_unknown_artist_name_if_needed", true);
                intent.putExtra("bk_source", source);
                intent.putExtra("bk_artist_source", artist.getSourceType());
                intent.putExtra("bk_artist_source_id", artist.getSourceId());
                intent.putExtra("bk_artist_song_count", artist.getSongCount());

                if (ArtistActivity.this.artistColor != null) {
                    intent.putExtra("bk_artist_image_colors", CompoundColors.fromColor(ArtistActivity.this.artistColor));
                }
                ArtistActivity.this.startActivity(intent);
            }

            @Override
            public void onViewMoreRelatedPlaylistsClicked(RemoteArtist artist) {
                Log.d(TAG, "onViewMoreRelatedPlaylistsClicked() called");
                // Without a genre there are no genre playlists to list, so the tap is only logged.
                Genre genre = artist.getGenre();
                if (genre == null) {
                    Log.w(TAG, "the artist has no genre");
                    return;
                }

                Intent intent = new Intent(ArtistActivity.this, PlaylistsActivity.class);
                intent.putExtra("param_genre_name", genre.getLabel());
                intent.putExtra("param_genre_dns", genre.getSlug());
                ArtistActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Gives the four header views the same toolbar offset and defines how the overlay and the name
     * react to each step value passed to their animators.
     */
    private void setupParallax() {
        // Image
        scrollableToolbar.G(headerImage, new ImageParallaxAnimator());
        // Default toolbar height
        int minToolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // Setting the toolbar offset to be the same as general toolbar height or general toolbar + status bar height
        // if the device is not a tablet and the SDK is greater than KitKat
        if (!Devices.isTablet() && (Build.VERSION.SDK_INT >= 21)) {
            // Example: a toolbar height of 56 px plus a 24 px status bar gives an offset of 80 px.
            minToolbarHeight = minToolbarHeight + dimens.statusBarHeight;
        }
        ScrollableLayoutParams paramsHeader = (ScrollableLayoutParams) headerImage.getLayoutParams();
        paramsHeader.toolbarOffset = minToolbarHeight;
        ScrollableLayoutParams paramsHeaderColorOverlay = (ScrollableLayoutParams) headerColorOverlay.getLayoutParams();
        paramsHeaderColorOverlay.toolbarOffset = minToolbarHeight;
        ScrollableLayoutParams paramsDescriptionContainer = (ScrollableLayoutParams) descriptionContainer.getLayoutParams();
        paramsDescriptionContainer.toolbarOffset = minToolbarHeight;
        ScrollableLayoutParams paramsTitleHeader = (ScrollableLayoutParams) headerTitleView.getLayoutParams();
        paramsTitleHeader.toolbarOffset = minToolbarHeight;

        // Image overlay color
        scrollableToolbar.G(descriptionContainer, new ScrollableToolbar.ScrollableToolbarAnimator() {
            // Remembers the previous step so repeated identical steps do nothing, and so that
            // crossing below 0 clears the overlay only once.
            private float lastStep = 0;

            @Override
            public void animate(View view, float step) {
                if (lastStep == step) {
                    return;
                }

                final float startSecondPhase = 0;
                final float endSecondPhase = 1;

                int color;
                // Below step 0 the overlay becomes transparent, but only on the step that first
                // crosses under 0.
                if (step < startSecondPhase) {
                    if (lastStep >= startSecondPhase) {
                        headerColorOverlay.setBackgroundColor(v7.c(ArtistActivity.this, R.color.transparent));
                    }
                } else {
                    // From step 0 upward the overlay takes currentColor with an alpha that rises
                    // linearly but is capped at 0.9. Example: step 0.5 gives alpha 127, and step 1
                    // gives 229 rather than 255.
                    float colorStep = Math.min(0.9f, (step - startSecondPhase) / (endSecondPhase - startSecondPhase));
                    int alpha = (int) (colorStep * 255.f);
                    color = Color.argb(alpha, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
                    headerColorOverlay.setBackgroundColor(color);
                }

                lastStep = step;
            }
        });

        // Title
        final int finalMinToolbarHeight = minToolbarHeight;
        scrollableToolbar.G(headerTitleView, new ScrollableToolbar.ScrollableToolbarAnimator() {
            @Override
            public void animate(View view, float step) {
                // The name starts to fade in once the remaining height matches the minimum toolbar
                // height. Example: offset 200 and toolbar height 1000 give a start of 0.8; step
                // 0.9 shows the name at alpha 0.5, and any step under 0.8 hides it.
                float startFadeInStep = 1.f - ((float) finalMinToolbarHeight / scrollableToolbar.getHeight());

                if (step < startFadeInStep) {
                    nameView.setVisibility(View.GONE);
                } else {
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setAlpha((step - startFadeInStep) / (1.f - startFadeInStep));
                }
            }
        });
    }

    private void setupHeader(@Nullable CompoundColor headerColor, @Nullable String artistName) {
        // Setting the header image size
        headerImage.getLayoutParams().height = (int) (dimens.screenHeight * 0.7777F);
        headerImage.setDrawingCacheEnabled(true);
        headerImage.setImageResource(R.drawable.pattern_placeholder_topo_artista);

        // setup current color
        if (headerColor != null) {
            // A color from the launching screen is applied without animation, so the header is
            // tinted before the artist loads.
            applyColor(headerColor, false);
        }

        // setup header name
        setArtistName(artistName);
    }

    private void showLoading() {
        updateMenuItems();

        // Errors are hidden and the list is made INVISIBLE, which keeps its layout space; the
        // loading view is scheduled rather than shown at once.
        infoView.hide();

        loadingView.scheduleShow();
        recyclerView.setVisibility(View.INVISIBLE);
    }

    // State

    @Override
    public void onStart2() {
        super.onStart2();
        synchronized (lock) {
            // Only local artists load here. A state of LOADING or LOADED means an earlier start
            // already ran the lookup, so coming back to the activity does not repeat it.
            boolean shouldLoadFromLabel = ((sourceType == MediaSource.Type.LOCAL) && (!TextUtils.isEmpty(sourceId)));
            if (!shouldLoadFromLabel) {
                return;
            }
            if ((loadState == LoadState.LOADING) || (loadState == LoadState.LOADED)) {
                return;
            }
            loadLocalArtist(sourceId);
        }
    }

    // Callbacks

    private InfoView.ClickCallback retryListener = new InfoView.ClickCallback() {
        @Override
        public void onClick() {
            sendArtistLyrics();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Colors
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) &&
                ((Build.VERSION.SDK_INT < 24) || !isInMultiWindowMode())) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);

        // Params

        Bundle bundle = getIntent().getExtras();

        // Without extras there is no artist to show, so the activity closes.
        if (bundle == null) {
            Log.w(TAG, "onCreate: intent extras is null. Finishing the activity.");
            finish();
            return;
        }

        if (bundle.containsKey("ek_source")) {
            source = (Analytics.AnalyticsSource) bundle.getSerializable("ek_source");
        }

        // Optional color passed by the caller, such as the photo color from
        // onRecommendedArtistClicked; null keeps the gray start color.
        CompoundColor headerColor = bundle.getParcelable("ek_artist_color");
        sourceType = (MediaSource.Type) bundle.getSerializable("ek_artist_source");
        sourceId = bundle.getString("ek_artist_source_id");
        artistName = bundle.getString("ek_artist_name");
        // An empty name becomes unknown_artist here only when the caller asks for it; otherwise
        // setArtistName falls back to the same string anyway.
        if (TextUtils.isEmpty(artistName)) {
            if (bundle.getBoolean("ek_use_unknown_artist_name_if_needed", false)) {
                artistName = getString(R.string.unknown_artist);
            }
        }

        // Both a source type and a non-empty source id are required to load anything.
        boolean hasInvalidPathSource = ((sourceType == null) || TextUtils.isEmpty(sourceId));
        if (hasInvalidPathSource) {
            Log.w(TAG, "The artist source or source id was passed.");
            finish();
            return;
        }

        // Model
        dimens = new Dimens(this);
        imageRequests = hw.y(this);

        // Views
        recyclerView = (RecyclerView) findViewById(R.id.list);
        scrollableToolbar = (ScrollableToolbar) findViewById(R.id.scrollable_toolbar);
        infoView = (InfoView) findViewById(R.id.info_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The footer is built in code and later appended to the adapter in setupList.
        footerView = new DefaultFooterView(this);

        // Header views
        headerImage = (ImageView) findViewById(R.id.image);
        descriptionContainer = findViewById(R.id.artist_description_container);
        nameView = (TextView) findViewById(R.id.name);
        headerTitleView = (DefaultListTitleView) findViewById(R.id.header_name);
        headerColorOverlay = findViewById(R.id.header_color_overlay);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        currentColor = v7.c(this, R.color.system_gray_9);
        crossFadeDuration = getResources().getInteger(R.integer.cross_fade_transition_duration);

        // Setups
        setupList();
        setupParallax();
        setupHeader(headerColor, artistName);
        setupMiniPlayer();

        // Loads
        if (sourceType == MediaSource.Type.LETRAS) {
            loadArtist(sourceId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar and its top margin are set up again each time.
        setupToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Resets the status bar to transparent on each resume, replacing any artist color that
            // animateToColor or applyColor set there.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        trackScreen();
    }

    @Override
    public void onDestroy() {
        // Either field may still be null if onCreate finished early, so both are checked before
        // they are detached.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (letrasAdapter != null) {
            letrasAdapter.setListener(null);
        }
        super.onDestroy();
    }

    // Options menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search_white, menu);
        menuInflater.inflate(R.menu.menu_white_overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Only an intent flagged bk_is_from_app_redirector starts MainActivity first; in both
            // cases onBackPressed runs afterwards.
            if (getIntent().getExtras().getBoolean("bk_is_from_app_redirector", false)) {
                Intent upIntent = new Intent(this, MainActivity.class);
                if (m7.g(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    u7 taskBuilder = u7.n(this);
                    taskBuilder.d(upIntent);
                    taskBuilder.o();
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upIntent);
                }
            }
            super.onBackPressed();
        } else if (id == R.id.action_search) {
            openSearch();
        } else if (id == R.id.action_overflow) {
            // Any popup still open is dismissed before a new one is built, so only one exists at a
            // time.
            if (overflowPopup != null) {
                overflowPopup.dismiss();
            }

            OverflowPopup.Builder builder = new OverflowPopup.Builder();
            builder.addAction(ActionType.ADD_AS_THE_NEXT_OF_THE_QUEUE);
            builder.addAction(ActionType.ADD_TO_THE_END_OF_THE_QUEUE);
            builder.addAction(ActionType.ADD_TO_A_PLAYLIST);
            builder.addAction(ActionType.SEND_LYRICS);
            builder.addAction(ActionType.SHARE);
            builder.setListener(new OverflowPopup.Listener() {
                @Override
                public void onActionSelected(ActionType actionType) {
                    switch (actionType) {
                        case ADD_AS_THE_NEXT_OF_THE_QUEUE:
                            addAsNextOfTheQueue();
                            break;
                        case ADD_TO_THE_END_OF_THE_QUEUE:
                            addToTheEndOfTheQueue();
                            break;
                        case ADD_TO_A_PLAYLIST:
                            openAddToPlaylistSheet();
                            break;
                        case SHARE:
                            shareArtist();
                            break;
                        case SEND_LYRICS:
                            sendArtistLyrics();
                            break;
                        default:
                            // Only the five actions added above can arrive; any other action
                            // throws.
                            throw new RuntimeException("This option (" + actionType.name() + ") should not be here");
                    }
                }

                @Override
                public void onDismissed() {
                    // Clearing the field lets updateMenuItems and the next overflow tap know that
                    // no popup is showing.
                    overflowPopup = null;
                }
            });
            overflowPopup = builder.show(this);
            overflowPopup.showAt(findViewById(R.id.action_overflow));
            // Enabled states depend on loadState and the player's queue lock, so they are applied
            // right after the popup is shown.
            updateMenuItems();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Activity result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code routes the result to a handler, together with the item stored when its
        // sheet was opened.
        switch (requestCode) {
            case 1000:
                // SongResultHandler receives 1001, and results arriving under 1001 are handled
                // below with the same selectedSong.
                new SongResultHandler().handleResult(this, resultCode, data, selectedSong, source,
                        1001, new SongResultHandler.Listener() {
                    @Override
                    public void onLyricsSelected(LyricsItem item) {}

                    @Override
                    public ArtistScreen getScreen() {
                        return ArtistActivity.this;
                    }
                });
                break;
            case 1001:
                // Captured in a final local so the provider returns a one-element list holding the
                // song as it was when the result arrived.
                final SongItem finalSelectedSong = selectedSong;
                new SongsResultHandler().handleResult(this, resultCode, data, finalSelectedSong,
                        new SongsResultHandler.Provider() {
                    @Override
                    public List<SongItem> getSongs() {
                        ArrayList<SongItem> result = new ArrayList<>(1);
                        result.add(finalSelectedSong);
                        return result;
                    }
                });
                break;
            case 1002:
                // The artist's local songs are used when it has any; otherwise all of its songs
                // are used.
                final ArtistItem finalArtist = artist;
                new SongsResultHandler().handleResult(this, resultCode, data, finalArtist, new SongsResultHandler.Provider() {
                    @Override
                    public List<SongItem> getSongs() {
                        if (finalArtist.hasLocalSongs()) {
                            return finalArtist.getLocalSongs();
                        }
                        return finalArtist.getAllSongs();
                    }
                });
                break;
            case 1003:
                // The album handler gets LIBRARY as its analytics source rather than the source
                // field, and 1004 for its follow-up.
                new AlbumResultHandler().handleResult(this, resultCode, data,
                        selectedAlbum, Analytics.AnalyticsSource.LIBRARY, 1004,
                        new AlbumResultHandler.Provider() {
                            @Override
                            public ArtistScreen getScreen() {
                                return ArtistActivity.this;
                            }
                        });
                break;
            case 1004:
                // The provider returns a new list with all songs of the album whose sheet was
                // opened last.
                final AlbumItem finalSelectedAlbum = selectedAlbum;
                new SongsResultHandler().handleResult(this, resultCode, data, finalSelectedAlbum,
                        new SongsResultHandler.Provider() {
                            @Override
                            public List<SongItem> getSongs() {
                                ArrayList<SongItem> result = new ArrayList<>(1);
                                result.addAll(finalSelectedAlbum.getSongs());
                                return result;
                            }
                        });
                break;
            case 1005:
                new ArtistResultHandler().handleResult(this, resultCode, data,
                        selectedArtistSheet, source);
                break;
            case 1006:
                new PlaylistResultHandler().handleResult(this, resultCode, data,
                        selectedPlaylist, source);
                break;
            case 1007:
                new PhotoResultHandler().handleResult(this, resultCode, data,
                        selectedPhoto, imageRequests);
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
