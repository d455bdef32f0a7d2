/*
 * Shows the songs of one artist, fetched over the network or read from the local library, and
 * turns taps on them into lyrics playback, queue, playlist, lyrics sending and share actions.
 * onCreate reads the artist source and id from the intent extras and finishes at once if either is
 * missing. Otherwise it wires the list adapter and shuffle button, then starts loading. The loaded
 * artist reaches showArtistSongs, directly for local artists or through ArtistLoadCallback for
 * network ones, and is stored in the artist field that the playback and queue actions read.
 * Per-song actions go through a bottom sheet opened by showSongActions; its result returns to
 * onActivityResult by request code, with pendingSong carrying the tapped song across.
 */
package com.fennenex.player.letras.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.foound.widget.AmazingListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fennenex.player.letras.Activities.BottomActionSheets.AddSongsToAPlaylistBottomSheetActivity;
import com.fennenex.player.letras.Activities.BottomActionSheets.SongBottomActionSheetActivity;
import com.fennenex.player.letras.Activities.Search.SearchActivity;
import com.fennenex.player.letras.Backend.Utils.Colors.CompoundColor;
import com.fennenex.player.letras.CustomViews.InfoView;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.Analytics;
import unnamed.ArtistSongsAdapter;
import unnamed.BaseArtist;
import unnamed.BaseSong;
import unnamed.CompoundColors;
import unnamed.DisplayMode;
import unnamed.InAppNotifier;
import unnamed.LocalArtist;
import unnamed.LocalLibrary;
import unnamed.LocalSong;
import unnamed.LogFormatter;
import unnamed.LyricsLauncher;
import unnamed.LyricsRequest;
import unnamed.LyricsSender;
import unnamed.MediaEntity;
import unnamed.NetworkArtist;
import unnamed.OptionsMenu;
import unnamed.OptionsMenuAction;
import unnamed.PlaybackManager;
import unnamed.PlaybackOriginTracker;
import unnamed.PlayerController;
import unnamed.PlaylistChooserResultHandler;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.Preferences;
import unnamed.QueueOptions;
import unnamed.ShareManager;
import unnamed.ShuffleMode;
import unnamed.Song;
import unnamed.SongActionResultHandler;
import unnamed.SongActionsHost;
import unnamed.hc;
import unnamed.m7;
import unnamed.nc;
import unnamed.u7;
import unnamed.v7;

public class ArtistSongsActivity extends LetrasBaseActivity implements SongActionsHost {
    public static final String TAG = ArtistSongsActivity.class.getSimpleName();

    /**
     * Origin of the artist, required from the extras; together with artistSourceId it picks
     * between the network request and the local library lookup in onCreate.
     */
    public MediaEntity.Source artistSource = null;
    public String artistSourceId = null;
    public String artistName = null;
    /**
     * Song total passed by the caller; used only for the toolbar subtitle, never recomputed from
     * the loaded artist.
     */
    public int songCount;
    /**
     * Null until showArtistSongs runs; most actions guard against null, while the play-in-lyrics
     * methods assume it is already set.
     */
    public BaseArtist artist;
    /**
     * Song whose action sheet was opened last; read back in onActivityResult for request codes
     * 1000 and 1001.
     */
    public BaseSong pendingSong = null;
    public ArtistSongsAdapter songsAdapter;
    public hc shareFragment = null;
    /**
     * Optional analytics origin from the extras, forwarded with every lyrics request and to the
     * song result handler; stays null when the caller gave none.
     */
    public Analytics.AnalyticsSource source = null;
    public AmazingListView songsList;
    public FloatingActionButton shuffleFab;
    public LoadingView loadingView;
    public InfoView infoView;
    public Toolbar toolbar;
    /**
     * Non-null only while an overflow menu is on screen; cleared by that menu's onDismiss.
     */
    public OptionsMenu overflowMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_songs);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no artist to load, so the activity ends before any view is
        // looked up.
        if (extras == null) {
            Log.w(TAG, "onCreate: intent extras is null. Finishing the activity.");
            finish();
            return;
        }

        // A missing count defaults to 0, which makes the toolbar show the generic songs label
        // instead of a number.
        songCount  = extras.getInt("bk_artist_song_count", 0);

        if (extras.containsKey("bk_source")) {
            source = (Analytics.AnalyticsSource) extras.getSerializable("bk_source");
        }

        artistName = extras.getString("bk_artist_name");
        // The unknown-artist fallback applies only when the caller opts in; otherwise a blank name
        // stays blank and updateToolbar leaves the title untouched.
        if (TextUtils.isEmpty(artistName) && extras.getBoolean("bk_use_unknown_artist_name_if_needed", false)) {
            artistName = getString(R.string.unknown_artist);
        }
        artistSource = (MediaEntity.Source) extras.getSerializable("bk_artist_source");
        artistSourceId = extras.getString("bk_artist_source_id");
        // Both values are needed to choose and run a loader; a missing one ends the activity, so
        // the switch below never sees a null source.
        if (artistSource == null || TextUtils.isEmpty(artistSourceId)) {
            Log.w(TAG, "onCreate: no artist dns nor artist local id has been passed. Finishing the activity.");
            finish();
            return;
        }
        // May be null; applyToolbarColor then falls back to a gray.
        CompoundColor imageColors = extras.getParcelable("bk_artist_image_colors");

        songsList = (AmazingListView) findViewById(R.id.songs_list);
        shuffleFab = (FloatingActionButton) findViewById(R.id.shuffle_fab);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        infoView = (InfoView) findViewById(R.id.info_view);
        songsList.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.single_line_az_header, songsList, false));

        // Creating adapter
        songsAdapter = new ArtistSongsAdapter(this, null, null, 5);
        // Long clicks and overflow taps all open the song action sheet; a top-song tap and a
        // regular song tap go to the two play-in-lyrics variants, which differ only in how the
        // local branch sets video.
        songsAdapter.setListener(new ArtistSongsAdapter.Listener() {

            @Override
            public void onSongLongClick(BaseSong song, List<BaseSong> featuredSongs) {
                showSongActions(song);
            }

            @Override
            public void onTopSongClick(BaseSong song, List<BaseSong> featuredSongs) {
                playArtistSongInLyrics(song);
            }

            @Override
            public void onTopSongLongClick(BaseSong song, List<BaseSong> featuredSongs) {
                showSongActions(song);
            }

            @Override
            public void onSongOverflowClick(BaseSong song, View overflowButton) {
                showSongActions(song);
            }

            @Override
            public void onSongClick(BaseSong song, List<BaseSong> featuredSongs) {
                playArtistSongInLyricsAutoPlay(song);
            }

        });

        // Setting up view
        shuffleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               shuffleArtistSongs();
            }
        });
        songsList.setAdapter(songsAdapter);
        // Runs before loading, so the toolbar takes the caller's colors while the artist is still
        // loading.
        applyToolbarColor(imageColors);

        // Setting up mini player
        setupMiniPlayer();

        // Loading
        showLoading();
        // showLoading has to run before this switch: the local branch loads synchronously and
        // calls showContent, so the opposite order would hide the loaded list. The network branch
        // shows its result later through ArtistLoadCallback. Any other source throws.
        switch (artistSource) {
            case LETRAS: loadArtistFromNetwork(artistSourceId);
                break;
            case LOCAL: loadLocalArtist(artistSourceId);
                break;
            default: throw new RuntimeException("Artist source not supported");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search_white, menu);
        menuInflater.inflate(R.menu.menu_white_overflow, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume with the name from the extras, not the loaded artist's display
        // name.
        updateToolbar(artistName);
        Analytics.trackScreen(this, Analytics.AnalyticsScreen.ARTIST_SONG_ACTIVITY);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                Bundle extras = getIntent().getExtras();
                // Up navigation without extras just goes back.
                if (extras == null) {
                    super.onBackPressed();
                    return true;
                }
                // When reached through the app redirector, the artist screen is opened for a
                // LETRAS artist using the bk_artist_dns extra rather than artistSourceId, and the
                // redirector flag is passed on.
                if (extras.getBoolean("bk_is_from_app_redirector", false)) {
                    Intent artistIntent = new Intent(this, ArtistActivity.class);
                    artistIntent.putExtra("ek_artist_source", MediaEntity.Source.LETRAS);
                    artistIntent.putExtra("ek_artist_source_id", extras.getString("bk_artist_dns"));
                    artistIntent.putExtra("ek_source", source);
                    artistIntent.putExtra("bk_is_from_app_redirector", true);
                    // Rebuilds the back stack when the artist screen is not already below this one
                    if (m7.g(this, artistIntent)) {
                        u7 stackBuilder = u7.n(this);
                        stackBuilder.d(artistIntent);
                        stackBuilder.o();
                    } else {
                        artistIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(artistIntent);
                    }
                }
                // Reached in both branches, so back is always performed after Up, also after the
                // artist screen has been started.
                super.onBackPressed();
                return true;
            }
            case R.id.action_overflow: {
                // Only one overflow menu is kept at a time; a stale one is dismissed before the
                // field is replaced.
                if (overflowMenu != null) {
                    overflowMenu.dismiss();
                }
                OptionsMenu.Builder optionsMenuBuilder = new OptionsMenu.Builder();
                optionsMenuBuilder.addAction(OptionsMenuAction.LISTEN);
                optionsMenuBuilder.addAction(OptionsMenuAction.ADD_AS_THE_NEXT_OF_THE_QUEUE);
                optionsMenuBuilder.addAction(OptionsMenuAction.ADD_TO_THE_END_OF_THE_QUEUE);
                optionsMenuBuilder.addAction(OptionsMenuAction.ADD_TO_A_PLAYLIST);
                optionsMenuBuilder.addAction(OptionsMenuAction.SEND_LYRICS);
                optionsMenuBuilder.addAction(OptionsMenuAction.SHARE);
                optionsMenuBuilder.setListener(new OptionsMenu.Listener() {

                    @Override
                    public void onDismiss() {
                        overflowMenu = null;
                    }

                    @Override
                    public void onActionSelected(OptionsMenuAction optionsMenuAction) {
                        switch (optionsMenuAction) {
                            case LISTEN: playArtistSongs(ShuffleMode.PREFERABLY_DISABLED);
                                break;
                            case ADD_AS_THE_NEXT_OF_THE_QUEUE: addArtistToQueueNext();
                                break;
                            case ADD_TO_THE_END_OF_THE_QUEUE: addArtistToQueueEnd();
                                break;
                            case ADD_TO_A_PLAYLIST: addArtistToPlaylist();
                                break;
                            case SHARE: shareArtist();
                                break;
                            case SEND_LYRICS: sendLyrics();
                                break;
                            // Only the six actions added above can arrive here; any other value
                            // throws.
                            default: throw new RuntimeException("This option (" + optionsMenuAction.name() + ") should not be here");
                        }
                    }

                });
                overflowMenu = optionsMenuBuilder.build(this);
                overflowMenu.showAt(findViewById(R.id.action_overflow));
                // Runs after the menu is built so its queue actions reflect whether the current
                // media is locked.
                updateOverflowMenuState();
                return true;
            }
            case R.id.action_search: {
                openSearch();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 comes from the song action sheet opened by showSongActions; the handler receives
        // pendingSong and the code 1001, which the next branch handles.
        if (requestCode == 1000) {
            new SongActionResultHandler().handleResult(this, resultCode, data, pendingSong, source, 1001, new SongActionResultHandler.Callback() {

                @Override
                public SongActionsHost getHost() {
                    return ArtistSongsActivity.this;
                }

                @Override
                public void onLocalSongChanged(LocalSong localSong) {
                    // NOOP
                }

            });
        } else if (requestCode == 1001) {
            // Copied to a final local so the provider returns the song that was pending when this
            // result arrived, even if pendingSong changes later.
            final BaseSong song = pendingSong;
            new PlaylistChooserResultHandler().handleResult(this, resultCode, data, song, new PlaylistChooserResultHandler.SongsProvider() {

                @Override
                public List<BaseSong> getSongs() {
                    List<BaseSong> songs = new ArrayList<>(1);
                    songs.add(song);
                    return songs;
                }

            });
        }

        else if (requestCode == 1002) {
            final BaseArtist selectedArtist = artist;
            new PlaylistChooserResultHandler().handleResult(this, resultCode, data, selectedArtist, new PlaylistChooserResultHandler.SongsProvider() {

                @Override
                public List<BaseSong> getSongs() {
                    List<BaseSong> songs = selectedArtist.getSongs();
                    if (songs.isEmpty()) {
                        return null;
                    }
                    return new ArrayList<>(songs);
                }

            });
        }

        else {
            // Codes not started here go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when shareFragment is set and its own check passes, and always before the
        // superclass handles the configuration change.
        if (shareFragment != null && shareFragment.O0()) {
            nc fm = A0();
            shareFragment.B2();
            shareFragment.M2(fm, getString(R.string.share));
        }

        super.onConfigurationChanged(newConfig);
    }

    public final void addArtistToPlaylist() {
        // No-op when nothing is loaded or the artist has no songs; the chooser's result returns
        // under request code 1002.
        if (artist == null || artist.getSongs().isEmpty()) {
            return;
        }
        AddSongsToAPlaylistBottomSheetActivity.startForResult(this, artist, 1002);
    }

    public final void addArtistToQueueEnd() {
        if (artist == null || artist.getSongs().isEmpty()) {
            Log.w(TAG, "addToTheEndOfTheQueue: Artist object is null, or artists songs object is null,  or artists songs object is empty");
            return;
        }
        // The whole artist becomes a single queue item carrying its top songs, and an in-app
        // notice confirms the addition.
        PlaylistItem playlistItem = new PlaylistItem(artist, this);
        playlistItem.setTopSongs(artist.getTopSongs());
        PlaybackManager.getInstance().getPlayer().getQueue().addToEnd(playlistItem, false);
        InAppNotifier.with(this).show(getString(R.string.artist_added_to_the_queue));
    }

    public final void addArtistToQueueNext() {
        // Same guard and item as addArtistToQueueEnd; only the queue call differs, addAsNext
        // instead of addToEnd.
        if (artist == null || artist.getSongs().isEmpty()) {
            Log.w(TAG, "addToTheEndOfTheQueue: Artist object is null, or artists songs object is null,  or artists songs object is empty");
            return;
        }
        PlaylistItem playlistItem = new PlaylistItem(artist, this);
        playlistItem.setTopSongs(artist.getTopSongs());
        PlaybackManager.getInstance().getPlayer().getQueue().addAsNext(playlistItem, false);
        InAppNotifier.with(this).show(getString(R.string.artist_added_to_the_queue));
    }

    public final void applyToolbarColor(CompoundColor imageColors) {
        // A null color falls back to the gray system color, so the toolbar always gets a
        // background color.
        if (imageColors == null) {
            imageColors = CompoundColors.fromColor(v7.c(this, R.color.system_gray_6));
        }
        toolbar.setBackgroundColor(imageColors.getColor());
        // Status bar coloring needs API 21; the translucent flag is cleared and system bar
        // background drawing is enabled, since setStatusBarColor has no effect otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(imageColors.getColor());
        }
    }

    public final void loadArtistFromNetwork(String artistDns) {
        // Asynchronous: ArtistLoadCallback passes a success to showArtistSongs or shows an error
        // in the info view, and its retry calls this method again with the same id.
        PlaylistRepository.getInstance().getArtist(artistDns).enqueue(new ArtistLoadCallback(this, artistDns));
    }

    public final void loadLocalArtist(String artistId) {
        LocalArtist artist = LocalLibrary.getArtist(artistId);
        // Synchronous lookup; when the id is not found only an error is logged, so the loading
        // state set in onCreate stays on screen.
        if (artist != null) {
            showArtistSongs(artist);
        } else {
            Log.e(TAG, "loadLocalArtist: Error loading media artist");
        }
    }

    public final void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Opens lyrics for a tapped top song with autoplay starting at that song. Network artists get
     * a queue built from their dns alone; local artists get their library songs sorted by name,
     * with video always enabled. The casts require the song type to match the artist's origin.
     * artist must be set, which holds here because the adapter receives songs only in
     * showArtistSongs after that field is assigned.
     */
    public final void playArtistSongInLyrics(BaseSong song) {
        LogFormatter.displayMode.record(DisplayMode.DISPLAY_LYRICS);
        // Example: with the preference off, a song without video gives false; either the
        // preference or the song's own video makes it true.
        boolean shouldShowVideo = Preferences.isEnabled(this, Preferences.Key.ARTIST_VIDEO_AUTO_PLAY) || song.hasVideo();
        if (artist.isFromNetwork()) {
            Song entry = (Song) song;
            ArrayList<String> artists = new ArrayList<>();
            NetworkArtist network = (NetworkArtist) artist;
            artists.add(network.getDns());
            LyricsRequest.Builder lyricSelectorBuilder = new LyricsRequest.Builder(new LyricsRequest.Builder.Content.Artists(artists));
            lyricSelectorBuilder.setStart(new QueueOptions.Start.AtSong(entry));
            lyricSelectorBuilder.setAutoPlay(true);
            lyricSelectorBuilder.setVideoEnabled(shouldShowVideo);
            lyricSelectorBuilder.setShowLyrics(true);
            lyricSelectorBuilder.setSource(source);
            LyricsRequest request = lyricSelectorBuilder.build(this);
            LyricsLauncher.open(this, request);
            // Records the origin against the built request's playlist; the local branch records
            // LOCAL_ARTIST_SONGS instead.
            PlaybackOriginTracker.instance.setOrigin(request.getPlaylist(), Analytics.PlaybackOrigin.ARTIST_SONGS);
        } else {
            LocalArtist mediaArtist = (LocalArtist) artist;
            LocalSong mediaSong = (LocalSong) song;
            LyricsRequest.Builder lyricSelectorBuilder = new LyricsRequest.Builder(new LyricsRequest.Builder.Content.LocalArtist(mediaArtist, QueueOptions.SortOrder.NAME));
            lyricSelectorBuilder.setStart(new QueueOptions.Start.AtSong(mediaSong));
            lyricSelectorBuilder.setAutoPlay(true);
            lyricSelectorBuilder.setVideoEnabled(true);
            lyricSelectorBuilder.setShowLyrics(true);
            lyricSelectorBuilder.setSource(source);
            LyricsRequest request = lyricSelectorBuilder.build(this);
            LyricsLauncher.open(this, request);
            PlaybackOriginTracker.instance.setOrigin(request.getPlaylist(), Analytics.PlaybackOrigin.LOCAL_ARTIST_SONGS);
        }
        Analytics.trackLyricsOpened(Analytics.LyricsOrigin.LYRICS_FROM_ARTIST_ALL_SONGS);
    }

    /**
     * Same as playArtistSongInLyrics and used for regular song taps, except that the local branch
     * also takes video from shouldShowVideo.
     */
    public final void playArtistSongInLyricsAutoPlay(BaseSong song) {
        LogFormatter.displayMode.record(DisplayMode.DISPLAY_LYRICS);
        boolean shouldShowVideo = Preferences.isEnabled(this, Preferences.Key.ARTIST_VIDEO_AUTO_PLAY) || song.hasVideo();
        if (artist.isFromNetwork()) {
            Song entry = (Song) song;
            ArrayList<String> artists = new ArrayList<>();
            NetworkArtist network = (NetworkArtist) artist;
            artists.add(network.getDns());
            LyricsRequest.Builder lyricSelectorBuilder = new LyricsRequest.Builder(new LyricsRequest.Builder.Content.Artists(artists));
            lyricSelectorBuilder.setStart(new QueueOptions.Start.AtSong(entry));
            lyricSelectorBuilder.setAutoPlay(true);
            lyricSelectorBuilder.setVideoEnabled(shouldShowVideo);
            lyricSelectorBuilder.setShowLyrics(true);
            lyricSelectorBuilder.setSource(source);
            LyricsRequest request = lyricSelectorBuilder.build(this);
            LyricsLauncher.open(this, request);
            PlaybackOriginTracker.instance.setOrigin(request.getPlaylist(), Analytics.PlaybackOrigin.ARTIST_SONGS);
        } else {
            LocalArtist mediaArtist = (LocalArtist) artist;
            LocalSong mediaSong = (LocalSong) song;
            LyricsRequest.Builder lyricSelectorBuilder = new LyricsRequest.Builder(new LyricsRequest.Builder.Content.LocalArtist(mediaArtist, QueueOptions.SortOrder.NAME));
            lyricSelectorBuilder.setStart(new QueueOptions.Start.AtSong(mediaSong));
            lyricSelectorBuilder.setAutoPlay(true);
            lyricSelectorBuilder.setVideoEnabled(shouldShowVideo);
            lyricSelectorBuilder.setShowLyrics(true);
            lyricSelectorBuilder.setSource(source);
            LyricsRequest request = lyricSelectorBuilder.build(this);
            LyricsLauncher.open(this, request);
            PlaybackOriginTracker.instance.setOrigin(request.getPlaylist(), Analytics.PlaybackOrigin.LOCAL_ARTIST_SONGS);
        }
        Analytics.trackLyricsOpened(Analytics.LyricsOrigin.LYRICS_FROM_ARTIST_ALL_SONGS);
    }

    /**
     * Plays the artist's playable songs as one playlist named after the artist, with shuffle
     * decided by the caller: the overflow LISTEN action passes PREFERABLY_DISABLED and the shuffle
     * button passes FORCIBLY_ENABLED. Video is always enabled, and unlike the per-song methods no
     * playback origin is recorded.
     */
    public final void playArtistSongs(ShuffleMode shuffleMode) {
        if (artist == null || artist.getSongs().isEmpty()) {
            Log.w(TAG, "play: this artist has no songs");
            return;
        }
        LogFormatter.displayMode.record(DisplayMode.DISPLAY_LYRICS);
        // Copied into a new list before it is wrapped in the playlist item.
        ArrayList<BaseSong> songs = new ArrayList<>(artist.getPlayableSongs(this));
        String artistName = artist.getDisplayName(this);
        PlaylistItem playlistItem = new PlaylistItem(songs);
        playlistItem.setName(artistName);
        LyricsRequest.Builder lyricSelectorBuilder = new LyricsRequest.Builder(new LyricsRequest.Builder.Content.Playlist(playlistItem));
        lyricSelectorBuilder.setAutoPlay(true);
        lyricSelectorBuilder.setVideoEnabled(true);
        lyricSelectorBuilder.setShuffleMode(shuffleMode);
        lyricSelectorBuilder.setShowLyrics(true);
        lyricSelectorBuilder.setSource(source);
        LyricsLauncher.open(this, lyricSelectorBuilder.build(this));
        Analytics.trackLyricsOpened(Analytics.LyricsOrigin.LYRICS_FROM_ARTIST_ALL_SONGS);
    }

    public final void sendLyrics() {
        // Nothing to send before an artist is loaded.
        if (artist == null) {
            return;
        }
        LyricsSender lyricSender = new LyricsSender();
        lyricSender.send(this, artist.getLyricsData());
    }

    public final void shareArtist() {
        ShareManager.getInstance().share(this, artist);
    }

    public final void shuffleArtistSongs() {
        playArtistSongs(ShuffleMode.FORCIBLY_ENABLED);
    }

    /**
     * Stores the loaded artist first, then hands the adapter all songs plus a featured block of at
     * most five top songs.
     */
    public final void showArtistSongs(BaseArtist artist) {
        this.artist = artist;

        ArrayList<BaseSong> songs = artist.getSongs();
        List<BaseSong> featuredSongs = artist.getTopSongs();
        // Example: 8 top songs give a 5-song featured block and 3 give all 3, while 2 give an
        // empty featured list, since fewer than three are never shown.
        int howManyTopSongs = Math.min(5, featuredSongs.size());
        List<BaseSong> top5Songs = featuredSongs.subList(0, howManyTopSongs);
        if (top5Songs.size() >= 3) {
            songsAdapter.setSongs(songs, top5Songs);
        } else {
            songsAdapter.setSongs(songs, new ArrayList<BaseSong>());
        }

        // Called last so the shuffle check in showContent sees the new artist.
        showContent();
    }

    public final void showContent() {
        // The shuffle button appears only when songs exist; after a load error the artist can
        // still be null, and the button then stays hidden from showLoading.
        if (artist != null && !artist.getSongs().isEmpty()) {
            shuffleFab.setVisibility(View.VISIBLE);
        }
        infoView.hide();
        loadingView.hide();
        songsList.setVisibility(View.VISIBLE);
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its layout while the loading view
     * is scheduled.
     */
    public final void showLoading() {
        shuffleFab.setVisibility(View.GONE);
        infoView.hide();
        loadingView.scheduleShow();
        songsList.setVisibility(View.INVISIBLE);
    }

    public final void showSongActions(BaseSong song) {
        // Stored before the sheet starts, because onActivityResult reads it when the sheet
        // returns.
        pendingSong = song;
        SongBottomActionSheetActivity.startForResult(this, song, 1000);
    }

    /**
     * The parameter is the title; onResume passes artistName. Example: songCount 12 gives the
     * lowercased songs_number plural for 12 as the subtitle, while 0 gives the plain songs string.
     * An empty title leaves the current one in place.
     */
    public final void updateToolbar(String artistDns) {
        // Updating support action bar
        T0(toolbar);
        ActionBarHelper actionBarHelper = ActionBarHelper.create(this, true);
        // Nothing is updated when no helper could be created.
        if (actionBarHelper != null) {
            String numOfSongsText;
            if (songCount > 0) {
                numOfSongsText = getResources().getQuantityString(R.plurals.songs_number, songCount, songCount).toLowerCase();
            } else {
                numOfSongsText = getResources().getString(R.string.songs);
            }
            if (!TextUtils.isEmpty(artistDns)) {
                actionBarHelper.setTitle(artistDns);
            }
            actionBarHelper.setSubtitle(numOfSongsText);
            actionBarHelper.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The two queue actions are enabled when there is no controller, no current media, or current
     * media that is not locked; only a locked current item disables them.
     */
    public final void updateOverflowMenuState() {
        PlayerController controller = getPlayerController();
        MediaEntity currentMedia = controller != null ? controller.getCurrentMedia() : null;
        boolean enabled = currentMedia == null || !currentMedia.isLocked();
        if (overflowMenu != null) {
            overflowMenu.setActionEnabled(OptionsMenuAction.ADD_AS_THE_NEXT_OF_THE_QUEUE, enabled);
            overflowMenu.setActionEnabled(OptionsMenuAction.ADD_TO_THE_END_OF_THE_QUEUE, enabled);
        }
    }

}
