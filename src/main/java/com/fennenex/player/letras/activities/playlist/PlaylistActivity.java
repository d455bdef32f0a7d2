/*
 * Shows one playlist. readExtras decides from the intent whether it is online (a remote id or a
 * genre is given) or local (a database id), and loading starts once the player service connects.
 * It goes through PlaylistRepository or PlaylistDb and ends in displayPlaylist, which fills the
 * title, song list and cover on the UI thread. loadState, guarded by lock, stops a loaded playlist
 * from loading twice and is reset before each forced reload. Online covers come from an image URL;
 * other playlists get a mosaic built by CoverImageLoader and PlaylistCoverLoader. Cover colors
 * flow through applyPlaylistColor into the bars and the database, and edit mode enables dragging
 * and multi-select deletion, saved on exit.
 */
package com.fennenex.player.letras.Activities.Playlist;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Activities.BottomActionSheets.PlaylistSongBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.LetrasBaseActivity;
import com.fennenex.player.letras.Activities.Search.SearchSongPlaylistActivity;
import com.fennenex.player.letras.Backend.API.Protobuf.playlist.Playlist;
import com.fennenex.player.letras.Backend.API.Protobuf.playlistbase.PlaylistImage;
import com.fennenex.player.letras.Backend.Models.Photo;
import com.fennenex.player.letras.Backend.Utils.Colors.CompoundColor;
import com.fennenex.player.letras.CustomViews.InfoView;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.CustomViews.PlaylistImageView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.ActionPopup;
import unnamed.ActionTracker;
import unnamed.ActivityResultHandler;
import unnamed.Analytics;
import unnamed.ArtistItem;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.CoverImageLoader;
import unnamed.DragAndDropHelper;
import unnamed.ErrorType;
import unnamed.HeaderAdapter;
import unnamed.ItemSpacing;
import unnamed.LetrasTracker;
import unnamed.LoadState;
import unnamed.LogFormatter;
import unnamed.LyricsEvent;
import unnamed.LyricsTarget;
import unnamed.MediaItem;
import unnamed.MessageDisplayer;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.PlayerController;
import unnamed.PlayerLauncher;
import unnamed.PlayerRequest;
import unnamed.PlaylistAction;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistDb;
import unnamed.PlaylistEntry;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.PlaylistResult;
import unnamed.PlaylistsRequest;
import unnamed.PreferenceReader;
import unnamed.QueueResultHandler;
import unnamed.RenameDialog;
import unnamed.RequestCallback;
import unnamed.ResultTarget;
import unnamed.ShareManager;
import unnamed.Shareable;
import unnamed.ShuffleMode;
import unnamed.Song;
import unnamed.SongClearer;
import unnamed.e36;
import unnamed.hw;
import unnamed.j56;
import unnamed.mk6;
import unnamed.q0;
import unnamed.t6;
import unnamed.v7;
import unnamed.ym6;

/**
 * As the cover's ColorListener it receives image colors in onColorChanged. It is also handed to
 * ActivityResultHandler as the ResultTarget for action sheet results.
 */
public class PlaylistActivity extends LetrasBaseActivity implements PlaylistImageView.ColorListener, ResultTarget {
    /**
     * Used both to check and to request storage access. Without it, local entries are filtered out
     * of the list and the mosaic, and a local playlist may show the permission prompt instead.
     */
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the song action sheet. showSongActionSheet starts with it, and
     * onActivityResult matches it.
     */
    private static int requestCodeEditSong = 1000;

    /**
     * Guards loadState in reloadPlaylist, onPlaylistLoaded, showLoadError and displayPlaylist's UI
     * runnable. Java monitors are reentrant, so resetAndLoad can call reloadPlaylist while already
     * holding it.
     */
    private final Object lock = new Object();

    /**
     * While true, back and the confirm item leave edit mode instead of the screen, the play
     * buttons do nothing, and the menu shows the edit groups.
     */
    private boolean editMode;
    /**
     * Set in onCreateOptionsMenu; onSelectionChanged reads it to toggle the delete group, so it
     * must exist before selection starts.
     */
    private Menu menu;

    /**
     * Database id for local playlists; -1 when the intent has extras but no id.
     */
    private Long playlistId;
    /**
     * Null until a load succeeds. Menu items stay disabled and the play buttons return early while
     * it is null.
     */
    private PlaylistItem playlist;
    // Song and position picked in the action sheet, kept until its result arrives.
    private PlaylistEntry pendingSong;
    /**
     * -1 until an action sheet has been opened.
     */
    private int pendingPosition;

    /**
     * Null means no stored color. applyPlaylistColor also stores null when the color equals
     * defaultColor, so later cover colors can still replace it.
     */
    private Integer playlistColor;
    /**
     * -1 when absent. Any other value makes the playlist online, and it is sent as a string to
     * fetchById.
     */
    private int remoteId;
    /**
     * Set in bindViews from a resource, then replaced by ColorUtils.getDefaultColor for user
     * playlists in setupPlaceholderLayout.
     */
    private int defaultColor;
    private String genre;
    /**
     * When non-empty, this URL is used for the online cover instead of the playlist's own images.
     */
    private String imageUrl;
    // Event source for analytics.
    private Analytics.AnalyticsSource lyricsSource;
    /**
     * Kept so that starting a new online load cancels the previous request first.
     */
    private PlaylistsRequest<Playlist> loadCall;

    // Whether the song search is opened right after the playlist is loaded.
    private boolean newPlaylist;

    /**
     * Starts as USER, becomes ONLINE in readExtras when a remote id or genre is given, and is
     * replaced by the loaded playlist's own source in onPlaylistLoaded.
     */
    private PlaylistItem.Source source;
    private View backgroundView;
    private InfoView infoView;
    private LoadingView loadingView;
    /**
     * Package-private so CoverUpdateTask can hand it the finished mosaic items.
     */
    PlaylistImageView coverView;

    // Items used for the current cover, to tell whether the cover needs to change.
    private ArrayList<ArtistItem> songs;

    private TextView titleView;
    private View emptyView;
    private Toolbar toolbar;
    private PlaylistAdapter adapter;
    private RecyclerView recyclerView;
    private ScrollableToolbar scrollableToolbar;
    private ConstraintLayout contentLayout;
    /**
     * Permission state at the last check. onPlayerServiceConnected compares it with the current
     * state to detect a grant made in between.
     */
    private boolean hadPermission;
    private DragAndDropHelper dragHelper;
    private e36 touchHelper;
    // Highest cover index and number of covers loaded on the last cover update.
    int dropIndex, dropCount;

    /**
     * LOADED also covers the case where loading stopped at the permission prompt, so
     * reloadPlaylist's guard needs resetAndLoad to force a reload.
     */
    private LoadState loadState;
    /**
     * Read from the intent and copied onto each online playlist built in onSuccess.
     */
    private boolean curated;

    /**
     * Kept so a second overflow request dismisses the open popup first; the popup's onDismiss sets
     * it back to null.
     */
    private ActionPopup popupMenu;
    private boolean automaticGenre;

    private HeaderAdapter headerAdapter;
    /**
     * Read from the intent. enterEditMode clears it and removes the extra, so a later reload does
     * not enter edit mode again.
     */
    private boolean openInEditMode;

    public PlaylistActivity() {
        source = PlaylistItem.Source.USER;
        editMode = false;
        // -1 in both makes shouldUpdateCover use the size-based comparison until a mosaic load has
        // finished.
        dropIndex = dropCount = -1;
        pendingPosition = -1;
        loadState = LoadState.NOT_LOADED;
        hadPermission = false;
        lyricsSource = Analytics.AnalyticsSource.PLAYLIST_PAGE;
        popupMenu = null;
        automaticGenre = false;
        curated = false;
        openInEditMode = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before anything else so onPlayerServiceConnected can tell whether permission
        // was granted later.
        hadPermission = hasPermission();

        setContentView(R.layout.activity_playlist);
        // bindViews must run before readExtras, because readExtras calls showTitle and
        // applyPlaylistColor, which use the adapter, toolbar, background and cover views.
        bindViews();
        readExtras();

        // source is final here only for intent-based cases: no remote id and no genre means a
        // local playlist, which gets the smaller placeholder layout with the title beside the
        // image.
        if (source == PlaylistItem.Source.USER) {
            setupPlaceholderLayout();
        }
        else {
            this.coverView.setDefaultImageView(R.drawable.ic_placeholder_destaque);
            this.coverView.setInitialColor(getResources().getColor(R.color.playlist_default_bg_color));
        }

        setupMiniPlayer();
        // No playlist is loaded here; loading begins in onPlayerServiceConnected.
        setActionBarTitle("");
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollableToolbar.refresh();
        // Only logs once loaded, because displayPlaylist logs the first view itself.
        if (loadState == LoadState.LOADED) {
            logScreenView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the song search opened by openSearchSongs. On success, clearing newPlaylist
        // stops onPlaylistLoaded from reopening the search, and resetAndLoad forces a reload so
        // the added songs show.
        if (requestCode == 1200) {
            if (resultCode == RESULT_OK) {
                newPlaylist = false;
                resetAndLoad();
            }
        }
        else if (requestCode == requestCodeEditSong) {
            ActivityResultHandler handler = new ActivityResultHandler();
            // Besides the pending song and its position, the handler receives 1001, the same
            // request code the branch below handles.
            handler.handle(this, resultCode, data, playlist, pendingSong, pendingPosition, lyricsSource, 1001, new ActivityResultHandler.ResultCallback() {
                @Override
                public ResultTarget getTarget() {
                    return PlaylistActivity.this;
                }

                @Override
                public void onItemRemoved(PlaylistItem item, PlaylistEntry entry, int position) {
                    setResult(10);

                    // Notify the adapter that the playlist entry we edited has been deleted from the song list.
                    ArrayList<Integer> positions = new ArrayList<>(1);
                    positions.add(position);
                    adapter.notifyItemsRemoved(positions);
                }
            });
        }
        else if (requestCode == 1001) {
            // Copied into a final local so the list provider returns the entry that was pending
            // when this result arrived, even if pendingSong changes later.
            final PlaylistEntry pending = pendingSong;
            QueueResultHandler handler = new QueueResultHandler();
            handler.handle(this, resultCode, data, pendingSong, new QueueResultHandler.ListProvider() {
                @Override
                public List<PlaylistEntry> getItems() {
                    ArrayList<PlaylistEntry> list = new ArrayList<PlaylistEntry>(1);
                    list.add(pending);
                    return list;
                }
            });
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode, which saves the changes, and the activity stays
        // open.
        if (editMode) {
            exitEditMode();
        }
        else {
            onExit();
            super.onBackPressed();
        }
    }

    @Override
    public void onPlayerServiceConnected(PlayerService service) {
        super.onPlayerServiceConnected(service);
        // The old value is read before the field is refreshed, so both the previous and the
        // current permission states are available below.
        boolean hadPermission = this.hadPermission;
        this.hadPermission = hasPermission();

        // Reached when the service connects: either the first load or a retry after an unfinished
        // one. Example: loaded, permission held before and now, source USER, so nothing reloads.
        // The same case with source LAST_LISTENED reloads, and a permission that has just been
        // granted always reloads. Without permission nothing happens.
        if (loadState != LoadState.LOADED) {
            reloadPlaylist();
        }
        else if (this.hadPermission) {
            // If permission was missing before, it has been granted by now, so reload the playlist in order to display songs.
            if (hadPermission) {
                if (playlist == null || (playlist.getSource() != PlaylistItem.Source.LAST_LISTENED)) {
                    return;
                }
            }

            resetAndLoad();
        }
    }

    /* Resets state to NOT_LOADED, then attempts to reload the playlist. */
    private void resetAndLoad() {
        synchronized (lock) {
            loadState = LoadState.NOT_LOADED;
            reloadPlaylist();
        }
    }

    /* Reloads the playlist. */
    private void reloadPlaylist() {
        synchronized (lock) {
            // Do not try to load playlist if it's already loaded.
            if (loadState == LoadState.LOADED) {
                return;
            }

            // Schedules the loading view and hides any error or permission message from an earlier
            // attempt.
            hideStates();
            if (source == PlaylistItem.Source.ONLINE) {
                loadOnlinePlaylist();
            }
            else {
                loadLocalPlaylist();
            }
        }
    }

    /* Loads an online playlist. */
    private void loadOnlinePlaylist() {
        // Copied into finals so the callback sees the values from when this request was made.
        final boolean automaticGenre = this.automaticGenre;
        final String genre = this.genre;
        // If a request was made before, cancel it.
        PlaylistsRequest<Playlist> loadCall = this.loadCall;

        if (loadCall != null) {
            loadCall.cancel();
        }

        if (automaticGenre) {
            // A genre playlist is fetched by name; any other online playlist is fetched by remote
            // id.
            this.loadCall = PlaylistRepository.getInstance().fetchByName(genre);
        }
        else {
            this.loadCall = PlaylistRepository.getInstance().fetchById(String.valueOf(remoteId));
        }

        this.loadCall.enqueue(new RequestCallback<Playlist>() {
            @Override
            public void onSuccess(Playlist result) {
                // A result that arrives after the activity began finishing is ignored.
                if (isFinishing()) return;
                playlist = new PlaylistItem(result);
                // The source is set to ONLINE here whatever the result carries, so showTitle and
                // displayPlaylist take the online paths.
                playlist.setSource(PlaylistItem.Source.ONLINE);
                playlist.setCurated(curated);
                if (automaticGenre) {
                    playlist.setAutomatic(true);
                    playlist.setAutomaticGenre(genre);
                }

                invalidateOptionsMenu();
                // Shows the title right away; displayPlaylist shows it again on the UI thread.
                showTitle(playlist.getName());
                displayPlaylist(playlist);
            }

            @Override
            public void onError(ErrorType error, int responseCode) {
                if (isFinishing()) return;
                // Resets loadState so the retry offered by the info view can pass reloadPlaylist's
                // guard.
                showLoadError(error);
                invalidateMenu();
            }
        });
    }

    /* Loads a local playlist (favorites, last listened...). */
    private void loadLocalPlaylist() {
        PlaylistDb.loadById(playlistId).subscribe(new ym6<PlaylistResult.Result<PlaylistItem>, mk6>() {
            @Override
            public mk6 c(PlaylistResult.Result<PlaylistItem> result) {
                // Returning null satisfies the callback's return type; nothing reads the value
                // here.
                if (isFinishing()) return null;
                // A failed read and a missing playlist both close the screen instead of showing an
                // error.
                if (result instanceof PlaylistResult.Result.Failure) {
                    finish();
                    return null;
                }
                PlaylistItem item = ((PlaylistResult.Result.Success<PlaylistItem>) result).getValue();
                if (item == null) {
                    // Playlist does not exist. Close the activity.
                    finish();
                    return null;
                }
                onPlaylistLoaded(item);
                return null;
            }
        });
    }

    private void onPlaylistLoaded(PlaylistItem playlist) {
        // Records the access time for this playlist before it is shown.
        PlaylistDb.recordAccess(playlist.getDbId(), System.currentTimeMillis()).execute();
        this.playlist = playlist;
        // Options menu requires playlist to be set, so refresh it here.
        invalidateOptionsMenu();
        // From here on the stored source, and not the intent, chooses the title, menu and cover
        // paths.
        source = this.playlist.getSource();

        // Right after creating a playlist, the song search opens instead of the empty list.
        // loadState stays NOT_LOADED, so the reload after a successful search result can pass the
        // guard.
        if (newPlaylist) {
            synchronized (lock) {
                loadingView.hide();
                loadState = LoadState.NOT_LOADED;
                newPlaylist = false;
                openSearchSongs();
            }
        }
        else if (!playlist.isEmpty() && countLocalSongs(this.playlist) != 0 && ! hasPermission()) {
            synchronized (lock) {
                loadingView.hide();
                loadState = LoadState.LOADED;
                showPermissionPrompt(true);
            }
        }
        else {
            displayPlaylist(this.playlist);
        }

        // Runs after any of the three branches, including the search and permission cases.
        if (this.openInEditMode) {
            enterEditMode();
        }
    }

    private void openSearchSongs() {
        setResult(10);
        Intent intent = new Intent(this, SearchSongPlaylistActivity.class);
        // The search screen gets the database id so it adds songs to this playlist; its result
        // returns with request code 1200.
        intent.putExtra("param_playlist_db_id", playlist.getDbId());
        startActivityForResult(intent, 1200);
    }

    /* Returns the number of local media items from given list. */
    private int countLocalSongs(PlaylistItem playlist) {
        // A null playlist counts as zero local songs.
        if (playlist == null) return 0;
        int local = 0;
        for (PlaylistEntry entry : playlist.getSongs()) {
            if (entry.isLocal()) local++;
        }
        return local;
    }

    /* Shows header and hides states view. */
    public void displayPlaylist(final PlaylistItem playlist) {
        // Logged on the calling thread, before the UI work is posted.
        logScreenView();

        // Posted to the UI thread because the online callback and the database callback may not
        // run on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    loadingView.hide();
                    loadState = LoadState.LOADED;
                    invalidateMenu();

                    // Hides the info view only when the playlist has at least one non-local song.
                    // A list made only of local songs keeps whatever the info view shows.
                    if (!playlist.isEmpty() && countLocalSongs(playlist) != playlist.getSongCount()) {
                        infoView.hide();
                    }

                    if (source == PlaylistItem.Source.ONLINE) {
                        PlaylistImage playlistImage = null;
                        if (playlist.getImages() != null && playlist.getImages().size() > 0) {
                            playlistImage = playlist.getImages().get(0);
                        }

                        Integer colorInt = null;
                        // A URL from the intent wins, and its color comes from playlistColor or
                        // defaultColor. Otherwise the playlist's first image, or its image URL
                        // when there are none, is used with the playlist's own color.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            coverView.loadBigImage(PlaylistActivity.this, imageUrl);
                            if (PlaylistActivity.this.playlistColor != null) {
                                colorInt = PlaylistActivity.this.playlistColor;
                            }
                            else {
                                colorInt = defaultColor;
                            }
                        }
                        else {
                            coverView.loadBigImage(PlaylistActivity.this, playlistImage != null ? playlistImage.getImage() : playlist.getImageUrl());
                            colorInt = playlist.getColor();
                        }

                        // A null color leaves the current colors unchanged.
                        if (colorInt != null) {
                            CompoundColor color = ColorUtils.fromColor(colorInt);
                            applyPlaylistColor(color, true);
                        }
                    }
                    else {
                        // Non-online playlists rebuild the mosaic only when shouldUpdateCover
                        // reports a change.
                        updateMosaicCover();
                    }

                    ArrayList<PlaylistEntry> songs;
                    // If we can't display local media, filter out local media from the list (assuming there is any).
                    if (!PermissionUtils.hasPermissions(PlaylistActivity.this, storagePermissions)) {
                        songs = getPlayableSongList(playlist);
                    }
                    else {
                        songs = playlist.getSongs();
                    }

                    // Emptiness is judged on the whole playlist, not on the filtered list passed
                    // to setSongs.
                    if (playlist.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        setSongs(songs);
                    }

                    String title;
                    // Last listened and favorite playlists show fixed strings instead of their
                    // stored names.
                    if (source == PlaylistItem.Source.LAST_LISTENED) title = getString(R.string.last_listened_songs);
                    else if (source == PlaylistItem.Source.FAVORITE) title = getString(R.string.favorite_songs);
                    else title = playlist.getName();

                    showTitle(title);
                }
            }
        });
    }

    private void showLoadError(ErrorType error) {
        synchronized (lock) {
            loadingView.hide();
            // NOT_LOADED lets the dismiss callback's reloadPlaylist call run a new load.
            loadState = LoadState.NOT_LOADED;
            InfoView.DismissCallback callback = new InfoView.DismissCallback() {
                @Override
                public void dismiss() {
                    reloadPlaylist();
                }
            };
            if (error == ErrorType.NO_CONNECTION) {
                infoView.showNoInternet(callback);
            }
            else if (error == ErrorType.SERVER_ERROR) {
                infoView.showServerError(callback);
            }
            else if (error == ErrorType.CANCELED) {
                // Nothing to show for a canceled request.
            }
            else {
                infoView.showGenericApiError(callback);
            }
        }
    }

    private void showPermissionPrompt(boolean forceDisplay) {
        // With forceDisplay, the system permission request starts at once. The info view still
        // offers its own request button afterwards.
        if (forceDisplay) {
            requestPermissions(storagePermissions);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();
                infoView.showNoLibPermission(PlaylistActivity.this, new PermissionRequester() {
                    @Override
                    public void onRequest(String[] permissions) {
                        requestPermissions(permissions);
                    }
                });
            }
        });
    }

    /* Adds the given playlist to the player queue as the next items. */
    private void addToQueueNext(PlaylistItem item) {
        // A null or empty playlist only shows a message, and nothing is queued.
        if (item == null || item.getSongs().size() == 0) {
            new MessageDisplayer(PlaylistActivity.this).show(getString(R.string.playlist_empty));
            return;
        }
        getPlayerController().enqueueNext(item, false);
        new MessageDisplayer(PlaylistActivity.this).show(getString(R.string.playlist_added_to_the_queue));
    }

    /* Adds the given playlist to the end of the player queue. */
    private void queueAtEndFromActivity(PlaylistItem item) {
        if (item == null || item.getSongs().size() == 0) {
            new MessageDisplayer(PlaylistActivity.this).show(getString(R.string.playlist_empty));
            return;
        }
        getPlayerController().enqueueAtEnd(item, false);
        new MessageDisplayer(PlaylistActivity.this).show(getString(R.string.playlist_added_to_the_queue));
    }

    /*
    * Opens the player showing the lyrics of the given song, if the player is running.
    * @param shouldPlay: whether the video should start playing automatically.
    */
    private void openLyricsForSong(final PlaylistEntry song, boolean shouldPlay) {
        // Nothing opens, and nothing is logged, unless the player is running.
        if (!isPlayerRunning()) {
            return;
        }

        LogFormatter.logger.log(LyricsEvent.DISPLAY_LYRICS);

        // The song kind makes the player start at the tapped song within this playlist's queue.
        LyricsTarget.Kind kind = new LyricsTarget.Kind.Song(song);
        PlayerRequest.Builder builder = new PlayerRequest.Builder(new PlayerRequest.Builder.Target.PlaylistTarget(playlist));
        builder.setKind(kind);
        builder.setAutoPlay(true);
        builder.setVideoAutoPlay(shouldPlay);
        builder.setLyricsVisible(true);
        builder.setAnalyticsSource(lyricsSource);

        PlayerRequest request = builder.build(this);
        PlayerLauncher.launch(this, request);

        // Only online playlists record this tracked action; the lyrics-opened event below is sent
        // for every source.
        if (source == PlaylistItem.Source.ONLINE) {
            ActionTracker.track(ActionTracker.TrackedAction.OPENED_LETRAS_SONG_FROM_LETRAS_PLAYLIST);
        }

        Analytics.LyricsOrigin origin;
        origin = Analytics.LyricsOrigin.PLAYLIST;

        LetrasTracker.Companion.trackLyricsOpened(shouldPlay, origin);
    }

    /** Sets the activity's title depending on playlist type. */
    private void showTitle(final String title) {
        // Online playlists show their name in the list header. Others use the title view next to
        // the cover and give the header no title.
        if (source == PlaylistItem.Source.ONLINE) {
            adapter.updateHeader(true, title);
        } else {
            titleView.setText(title);
            adapter.updateHeader(false, null);
        }
    }

    private void setActionBarTitle(final String title) {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                q0 supportActionBar = M0();
                if (supportActionBar != null) {
                    supportActionBar.B(title);
                }
            }
        });
    }

    private void hideStates() {
        // The loading view is only scheduled here, while infoView is hidden at once.
        loadingView.scheduleShow();
        infoView.hide();
    }

    private void logScreenView() {
        Analytics.logScreen(this, Analytics.AnalyticsScreen.PLAYLIST_ACTIVITY);
    }

    private void setSongs(ArrayList<PlaylistEntry> songs) {
        adapter.setSongs(songs);
    }

    /**
     * Keeps only playable entries; a null playlist gives an empty list.
     */
    private ArrayList<PlaylistEntry> getPlayableSongList(PlaylistItem playlist) {
        ArrayList<PlaylistEntry> filtered = new ArrayList<>();
        if (playlist == null) return filtered;
        for (PlaylistEntry item : playlist.getSongs()) {
            if (item.isPlayable()) filtered.add(item);
        }
        return filtered;
    }

    private void handleLyricsClick(PlaylistItem playlist) {
        // Online playlists log one fixed source. Other playlists log according to their mix of
        // local and remote songs.
        if (playlist.getSource() == PlaylistItem.Source.ONLINE) {
            Analytics.logSourceEvent(Analytics.LyricsSource.LYRICS_FROM_PLAYLIST_LETRAS);
        }
        else {
            logLyricsSource(playlist);
        }
    }

    private void readExtras() {
        Bundle params = getIntent().getExtras();
        String name = "";
        Integer color = null;
        if (params != null) {
            genre = params.getString("extra_playlist_automatic_genre", null);
            // These defaults apply only when extras exist. Without extras, playlistId stays null
            // and remoteId stays 0.
            playlistId = params.getLong("extra_playlist_id", -1L);
            remoteId = params.getInt("extra_playlist_remote_id", -1);
            imageUrl = params.getString("extra_image_url");
            name = params.getString("extra_playlist_title");

            // Example: a non-empty genre with no remote id still sets automaticGenre, which makes
            // the source ONLINE and later selects fetchByName.
            if (! TextUtils.isEmpty(genre)) {
                automaticGenre = true;
            }

            if (remoteId != -1 || automaticGenre) {
                source = PlaylistItem.Source.ONLINE;
            }

            if (params.containsKey("extra_playlist_color")) {
                color = params.getInt("extra_playlist_color");
            }

            if (params.containsKey("extra_playlist_source")) {
                lyricsSource = (Analytics.AnalyticsSource) params.getSerializable("extra_playlist_source");
            }

            newPlaylist = params.getBoolean("extra_new_playlist", false);
            curated = params.getBoolean("extra_playlist_curated", false);
            openInEditMode = params.getBoolean("extra_open_in_edit_mode", false);
        }

        // Applied without animation and before any playlist is loaded, so applyPlaylistColor only
        // colors the bars and stores nothing.
        CompoundColor colors = color != null ?
                ColorUtils.fromColor(color) :
                ColorUtils.fromColorWithFallback(v7.c(this, R.color.playlist_list_default));
        showTitle(name);
        applyPlaylistColor(colors, false);
        loadingView.show();
        infoView.hide();
    }

    private void bindViews() {
        // Read before setupPlaceholderLayout may replace it, and before readExtras compares colors
        // against it.
        defaultColor = v7.c(this, R.color.playlist_list_default);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollableToolbar = (ScrollableToolbar) findViewById(R.id.scrollable_toolbar);
        contentLayout = (ConstraintLayout) findViewById(R.id.scrollable_toolbar_content_layout);
        coverView = (PlaylistImageView) findViewById(R.id.playlist_image);
        emptyView = findViewById(R.id.empty_playlist_imageView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        infoView = (InfoView) findViewById(R.id.info_view);
        backgroundView = findViewById(R.id.image_bg);
        titleView = (TextView) findViewById(R.id.playlist_user_title);

        T0(toolbar);

        ActionBarHelper helper = ActionBarHelper.getInstance(this, true);
        if (helper != null) helper.setTitleVisible(true);

        coverView.setColorListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupPlayButtons();
        setupAdapter();
        // The list order is header, songs, then a trailing spacer. Drag positions below are offset
        // to account for this.
        ArrayList<RecyclerView.Adapter> adapters = new ArrayList<>();
        adapters.add(headerAdapter);
        adapters.add(adapter);
        // Margin between last item and the bottom of the page.
        adapters.add(new ItemSpacing(getResources().getDimensionPixelSize(R.dimen.default_margin)));
        j56 concatAdapter = new j56(adapters);
        recyclerView.setAdapter(concatAdapter);

        scrollableToolbar.setDependentRecyclerView(recyclerView);

        dragHelper = new DragAndDropHelper(new DragAndDropHelper.DragCallbacks() {
            private Drawable savedBackground = null;

            @Override
            // Instead of moving songs, just swap them as the dragged item crosses a border.
            public boolean onMove(int oldPos, int newPos) {
                // There is a header. Adapter position and position on playlist are not the same.
                oldPos -= 2;
                newPos -= 2;
                if (oldPos < newPos) {
                    for (int i = oldPos; i < newPos; i++) {
                        adapter.swapItems(i, i + 1);
                        playlist.moveSong(i, i + 1);
                    }
                }
                else {
                    for (int i = oldPos; i > newPos; i--) {
                        adapter.swapItems(i, i - 1);
                        playlist.moveSong(i, i - 1);
                    }
                }
                return true;
            }

            @Override
            public void onSelected(int state) {

            }

            // Save a copy of item background and replace with dragging data, to indicate item is being swapped
            @Override
            public void onDragStarted(RecyclerView.ViewHolder holder) {
                this.savedBackground = holder.itemView.getBackground();
                holder.itemView.setBackgroundResource(R.color.playlist_dragging_bg_color);
            }

            // Restore item background after drag
            @Override
            public void onDragEnded(RecyclerView.ViewHolder holder) {
                if (this.savedBackground != null) holder.itemView.setBackground(this.savedBackground);
                // Rebinds every row once the drag is over, after the per-step swaps above.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean canDrag(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        // Only song rows can be dragged, so the header and the spacer stay in place.
        dragHelper.setSupportedType(PlaylistAdapter.ItemViewHolder.class);
        // Stays off until enterEditMode turns it on.
        dragHelper.setDraggingEnabled(false);
        dragHelper.setScrollThreshold((int) getResources().getDimension(R.dimen.drag_and_drop_scroll_threshold));

        touchHelper = new e36(dragHelper);
        // Attaches the touch handling built around dragHelper to the list; onStartDrag hands
        // holders to it.
        touchHelper.m(recyclerView);
    }

    private void setupAdapter() {
        adapter = new PlaylistAdapter();
        adapter.setCallback(new PlaylistAdapter.ItemCallback() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                // Do not start a drag while the item animator is running.
                if (animator == null || !animator.isRunning()) {
                    touchHelper.I(holder);
                }
            }

            @Override
            public void onSelectionChanged(int selected) {
                String title;
                // With no selection the title reads edit mode and the delete group hides.
                // Otherwise a plural string shows the count, for example "3" selected songs.
                if (selected == 0) {
                    title = getString(R.string.edit_mode);
                    menu.setGroupVisible(R.id.menu_edit, false);
                }
                else {
                    title = getResources().getQuantityString(R.plurals.selected_songs, selected, selected);
                    menu.setGroupVisible(R.id.menu_edit, true);
                }
                setActionBarTitle(title);
            }

            @Override
            public void onSongMenuClick(PlaylistEntry entry, int position) {
                showSongActionSheet(playlist, entry, position);
            }

            @Override
            public void onSongTap(PlaylistEntry entry, int position) {
                boolean openLyricsFirst = true;
                // Don't open the lyrics if the song doesn't have lyrics available.
                if (entry.getType() == MediaItem.MediaType.LETRAS && TextUtils.isEmpty(((Song) entry).getLyricsUrl())) {
                    openLyricsFirst = false;
                    new MessageDisplayer(PlaylistActivity.this).show(PlaylistActivity.this.getString(R.string.unavailable_song));
                }

                if (openLyricsFirst) {
                    // Video autoplay is on when the preference is enabled or the song is local.
                    boolean autoPlay = PreferenceReader.isEnabled(PlaylistActivity.this, PreferenceReader.PreferenceKey.PLAYLIST_VIDEO_AUTO_PLAY) || entry.isLocal() ?
                            true :
                            false;
                    openLyricsForSong(entry, autoPlay);
                }

                Analytics.logPlaylistEvent(Analytics.AnalyticsEvent.LYRICS_FROM_PLAYLIST_SONG, playlist.getName());
                handleLyricsClick(playlist);
            }

            @Override
            public void onSongActionClick(View view, PlaylistEntry item, int position) {
                showSongActionSheet(playlist, item, position);
            }
        });
    }

    private void showSongActionSheet(PlaylistItem playlist, PlaylistEntry song, int position) {
        // Stored before the sheet opens; onActivityResult reads them when the sheet returns.
        pendingSong = song;
        pendingPosition = position;
        PlaylistSongBottomActionSheetActivity.startForResult(this, playlist, song, position, requestCodeEditSong);
    }

    private void requestPermissions(String[] permissions) {
        PermissionUtils.requestPermissions(this, permissions, 1100, permissionCallback);
    }

    /**
     * isActive returning false once finishing makes the permission helper skip this activity.
     * onGranted forces a full reload so local songs appear.
     */
    private final PermissionUtils.PermissionListener permissionCallback = new PermissionUtils.PermissionListenerAdapter() {
        @Override
        public boolean isActive() {
            return !isFinishing();
        }

        @Override
        public boolean onGranted(List<String> permissions) {
            resetAndLoad();
            return true;
        }
    };

    /** Deletes the selected songs from the current playlist. */
    private void deleteSelectedSongs(ArrayList<Integer> positions) {
        // Works on a copy so the adapter's list of selected positions is not reordered.
        ArrayList<Integer> copy = new ArrayList<>(positions);
        // Removes from the highest position down so earlier removals do not shift later ones.
        // Example: [1,4,2] becomes 4, 2, 1.
        Collections.sort(copy, Collections.reverseOrder());
        for (Integer position : copy) {
            playlist.removeSong(position);
        }

        // Update the adapter once we're done deleting items from playlist object.
        adapter.notifyItemsRemoved(copy);

        // Only the song list is written to the database; the rest of the playlist is left as it
        // is.
        PlaylistDb.updateSongs(playlist.getDbId(), playlist.getSongs()).execute();
    }

    private void enterEditMode() {
        openInEditMode = false;
        Intent intent = getIntent();
        // Removing the extra as well as the field keeps a reload or recreation from entering edit
        // mode again.
        if (intent != null) intent.removeExtra("extra_open_in_edit_mode");

        q0 supportActionBar = M0();
        if (supportActionBar != null) supportActionBar.v(R.drawable.ic_acoes_fechar_branco);
        setActionBarTitle(getString(R.string.edit_songs));

        editMode = true;
        adapter.setEditMode(true);
        dragHelper.setDraggingEnabled(true);
        // setResult is given the same code used after other playlist changes.
        setResult(10);
        invalidateMenu();
    }

    private void exitEditMode() {
        ActionBarHelper helper = ActionBarHelper.getInstance(this, true);
        if (helper != null) helper.setCloseIndicator(false);

        setActionBarTitle("");
        showTitle(playlist.getName());
        editMode = false;
        adapter.setEditMode(false);
        dragHelper.setDraggingEnabled(false);
        // Saves the playlist and its song order, then redisplays it, which also rebuilds the
        // mosaic if the order of its first covers changed.
        PlaylistDb.save(playlist).execute();

        // Persist the song order changed by dragging when leaving edit mode.
        PlaylistDb.updateSongs(playlist.getDbId(), playlist.getSongs()).execute();
        displayPlaylist(playlist);
        invalidateOptionsMenu();
    }

    private void showOverflowMenu() {
        if (popupMenu != null) popupMenu.dismiss();
        // Assumes the playlist is loaded; the overflow item stays disabled until then.
        boolean emptyList = this.playlist.isEmpty();
        boolean enabled = false;
        PlayerController player = getPlayerController();
        if (player != null) {
            MediaItem currentItem = player.getCurrentItem();
            // Queue actions are disabled only when the player's current item exists and is
            // invalid; without a player controller they stay disabled.
            enabled = (currentItem != null && currentItem.isInvalid()) ? false : true;
        }

        ArrayList<PlaylistAction> actions = new ArrayList<>();
        switch (source) {
            case USER:
                actions.add(PlaylistAction.ADD_AS_THE_NEXT_OF_THE_QUEUE);
                actions.add(PlaylistAction.ADD_TO_THE_END_OF_THE_QUEUE);
                actions.add(PlaylistAction.RENAME_PLAYLIST);
                actions.add(PlaylistAction.EDIT_SONGS);
                actions.add(PlaylistAction.DELETE);
                actions.add(PlaylistAction.CLEAR_PLAYLIST);
                break;
            case FAVORITE:
                actions.add(PlaylistAction.ADD_AS_THE_NEXT_OF_THE_QUEUE);
                actions.add(PlaylistAction.ADD_TO_THE_END_OF_THE_QUEUE);
                actions.add(PlaylistAction.EDIT_SONGS);
                actions.add(PlaylistAction.CLEAR_PLAYLIST);
                break;
            case ONLINE:
                actions.add(PlaylistAction.ADD_AS_THE_NEXT_OF_THE_QUEUE);
                actions.add(PlaylistAction.ADD_TO_THE_END_OF_THE_QUEUE);
                actions.add(PlaylistAction.SHARE);
                break;
            case LAST_LISTENED:
            case TEMPORARY:
            case SEARCH_HISTORY:
                actions.add(PlaylistAction.ADD_AS_THE_NEXT_OF_THE_QUEUE);
                actions.add(PlaylistAction.ADD_TO_THE_END_OF_THE_QUEUE);
                actions.add(PlaylistAction.CLEAR_PLAYLIST);
                break;
        }

        // An empty playlist loses the queue, edit and clear actions, leaving only rename, delete
        // or share for the sources that have them.
        if (emptyList) {
            actions.remove(PlaylistAction.ADD_AS_THE_NEXT_OF_THE_QUEUE);
            actions.remove(PlaylistAction.ADD_TO_THE_END_OF_THE_QUEUE);
            actions.remove(PlaylistAction.EDIT_SONGS);
            actions.remove(PlaylistAction.CLEAR_PLAYLIST);
        }

        ActionPopup.Builder builder = new ActionPopup.Builder();
        for (PlaylistAction action : actions) {
            builder.add(action);
        }

        builder.setListener(new ActionPopup.ItemListener() {
            @Override
            public void onDismiss() {
                popupMenu = null;
            }

            @Override
            public void onItemClick(PlaylistAction action) {
                switch (action) {
                    case ADD_AS_THE_NEXT_OF_THE_QUEUE:
                        addToQueueNext(playlist);
                        break;
                    case ADD_TO_THE_END_OF_THE_QUEUE:
                        queueAtEndFromActivity(playlist);
                        break;
                    case RENAME_PLAYLIST:
                        showRenameDialog();
                        break;
                    case EDIT_SONGS:
                        enterEditMode();
                        break;
                    case DELETE:
                        confirmDelete();
                        break;
                    case CLEAR_PLAYLIST:
                        clearSongs();
                        break;
                    case SHARE:
                        sharePlaylistDialog(playlist);
                        break;
                    default:
                        // Any action that has no handler here throws.
                        throw new RuntimeException("This option (" + action.name() + ") should not be here");
                }
            }
        });
        popupMenu = builder.build(this);
        if (popupMenu != null) {
            popupMenu.setItemEnabled(PlaylistAction.ADD_AS_THE_NEXT_OF_THE_QUEUE, enabled);
            popupMenu.setItemEnabled(PlaylistAction.ADD_TO_THE_END_OF_THE_QUEUE, enabled);
        }
        popupMenu.show(findViewById(R.id.action_overflow));
    }

    private void sharePlaylistDialog(Shareable shareable) {
        ShareManager.getInstance().share(this, shareable);
    }

    private void showRenameDialog() {
        RenameDialog dialog = RenameDialog.newInstance(playlist.getDbId(), playlist.getName());
        dialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRenamed(String name) {
                // Updates the in-memory name and the title shown on screen.
                playlist.setName(name);
                showTitle(name);
                setResult(10);
            }

            @Override
            public void onCancelled() {

            }
        });
        dialog.show(this);
    }

    private void confirmDelete() {
        final ConfirmDialog dialog = ConfirmDialog.newInstance(
                getString(R.string.delete_playlist_title),
                getString(R.string.confirm_delete_playlist),
                getString(R.string.delete),
                getString(R.string.cancel));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletes from the database and closes the screen at once, without waiting for the
                // delete to finish.
                PlaylistDb.delete(playlist).execute();
                setResult(10);

                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNegative() {

            }
        });
        dialog.show(this);
    }

    /** Clears list of songs. It won't do anything if it's already empty. */
    private void clearSongs() {
        if (playlist.isEmpty()) {
            new MessageDisplayer(this).show(getString(R.string.playlist_empty));
            return;
        }

        // The adapter and the model are cleared before the database, so the list empties right
        // away.
        adapter.setSongs(new ArrayList<PlaylistEntry>());

        playlist.clearSongs();

        SongClearer.forPlaylist(playlist.getDbId())
                .subscribe(result -> {
                    if (isFinishing()) return null;
                    // Redisplays after the database call completes, which brings up the empty view
                    // and a blank cover.
                    displayPlaylist(playlist);
                    return null;
                });
    }

    private void setupPlayButtons() {
        headerAdapter = new HeaderAdapter();
        headerAdapter.setListener(new HeaderAdapter.HeaderListener() {
            @Override
            public void onListenClick() {
                Analytics.logPlaylistEvent(Analytics.AnalyticsEvent.LYRICS_FROM_PLAYLIST_LISTEN_BUTTON, playlist.getName());
                // Listen forces shuffle off and shuffle forces it on; both go through openLyrics.
                openLyrics(ShuffleMode.FORCIBLY_DISABLED);
            }

            @Override
            public void onShuffleClick() {
                Analytics.logPlaylistEvent(Analytics.AnalyticsEvent.LYRICS_FROM_PLAYLIST_SHUFFLE_BUTTON, playlist.getName());
                openLyrics(ShuffleMode.FORCIBLY_ENABLED);
            }

            private void openLyrics(ShuffleMode shuffleMode) {
                // Too early (playlist hasn't been loaded yet)
                if (PlaylistActivity.this.playlist == null) return;

                // No songs to play
                if (PlaylistActivity.this.playlist.isEmpty()) return;

                // Trying to click play while edit mode is enabled
                if (editMode) return;

                LogFormatter.logger.log(LyricsEvent.DISPLAY_LYRICS);

                // The player opens only while it is running, but the source analytics below are
                // logged in either case.
                if (isPlayerRunning()) {
                    openPlayerWithShuffle(shuffleMode);
                }

                handleLyricsClick(playlist);
            }
        });
    }

    /**
     * Calculates if the playlist cover should be updated.
     * @param newSongs The updated song list
     * @param oldSongs The old song list
     * @param modifiedIndex The index of last modified song
     * @return True if the cover should be reloaded.
     */
    private boolean shouldUpdateCover(ArrayList<ArtistItem> newSongs, ArrayList<ArtistItem> oldSongs, int modifiedIndex) {
        // Rules with examples. No earlier cover means update. With 3 or more loaded covers, a
        // change at or before dropIndex means update, and a dropIndex of -1 always updates.
        // Otherwise, a longer list updates; an equal length compares every item, so a reorder
        // updates. For a shorter list: old [A,B,C,D], new [A,B,D], dropIndex 3, gives 3+1 < 3
        // false, then [A,B,D] against [A,B,C] differs, so it updates.
        if (oldSongs == null) return true;

        // If 3 or more covers were loaded, compare the order up to the modified index
        if (dropCount >= 3) return !isSameSubList(newSongs, oldSongs, modifiedIndex);

        if (newSongs.size() > oldSongs.size()) return true;
        if (newSongs.size() == oldSongs.size())
            return !isSameSubList(newSongs, oldSongs, oldSongs.size() - 1);
        else {
            // Fewer songs than before
            if (modifiedIndex + 1 < newSongs.size()) return true;
            else return !isSameSubList(newSongs, oldSongs, newSongs.size() - 1);
        }
    }

    /**
     * Verifies if the items up to and including the end index are the same in both lists.
     */
    private boolean isSameSubList(ArrayList<ArtistItem> newSongs, ArrayList<ArtistItem> oldSongs, int endIndex) {
        // Any out-of-range index counts as "not the same", which makes the caller rebuild. It
        // compares items 0 to endIndex inclusive: endIndex 2 compares three items, and endIndex 0
        // compares the first item.
        if (newSongs == null || oldSongs == null || endIndex < 0 || endIndex >= newSongs.size() || endIndex >= oldSongs.size()) return false;
        ArrayList<ArtistItem> tmp = new ArrayList<>(newSongs.subList(0, endIndex + 1));
        return tmp.equals(oldSongs.subList(0, tmp.size()));
    }

    /*
    * Creates or updates the mosaic cover of the playlist from the covers of its songs.
    */
    private synchronized void updateMosaicCover() {
        if (playlist == null) return;

        ArrayList<PlaylistEntry> songs = new ArrayList<>();

        // If we're allowed to display local songs, then add them.
        if (PermissionUtils.hasPermissions(this, storagePermissions)) {
            songs.addAll(playlist.getSongs());
        }
        else {
            // If we can't display any local songs, add anything playable to the list.
            songs.addAll(getPlayableSongList(playlist));
        }

        // Collect the distinct items of the songs.
        ArrayList<ArtistItem> playlistItems = new ArrayList<>();
        for (PlaylistEntry item : songs) {
            ArtistItem artistItem = ArtistItem.fromEntry(item);
            if (artistItem != null) {
                // contains uses equals, so an item appearing for several songs adds one tile only.
                if (!playlistItems.contains(artistItem)) {
                    playlistItems.add(artistItem);
                }
            }
        }

        // dropIndex still holds the highest index from the previous load at this point.
        if (! shouldUpdateCover(playlistItems, this.songs, dropIndex)) return;

        // An empty song list gives a blank cover and returns before this.songs and dropIndex are
        // updated.
        if (songs.isEmpty()) {
            coverView.setArtists(new ArrayList<ArtistItem>(), null);
            return;
        }

        // Hide behind mosaic until it loads.
        coverView.hideContainer();
        // Reset so PlaylistCoverLoader records only the highest index from this new load.
        this.dropIndex = -1;
        this.songs = playlistItems;

        // Each load gets a fresh PlaylistCoverLoader over the same item list. It reports back
        // through CoverUpdateTask on the UI thread.
        new CoverImageLoader().load(
                this,
                playlistItems,
                Photo.PhotoImageVariant.THUMB,
                hw.y(this),
                new PlaylistCoverLoader(this, playlistItems));
    }

    private void setupPlaceholderLayout() {
        Resources resources = getResources();
        this.coverView.setDefaultImageView(R.drawable.thumb_playlists_placeholder_empty);
        // User playlists get a fixed-size cover with a translucent card background instead of the
        // larger online image.
        this.coverView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.playlist_image_view_user_height);
        this.coverView.getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.playlist_image_view_user_width);
        this.coverView.setFixedCardBackgroundColorTo(resources.getColor(R.color.white_alpha12));

        // Replaces the resource color set in bindViews, so color comparisons for user playlists
        // use this default.
        defaultColor = ColorUtils.getDefaultColor();
        titleView.setVisibility(View.VISIBLE);

        // Link the playlist title to the playlist image.
        t6 constraints = new t6();
        // Takes the current constraints of contentLayout, changes them for the title and image,
        // then applies them back to the same layout.
        constraints.e(this.contentLayout);
        constraints.h(R.id.playlist_title, 3, R.id.playlist_image, 3, 0);
        constraints.h(R.id.playlist_title, 4, R.id.playlist_image, 4, 0);
        constraints.g(R.id.playlist_title, 2, R.id.playlist_image, 1);
        constraints.g(R.id.playlist_image, 1, R.id.playlist_title, 2);
        constraints.a(R.id.playlist_title, 0, R.id.playlist_image);
        constraints.b(this.contentLayout);
    }

    @Override
    public void onColorChanged(CompoundColor color) {
        //apply only in user's playlists and local playlists
        if (playlistColor == null && this.source != PlaylistItem.Source.ONLINE) {
            applyPlaylistColor(color, true);
        }
    }

    private void applyPlaylistColor(CompoundColor color, boolean animate) {
        Integer previousColor = playlistColor;
        // Runs only when no color is stored or the new color differs, so repeating a color does
        // nothing.
        if (playlistColor == null || playlistColor.compareTo( color.getColor()) != 0) {
            // If the image color is equal to the default color, don't save it in the database.
            Integer valueToSet = color.getColor().equals(defaultColor) ? null : color.getColor();

            playlistColor = valueToSet;
            if (playlist != null ) {
                playlist.setColor(valueToSet);
                // Persisted only for playlists with a database id, and only after loading, since
                // before that playlist is null.
                if (playlist.getDbId() != null) {
                    PlaylistDb.updateColor(this.playlist.getDbId(), this.playlist.getColor()).execute();
                }
            }

            // The cover card always takes the lighter shade, with or without animation.
            coverView.setFixedCardBackgroundColorTo(color.getLighter());

            if (!animate) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(color.getColor());
                }
                toolbar.setBackgroundColor(color.getColor());
                backgroundView.setBackgroundColor(color.getColor());
            }
            else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The status bar animates from its current color, while the toolbar and
                    // background start from the previous stored color, or defaultColor when none
                    // was stored.
                    int statusBarColorFrom = getWindow().getStatusBarColor();
                    Integer statusBarColorTo = color.getColor();
                    animateColorChange(statusBarColorFrom, statusBarColorTo, new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
                        }
                    });
                }

                // Example: no stored color, default D and new color C give an animation from D to
                // C. The same call with stored C and new E animates from C to E.
                Integer fromColor = previousColor == null ? defaultColor : previousColor;
                Integer toColor = color.getColor();
                animateColorChange(fromColor, toColor, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        toolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
                        backgroundView.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }
                });
            }
        }
    }

    public void animateColorChange(Integer fromColor, Integer toColor, ValueAnimator.AnimatorUpdateListener listener) {
        // Interpolates in ARGB over 600 ms, calling the listener with each intermediate color.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.addUpdateListener(listener);
        colorAnimation.setDuration(600);
        colorAnimation.start();
    }

    private void invalidateMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every item is disabled until a playlist is loaded. The invalidateOptionsMenu calls after
        // loading re-run this.
        boolean enabled = playlist != null;
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setEnabled(enabled);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_white_overflow, menu);

        // Only user and favorite playlists get the editable menu. Because source changes after
        // loading, onPlaylistLoaded rebuilds the menu.
        if (source == PlaylistItem.Source.USER || source == PlaylistItem.Source.FAVORITE) {
            inflater.inflate(R.menu.menu_playlist_editable, menu);
            // The delete group shows only in edit mode with at least one selected song;
            // onSelectionChanged then toggles it directly.
            menu.setGroupVisible(R.id.menu_edit, editMode && adapter.getSelectedCount() > 0);
            menu.setGroupVisible(R.id.menu_edit_confirm, editMode);
            menu.setGroupVisible(R.id.menu_user, !editMode);
        }

        menu.setGroupVisible(R.id.menu_overflow, !editMode);

        this.menu = menu;
        return true;
    }

    private void openPlayerWithShuffle(ShuffleMode shuffle) {
        // The Default kind is set only for shuffle; a plain listen passes null.
        LyricsTarget.Kind kind = shuffle.isEnabled() ? LyricsTarget.Kind.Default.INSTANCE : null;

        PlayerRequest.Builder builder = new PlayerRequest.Builder(new PlayerRequest.Builder.Target.PlaylistTarget(playlist));
        builder.setKind(kind);
        builder.setAutoPlay(true);
        builder.setVideoAutoPlay(true);
        builder.setShuffle(shuffle);
        builder.setLyricsVisible(true);
        builder.setAnalyticsSource(lyricsSource);

        PlayerRequest request = builder.build(this);
        PlayerLauncher.launch(this, request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.confirm:
                exitEditMode();
                break;
            case R.id.edit_songs:
                enterEditMode();
                break;
            case R.id.delete_songs:
                deleteSelectedSongs(this.adapter.getSelectedPositions());
                break;
            case R.id.add_songs:
                openSearchSongs();
                break;
            case R.id.add_to_queue_playlist:
                queueAtEndFromActivity(playlist);
                break;
            case R.id.action_overflow:
                showOverflowMenu();
                break;
            default:
                break;
        }

        // super is called even for items handled here, including home after onBackPressed.
        return super.onOptionsItemSelected(item);
    }

    private void logLyricsSource(PlaylistItem item) {
        boolean remote = false;
        boolean local = false;
        // Example: two local songs and one remote song set both flags and log the mixed source. An
        // empty playlist sets neither flag and falls through to the library source.
        for (int i = 0; i < item.getSongs().size(); i++) {
            if (item.getSongs().get(i).isLocal()) {
                local = true;
            }
            else {
                remote = true;
            }
        }
        if (remote && local) {
            Analytics.logSourceEvent(Analytics.LyricsSource.LYRICS_FROM_PLAYLIST_USER_SOURCE_MIXED);
        }
        else if (remote) {
            Analytics.logSourceEvent(Analytics.LyricsSource.LYRICS_FROM_PLAYLIST_USER_SOURCE_LETRAS);
        }
        else {
            Analytics.logSourceEvent(Analytics.LyricsSource.LYRICS_FROM_PLAYLIST_USER_SOURCE_LIBRARY);
        }
    }

    private boolean hasPermission() {
        return PermissionUtils.hasPermissions(this, storagePermissions);
    }
}
