/*
 * Shows one album, loaded either from the server or from the device's media store, and lets the
 * user play it, queue it, add it to a playlist, share it or open its artist. onCreate reads the
 * album source and id from the intent extras and starts a server load at once, while a local album
 * waits for onMediaServiceAvailable; both paths end in displayAlbumData, which fills the header
 * and song list and then chains loadAlbumPhoto, loadAlbumImage and applyAlbumImage to show the
 * artwork and tint the app bar and status bar. The shared lock and loadState keep loads from
 * overlapping, and AlbumLoadCallback and ReloadClickListener use the public fields to report
 * server results and retry.
 */
package com.fennenex.player.letras.Activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Activities.BottomActionSheets.AddSongsToAPlaylistBottomSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.SongBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.Search.SearchActivity;
import com.fennenex.player.letras.Backend.Models.Photo;
import com.fennenex.player.letras.Backend.Utils.Colors.CompoundColor;
import com.fennenex.player.letras.CustomViews.InfoView;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarConfigurator;
import unnamed.AddToPlaylistResultHandler;
import unnamed.AlbumCoverTransformation;
import unnamed.AlbumModel;
import unnamed.AlbumPhotoLoader;
import unnamed.AlbumSongsAdapter;
import unnamed.Analytics;
import unnamed.ArtistReference;
import unnamed.CompoundColors;
import unnamed.DisplayMode;
import unnamed.DurationFormatter;
import unnamed.ImageColorCombo;
import unnamed.ImageColorTranscoder;
import unnamed.LoadState;
import unnamed.LocalAlbum;
import unnamed.LogFormatter;
import unnamed.MediaItem;
import unnamed.MediaStoreBridge;
import unnamed.MessageDisplayer;
import unnamed.OverflowMenu;
import unnamed.OverflowMenuOption;
import unnamed.PermissionUtils;
import unnamed.PlayEventTracker;
import unnamed.PlaybackLauncher;
import unnamed.PlaybackRequest;
import unnamed.PlayerController;
import unnamed.Playlist;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.Preferences;
import unnamed.QueueStart;
import unnamed.ShareHelper;
import unnamed.ShufflePreference;
import unnamed.Song;
import unnamed.SongActionHost;
import unnamed.SongOptionsResultHandler;
import unnamed.bw;
import unnamed.ew;
import unnamed.hw;
import unnamed.kw;
import unnamed.m7;
import unnamed.q0;
import unnamed.r30;
import unnamed.u7;
import unnamed.v7;
import unnamed.y0;

/**
 * This Activity allows users see the content of an album. It can be either a local album or an album from the server.
 */
public class AlbumActivity extends LetrasBaseActivity implements SongActionHost {

    // Constants
    public final String TAG = AlbumActivity.class.getSimpleName();

    // Analytics
    public Analytics.AnalyticsSource source = null;

    // Views
    public Toolbar toolbar;
    /**
     * The view whose background colour applyColor sets or animates, in step with the status bar.
     */
    public View appBarLayout;
    public TextView albumNameView;
    public TextView albumArtistNameView;
    public TextView albumDurationView;
    /**
     * Receives the artwork bitmap in applyAlbumImage, which fades it in over the placeholder
     * below.
     */
    public ImageView albumImage;
    /**
     * Faded out and then set to GONE once real artwork arrives; when no artwork is found it stays
     * visible.
     */
    public ImageView albumImagePlaceholder;
    public RecyclerView songsListView;
    public LoadingView loadingView;
    public InfoView infoView;

    // Optimization
    public kw imageRequestManager;

    // Required data
    public LinearLayoutManager layoutManager;
    /**
     * Created in setupSongsList with no album and filled by displayAlbumData, so it must exist
     * before any load finishes.
     */
    public AlbumSongsAdapter songsAdapter;
    public String albumName;
    public String artistName;
    /**
     * Read only by playLyrics to set the lyrics analytics context; it stays false unless the extra
     * is passed.
     */
    public boolean fromArtistPage;
    /**
     * Remembered by showSongOptions so that onActivityResult can act on the same song for request
     * codes 1000 and 1001.
     */
    public Song selectedSong = null;

    // Control
    public LoadState loadState = LoadState.NOT_LOADED;
    /**
     * Guards loadState and the display steps, and is shared with AlbumLoadCallback. loadLocalAlbum
     * calls displayAlbumData while already holding it, which works because Java monitors are
     * reentrant.
     */
    public final Object lock = new Object();
    public MediaItem.Source albumSource = null;
    public String albumSourceId = null;

    // Album
    public AlbumModel album;
    /**
     * Formatted text of the album length, kept only when the duration is positive.
     */
    public String durationText;
    /**
     * Last colour given to applyColor, used to skip repeat updates. It starts at 0, so a colour
     * whose int value is 0 is ignored until some other colour has been applied.
     */
    public int currentColor;

    // Overflow menu
    public OverflowMenu overflowMenu = null;

    /**
     * Local albums load here rather than in onCreate. The loadState check stops a second load if
     * the service becomes available again while a load is running or after it has finished.
     */
    @Override
    public void onMediaServiceAvailable() {
        super.onMediaServiceAvailable();
        synchronized (lock) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                Log.w(TAG, "onMediaServiceAvailable: extras bundle is null");
                return;
            }
            if (albumSource == MediaItem.Source.LOCAL && loadState != LoadState.LOADING && loadState != LoadState.LOADED) {
                loadLocalAlbum(albumSourceId);
            }
        }
    }

    /**
     * Shows the album content.
     */
    public final void showAlbumContent() {
        // Rebuilds the options menu so it matches the content now being visible. The info view is
        // hidden here, which is why displayAlbumData shows the no-lyrics notice only after calling
        // this.
        invalidateOptionsMenu();
        infoView.hide();
        loadingView.hide();
        songsListView.setVisibility(View.VISIBLE);
    }

    /**
     * Triggers the process of loading the photo.
     *
     * @param album represents an album.
     */
    public final void loadAlbumPhoto(final AlbumModel album) {
        // Both branches of the callback lead to loadAlbumImage, so the image step runs whether or
        // not a photo is found; a found photo is first stored on the album. Both return early once
        // the activity is finishing.
        AlbumPhotoLoader.INSTANCE.load(album, AlbumActivity.this, imageRequestManager, new AlbumPhotoLoader.Callback() {

            @Override
            public void onPhotoNotFound() {
                if (isFinishing()) {
                    return;
                }
                loadAlbumImage(album);
            }

            @Override
            public void onPhotoLoaded(Photo photo) {
                if (isFinishing()) {
                    return;
                }
                album.setPhoto(photo);
                loadAlbumImage(album);
            }

        });
    }

    /**
     * Starts the process of loading the album image/proper color.
     *
     * @param album represents an album.
     */
    public final void loadAlbumImage(AlbumModel album) {
        // Turns the album photo into a bitmap plus colour through ImageColorTranscoder and
        // AlbumCoverTransformation, then hands the result to applyAlbumImage.
        Photo photo = album.getPhoto();
        ew<String> request = photo != null ? imageRequestManager.w(photo.getPathOrImageUrl()) : imageRequestManager.w("");

        // This local shadows the field of the same name; it holds the colour already stored with
        // the photo, or null, and is passed to the transcoder.
        Integer currentColor = null;
        if (photo != null && photo.getColor() != null) {
            currentColor = photo.getColor().getColor();
        }

        bw<String, ImageColorCombo> builder = request.d0().l0(new ImageColorTranscoder(this, currentColor), ImageColorCombo.class);
        builder.e0(new AlbumCoverTransformation(this));
        builder.F();
        builder.p(new r30<ImageColorCombo>(albumImage) {

            @Override
            public void h(Exception e, Drawable drawable) {
                // Passing null makes applyAlbumImage keep the placeholder and use the fallback
                // purple colour. Unlike the override below, this one returns early if the activity
                // is finishing.
                super.h(e, drawable);
                if (isFinishing()) {
                    return;
                }
                applyAlbumImage(null, this.b);
            }

            @Override
            public void l(ImageColorCombo imageColorCombo) {
                applyAlbumImage(imageColorCombo, this.b);
            }

        });
    }

    /**
     * Loads the album from the server.
     *
     * @param sourceId represents the source id of the album, as "artist/album".
     */
    public final void loadAlbumFromServer(String sourceId) {
        // Sets LOADING and shows the spinner under the lock before the request is queued, so a
        // response that arrives quickly finds the state already set.
        synchronized (lock) {
            loadState = LoadState.LOADING;
            showLoadingState();
            // The id must contain a slash with the artist id first: for example "a/b" gives
            // artistId "a" and albumId "b", and any segments after a second slash are ignored.
            String[] idArray = sourceId.split("/");
            String artistId = idArray[0];
            String albumId = idArray[1];
            PlaylistRepository.getInstance().getAlbum(artistId, albumId).enqueue(new AlbumLoadCallback(this, sourceId));
        }
    }

    /**
     * Loads a local album by its id.
     *
     * @param albumId represents the id of an album.
     */
    public final void loadLocalAlbum(String albumId) {
        // Runs synchronously on the media store, so unlike the server path it shows no loading
        // state. The activity closes if the storage permission is missing or the album no longer
        // exists.
        synchronized (lock) {
            loadState = LoadState.LOADING;

            // Checking permission
            boolean hasPermission = PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (!hasPermission) {
                // User has not given permission
                Log.w(TAG, "loadLocalAlbumById: the user has not given permission for WRITE_EXTERNAL_STORAGE");
                finish();
                return;
            }

            LocalAlbum album = MediaStoreBridge.Albums.findAlbum(albumId);
            if (album == null) {
                // Local album does not exists anymore
                Log.w(TAG, "loadLocalAlbumById: local album with id (" + albumId + ") does not exists.");
                finish();
                return;
            }

            displayAlbumData(album);
        }
    }

    /**
     * Adds the album as the next items of the queue.
     */
    public final void addAlbumToQueueNext() {
        // Does nothing without a player controller or before an album has loaded; otherwise the
        // whole album is wrapped as one PlaylistItem placed next in the queue and the user sees a
        // message.
        PlayerController service = getPlayerController();
        if (service == null) {
            return;
        }
        if (album == null) {
            Log.w(TAG, "onAddToQueue: Album object is null");
            return;
        }

        service.addNext(new PlaylistItem(album, this), false);
        MessageDisplayer.with(this).show(getString(R.string.album_added_to_the_queue));
    }

    /**
     * Opens the screen to add the album to a playlist.
     */
    public final void addAlbumToPlaylist() {
        // Request code 1002 brings the result back to the matching branch of onActivityResult.
        if (album == null) {
            Log.w(TAG, "onAddToPlaylist: Album object is null");
            return;
        }
        AddSongsToAPlaylistBottomSheetActivity.startForResult(this, album, 1002);
    }

    /**
     * Adds the album to the end of the queue.
     */
    public final void addAlbumToQueueEnd() {
        // Same checks and message as addAlbumToQueueNext, but the album is appended at the end of
        // the queue.
        PlayerController service = getPlayerController();
        if (service == null) {
            return;
        }
        if (album == null) {
            Log.w(TAG, "onAddToQueue: Album object is null");
            return;
        }

        service.addToEnd(new PlaylistItem(album, this), false);
        MessageDisplayer.with(this).show(getString(R.string.album_added_to_the_queue));
    }

    /**
     * Displays all album information.
     *
     * @param album represents the aforementioned album.
     */
    public final void displayAlbumData(final AlbumModel album) {
        // Called for both local and remote albums, and sets LOADED first so that
        // onMediaServiceAvailable will not start another load.
        synchronized (lock) {
            loadState = LoadState.LOADED;

            // Showing state
            showAlbumContent();

            // Required album data
            this.album = album;
            albumName = album.getName(AlbumActivity.this);
            // Selection albums show the selection_album string in place of an artist name.
            artistName = !album.isSelection() ? album.getArtistName(AlbumActivity.this) : getResources().getString(R.string.selection_album);
            albumNameView.setText(albumName);
            albumArtistNameView.setText(artistName);
            songsAdapter.setAlbum(album);

            // Optional album data
            if (album.getDurationInMillis() > 0) {
                // The duration is divided by 1000 before formatting, so for example 185000 ms is
                // formatted as 185 seconds; a zero or negative duration hides the view while
                // keeping its space.
                durationText = DurationFormatter.format(album.getDurationInMillis() / 1000, false);
                albumDurationView.setText(durationText);
                albumDurationView.setVisibility(View.VISIBLE);
            } else {
                albumDurationView.setVisibility(View.INVISIBLE);
            }

            // Loading album photo
            loadAlbumPhoto(album);

            // A tap on the notice goes to the artist page.
            if (album.hasNoLyrics()) {
                // The album does not have lyrics
                infoView.showAlbumWithoutLyrics(new InfoView.ClickCallback() {

                    @Override
                    public void onClick() {
                        navigateToArtist();
                    }

                });
            }
        }
    }

    /**
     * Navigates to the artist.
     */
    public final void navigateToArtist() {
        // Building intent
        Intent intent = new Intent(this, ArtistActivity.class);
        // Uses the first artist reference, so the album must have at least one; the artist page is
        // told to fall back to an unknown-artist name if needed.
        ArtistReference artistReference = (ArtistReference) album.getArtistReferences().get(0);
        intent.putExtra("ek_artist_source", album.getSource());
        intent.putExtra("ek_artist_source_id", artistReference.getSourceId());
        intent.putExtra("ek_use_unknown_artist_name_if_needed", true);
        intent.putExtra("ek_source", this.source);

        // Starting the next activity
        startActivity(intent);
    }

    /**
     * Triggers the share album event.
     */
    public final void shareAlbum() {
        // album is null until a load succeeds; the overflow menu turns this option off until the
        // song list is visible.
        ShareHelper.getInstance().shareAlbum(this, album);
    }

    /**
     * Displays the song options.
     *
     * @param song represents a song.
     */
    public final void showSongOptions(Song song) {
        // Request code 1000 is handled in onActivityResult, which uses selectedSong.
        selectedSong = song;
        SongBottomActionSheetActivity.startForResult(this, song, 1000);
    }

    /**
     * Plays a song with the lyrics visible.
     *
     * @param song                    is the song that will be played. Accepts null in case of user wants to Listen!/Shuffle the album.
     * @param shufflePreferenceStatus represents the shuffling preference status to be used.
     */
    public final void playLyrics(Song song, ShufflePreference shufflePreferenceStatus) {
        // With a null song the album is started from its beginning or shuffled: the selection
        // becomes Random when the shuffle preference is enabled, and null otherwise.
        final PlayerController playerController = getPlayerController();
        if (playerController == null) {
            return; // We shouldn't try to play because there is no Player controller available.
        }

        // Sets the display mode to lyrics before the request is built and the player opens.
        LogFormatter.INSTANCE.setDisplayMode(DisplayMode.DISPLAY_LYRICS);

        final PlaylistItem playlistItem = new PlaylistItem(album, this);
        final boolean videoAutoPlayEnabled = Preferences.isEnabled(this, Preferences.Option.ALBUM_VIDEO_AUTO_PLAY);
        // Playback starts at once for Listen/Shuffle, for local and external-service albums, and
        // for server albums only when album video autoplay is on; a tapped server song with
        // autoplay off is queued without playing now.
        final boolean shouldPlayNow = song == null || (videoAutoPlayEnabled && album.isFromServer()) || album.isLocal() || album.isFromExternalService();
        final QueueStart.Selection mediaSource = song != null ? new QueueStart.Selection.Specific(song) : shufflePreferenceStatus.isEnabled() ? QueueStart.Selection.Random.INSTANCE : null;

        final PlaybackRequest.Builder builder = new PlaybackRequest.Builder(new PlaybackRequest.Builder.Content.FromPlaylistItem(playlistItem));
        builder.setStartSelection(mediaSource);
        builder.setShowLyrics(true);
        builder.setPlayNow(shouldPlayNow);
        builder.setShufflePreference(shufflePreferenceStatus);
        builder.setOpenPlayer(true);
        builder.setAnalyticsSource(source);

        // Creating the configuration and applying it
        PlaybackRequest request = builder.build(this);
        PlaybackLauncher.launch(this, request);

        // Analytics are recorded after the launch; a play event is tracked only for a specific
        // song, tagged as album or local album by where that song comes from, and album-wide plays
        // track none.
        if (fromArtistPage) {
            Analytics.setLyricsContext(Analytics.LyricsContext.LYRICS_FROM_ARTIST_ALBUM);
        }
        if (song != null) {
            if (song.isFromServer()) {
                PlayEventTracker.INSTANCE.track(request.getPlaybackId(), Analytics.PlaySource.ALBUM);
            } else if (song.isLocal()) {
                PlayEventTracker.INSTANCE.track(request.getPlaybackId(), Analytics.PlaySource.LOCAL_ALBUM);
            }
        }
    }

    /**
     * Opens the search screen.
     */
    public final void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the screen color.
     *
     * @param color represents the new screen color.
     */
    public final void applyColor(CompoundColor color, boolean animated) {
        // Skips all work when the colour has not changed, which also stops an animation from
        // restarting on a repeat call.
        if (currentColor == color.getColor()) {
            return; // No need to update
        }
        currentColor = color.getColor();
        if (animated) {
            // The app bar animation starts from the value derived from R.color.system_gray_6, not
            // from currentColor, while the status bar animation below starts from the status bar's
            // current colour. Both run for 500 ms.
            ObjectAnimator colorAnim = ObjectAnimator.ofObject(appBarLayout, "backgroundColor", new ArgbEvaluator(), v7.c(this, R.color.system_gray_6), currentColor);
            colorAnim.setDuration(500);
            colorAnim.start();
            // Setting the status bar colour needs Lollipop or later, so older devices change only
            // the app bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), getWindow().getStatusBarColor(), color.getColor());
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        final int color = (Integer) animator.getAnimatedValue();
                        getWindow().setStatusBarColor(color);
                    }

                });
                colorAnimation.setDuration(500);
                colorAnimation.start();
            }
        } else {
            appBarLayout.setBackgroundColor(currentColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(color.getColor());
            }
        }
    }

    /**
     * Applies the album image.
     *
     * @param imageColorCombo represents the image and the corresponding color.
     * @param imageView       is the view that will display the image.
     */
    public final void applyAlbumImage(ImageColorCombo imageColorCombo, ImageView imageView) {
        // A non-null combo fades the artwork in and the placeholder out over 500 ms and takes its
        // colour; a null combo keeps the placeholder and falls back to system_purple_letras.
        // Either way the colour is applied with animation.
        CompoundColor color;
        if (imageColorCombo != null) {
            // Progressively showing the artwork
            imageView.setAlpha(0f);
            imageView.setImageBitmap(imageColorCombo.bitmap);
            imageView.animate().alpha(1f).setDuration(500);
            albumImagePlaceholder.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    albumImagePlaceholder.setVisibility(View.GONE);
                }

            });
            color = imageColorCombo.color;
        } else {
            color = CompoundColors.fromResource(this, R.color.system_purple_letras);
        }
        applyColor(color, true);
    }

    /**
     * Sets up the songs list.
     */
    public final void setupSongsList() {
        // The adapter starts with a null album and is filled later by displayAlbumData; click
        // events are routed to playLyrics or showSongOptions.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        songsListView.setHasFixedSize(true);
        songsListView.setLayoutManager(layoutManager);

        songsAdapter = new AlbumSongsAdapter(this, null);
        songsAdapter.setListener(new AlbumSongsAdapter.Listener() {

            @Override
            public void onListenClick() {
                Analytics.setLyricsEntryPoint(Analytics.LyricsEntryPoint.LYRICS_FROM_ALBUM_LISTEN_BUTTON);
                // Listen forces shuffle off and Shuffle forces it on; both pass a null song so the
                // whole album plays.
                playLyrics(null, ShufflePreference.FORCIBLY_DISABLED);
            }

            @Override
            public void onShuffleClick() {
                Analytics.setLyricsEntryPoint(Analytics.LyricsEntryPoint.LYRICS_FROM_ALBUM_SHUFFLE_BUTTON);
                playLyrics(null, ShufflePreference.FORCIBLY_ENABLED);
            }

            @Override
            public void onSongLongClick(Song song, int position) {
                showSongOptions(song);
            }

            @Override
            public void onSongClick(Song song, int playlistPosition) {
                Analytics.setLyricsEntryPoint(Analytics.LyricsEntryPoint.LYRICS_FROM_ALBUM_SONG);
                // A tapped song only prefers shuffle off, unlike the forced settings used by the
                // album buttons.
                playLyrics(song, ShufflePreference.PREFERABLY_DISABLED);
            }

            @Override
            public void onSongOptionsClick(Song song, int position) {
                showSongOptions(song);
            }

        });
        songsListView.setAdapter(songsAdapter);
    }

    /**
     * Shows the loading state.
     */
    public final void showLoadingState() {
        // Hides the list with INVISIBLE, so it keeps its space, and asks the loading view to show
        // on a schedule rather than at once.
        infoView.hide();
        loadingView.scheduleShow();
        songsListView.setVisibility(View.INVISIBLE);
    }

    /**
     * Tracks the screen view.
     */
    public final void trackScreenView() {
        // Called from onResume, so each return to the screen is tracked again.
        Analytics.trackScreen(this, Analytics.AnalyticsScreen.ALBUM_ACTIVITY);
    }

    /**
     * Updates the overflow menu states based on the current settings.
     */
    public final void updateOverflowMenu() {
        // Content counts as visible only when the song list is VISIBLE, so the loading and error
        // states turn every option off. The two queue options are also turned off when the current
        // player item has a locked queue, and stay on when there is no controller or current item.
        final boolean isContentVisible = songsListView.getVisibility() == View.VISIBLE;
        final PlayerController pc = getPlayerController();
        boolean hasAnyDeezerMatchingSong = true;
        if (pc != null) {
            MediaItem lps = pc.getCurrentItem();
            if (lps != null && lps.isQueueLocked()) {
                hasAnyDeezerMatchingSong = false;
            }
        }

        if (overflowMenu != null) {
            overflowMenu.setOptionEnabled(OverflowMenuOption.SHARE, isContentVisible);
            overflowMenu.setOptionEnabled(OverflowMenuOption.NAVIGATE_TO_THE_ARTIST, isContentVisible);
            overflowMenu.setOptionEnabled(OverflowMenuOption.ADD_AS_THE_NEXT_OF_THE_QUEUE, isContentVisible && hasAnyDeezerMatchingSong);
            overflowMenu.setOptionEnabled(OverflowMenuOption.ADD_TO_THE_END_OF_THE_QUEUE, isContentVisible && hasAnyDeezerMatchingSong);
            overflowMenu.setOptionEnabled(OverflowMenuOption.ADD_TO_A_PLAYLIST, isContentVisible);
        }
    }

    /**
     * @see android.app.Activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 is the song options sheet and passes 1001 on, so a later add-to-playlist sheet
        // for that song returns to the next branch.
        if (requestCode == 1000) {
            final SongOptionsResultHandler helper = new SongOptionsResultHandler();
            helper.handleResult(AlbumActivity.this, resultCode, data, selectedSong, source, 1001, new SongOptionsResultHandler.Callback() {

                @Override
                public SongActionHost getHost() {
                    return AlbumActivity.this;
                }

                @Override
                public void onAddedToPlaylist(Playlist playlist) {
                    // Refreshes the list so the song rows reflect their new playlist membership.
                    songsAdapter.refresh();
                }

            });
        } else if (requestCode == 1001) {
            // The song is copied into a final local for the provider, which returns a one-item
            // list.
            final Song song = selectedSong;
            final AddToPlaylistResultHandler helper = new AddToPlaylistResultHandler();
            helper.handleSongResult(this, resultCode, data, selectedSong, new AddToPlaylistResultHandler.SongsProvider() {

                @Override
                public List<Song> getSongs() {
                    final ArrayList<Song> songs = new ArrayList<>(1);
                    songs.add(song);
                    return songs;
                }

            });
        } else if (requestCode == 1002) {
            // The album is copied into a final local for the provider; an album with no songs
            // yields null, otherwise a new list holding its songs.
            final AlbumModel album = this.album;
            final AddToPlaylistResultHandler helper = new AddToPlaylistResultHandler();
            helper.handleAlbumResult(AlbumActivity.this, resultCode, data, album, new AddToPlaylistResultHandler.SongsProvider() {

                @Override
                public List<Song> getSongs() {
                    final List<Song> songs = album.getSongs();
                    if (songs.isEmpty()) {
                        return null;
                    }
                    return new ArrayList<>(songs);
                }

            });
        } else {
            // Any other request code goes to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Views and the toolbar are set up before the extras are read so that the names and colour
     * from the extras can be shown at once, before the album has loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);

        // Extracting views
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        albumNameView = findViewById(R.id.album_name);
        albumArtistNameView = findViewById(R.id.album_artist_name);
        albumDurationView = findViewById(R.id.album_duration);
        albumImage = findViewById(R.id.album_image);
        albumImagePlaceholder = findViewById(R.id.album_image_placeholder);
        songsListView = findViewById(R.id.songs_list_view);
        loadingView = findViewById(R.id.loading_view);
        infoView = findViewById(R.id.info_view);

        // Setting up the toolbar
        T0(toolbar);
        final q0 actionBar = M0();
        if (actionBar != null) {
            final y0 helper = ActionBarConfigurator.configure(actionBar, this, true);
            if (helper != null) {
                helper.s(true);
                helper.t(false);
            }
        }

        // Setting up app bar layout color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Starts the status bar on the same gray that applyColor animates from.
            CompoundColor cc = CompoundColors.fromColor(v7.c(this, R.color.system_gray_6));
            getWindow().setStatusBarColor(cc.getColor());
        }

        // Getting the extras bundle
        Bundle bundle = getIntent().getExtras();
        // Without extras, or without both a source and a non-empty source id, the screen closes,
        // since there is nothing to load.
        if (bundle == null) {
            finish();
            return;
        }

        // Extracting source and source id
        albumSource = (MediaItem.Source) bundle.getSerializable("ek_album_source");
        albumSourceId = bundle.getString("ek_album_source_id");
        if (albumSource == null || TextUtils.isEmpty(albumSourceId)) {
            Log.w(TAG, "onCreate: the source or the source id was not passed");
            finish();
            return;
        }

        // Album name
        if (bundle.containsKey("ek_album_name")) {
            albumName = bundle.getString("ek_album_name");
        }
        else {
            if (bundle.getBoolean("ek_use_unknown_album_name_if_needed", false)) {
                albumName = getString(R.string.unknown_album);
            }
        }
        albumNameView.setText(albumName);

        // Artist name
        if (bundle.containsKey("ek_album_artist_name")) {
            artistName = bundle.getString("ek_album_artist_name");
        }
        else {
            if (bundle.getBoolean("ek_use_unknown_album_artist_name_if_needed", false)) {
                artistName = getString(R.string.unknown_artist);
            }
        }
        albumArtistNameView.setText(artistName);

        // from artist
        if (bundle.containsKey("ek_from_artist_page")) {
            fromArtistPage = bundle.getBoolean("ek_from_artist_page");
        }

        // Initial color
        CompoundColor initialColor = bundle.getParcelable("ek_album_color");
        // The passed colour is applied without animation so the screen opens already tinted;
        // applyColor's equality check then skips the later artwork colour if it matches.
        if (initialColor!=null) {
            applyColor(initialColor, false);
        }

        // Analytics source
        if (bundle.containsKey("ek_source")) {
            source = (Analytics.AnalyticsSource) bundle.getSerializable("ek_source");
        }

        // Setting up the image request manager
        imageRequestManager = hw.y(this);

        // Other setup
        setupSongsList();
        setupMiniPlayer();

        // Loading the album
        if (albumSource == MediaItem.Source.LETRAS) {
            loadAlbumFromServer(albumSourceId);
        }
    }

    /**
     * @see android.app.Activity
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is inflated first, then the overflow menu, and both go into the same
        // menu.
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        getMenuInflater().inflate(R.menu.menu_white_overflow, menu);
        return true;
    }

    /**
     * @see android.app.Activity
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Determining if the activity was opened by the app redirector
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    super.onBackPressed();
                    return true;
                }

                // When the screen was opened by the app redirector and an album has loaded, the
                // artist page is started before the screen closes, so Up leads to the artist
                // instead of leaving the app.
                boolean isFromAppRedirector = extras.getBoolean("bk_is_from_app_redirector", false);
                if (isFromAppRedirector && album != null) {
                    Intent artistIntent = new Intent(this, ArtistActivity.class);
                    artistIntent.putExtra("ek_artist_source", MediaItem.Source.LETRAS);
                    artistIntent.putExtra("ek_artist_source_id", this.album.getArtistId());
                    artistIntent.putExtra("bk_is_from_app_redirector", true);
                    artistIntent.putExtra("ek_source", source);
                    if (m7.g(this, artistIntent)) {
                        // This activity is NOT part of this app's task, so create a new task when navigating up, with a synthesized back stack.
                        u7.n(this).d(artistIntent).o();
                    } else {
                        artistIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(artistIntent); // This activity is part of this app's task, so simply navigate up to the logical parent activity.
                    }
                }
                // Reached on both paths, so this screen closes even after the artist page has been
                // started.
                super.onBackPressed();
                return true;
            }
            case R.id.action_search: {
                openSearch();
                return true;
            }
            case R.id.action_overflow: {
                // A menu that is already open is dismissed first; its onDismiss clears the field
                // before the new menu is stored.
                if (overflowMenu != null) {
                    overflowMenu.dismiss();
                }
                final OverflowMenu.Builder builder = new OverflowMenu.Builder();
                builder.addOption(OverflowMenuOption.ADD_AS_THE_NEXT_OF_THE_QUEUE);
                builder.addOption(OverflowMenuOption.ADD_TO_THE_END_OF_THE_QUEUE);
                builder.addOption(OverflowMenuOption.ADD_TO_A_PLAYLIST);
                builder.addOption(OverflowMenuOption.NAVIGATE_TO_THE_ARTIST);
                builder.addOption(OverflowMenuOption.SHARE);
                builder.setListener(new OverflowMenu.Listener() {

                    @Override
                    public void onDismiss() {
                        overflowMenu = null;
                    }

                    @Override
                    public void onOptionSelected(OverflowMenuOption menuOption) {
                        switch (menuOption) {
                            case ADD_AS_THE_NEXT_OF_THE_QUEUE:
                                addAlbumToQueueNext();
                                break;
                            case ADD_TO_THE_END_OF_THE_QUEUE:
                                addAlbumToQueueEnd();
                                break;
                            case ADD_TO_A_PLAYLIST:
                                addAlbumToPlaylist();
                                break;
                            case NAVIGATE_TO_THE_ARTIST:
                                navigateToArtist();
                                break;
                            case SHARE:
                                shareAlbum();
                                break;
                            default:
                                // Only the five options added above can be selected, so this
                                // branch is reached only if the builder and this switch stop
                                // matching.
                                throw new RuntimeException("This option (" + menuOption.name() + ") should not be here");
                        }
                    }
                });
                overflowMenu = builder.build(AlbumActivity.this);
                overflowMenu.show(findViewById(R.id.action_overflow));
                // Must run after build, because updateOverflowMenu does nothing while overflowMenu
                // is null.
                updateOverflowMenu();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * @see android.app.Activity
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * @see LetrasBaseActivity
     */
    @Override
    public void onResume() {
        // The screen is tracked after the base activity's resume work has run.
        super.onResume();
        trackScreenView();
    }

}
