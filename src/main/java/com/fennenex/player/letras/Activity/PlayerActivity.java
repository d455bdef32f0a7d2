/*
 * Drives the full-screen player screen. It gets the shared Player from MediaServiceConnector: when
 * a player already exists it connects to the media service first, otherwise it goes straight to
 * refreshing. It then builds the transport controls and registers itself for play-state, buffer,
 * song-change, progress and lyric-result callbacks. Control input goes straight to the Player, and
 * the buttons are redrawn from the Player's own state, so the repeat and shuffle icons stay in
 * step with it. A chosen lyric marks the Player's lyrics as dirty; pausing, changing song or
 * pressing back then goes through onPlaybackStopped or the search screen. Child screens report
 * back through result codes 10, 11 and 12 in onActivityResult.
 */
package com.fennenex.player.letras.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.google.gson.Gson;
import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.LyricResult;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.MediaCenter;

import java.util.ArrayList;

import unnamed.ActionBar;
import unnamed.AppLauncher;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.Fragment;
import unnamed.IntentUtils;
import unnamed.LyricSearch;
import unnamed.LyricsActionListener;
import unnamed.LyricsHandler;
import unnamed.LyricsSourceTracker;
import unnamed.Logger;
import unnamed.MediaCallbacks;
import unnamed.MediaServiceConnector;
import unnamed.PlayerEvents;
import unnamed.Player;
import unnamed.Playlist;
import unnamed.PlaylistStore;
import unnamed.SearchListener;
import unnamed.ShareDialog;
import unnamed.ShareDialogFactory;
import unnamed.TaskStackBuilder;
import unnamed.TimeFormat;
import unnamed.Toaster;

/**
 * One instance serves as the listener for every player and lyric callback; attachListeners
 * registers it and detachListeners clears it on pause, so the player stops calling back once the
 * screen is paused.
 */
public class PlayerActivity extends AppCompatActivity
        implements
        LyricSearch.ResultListener,
        SearchListener,
        LyricsActionListener,
        PlayerEvents.PlayStateListener,
        PlayerEvents.BufferListener,
        PlayerEvents.SongChangeListener,
        PlayerEvents.ProgressListener {

    /**
     * Set when the service connection callback fires; onDestroy disconnects only when it is true.
     */
    private boolean serviceBound                = false;
    /**
     * Last query returned by the search screen (result code 12); openSearch sends it back as
     * PARAM_QUERY, and it is null until a search has returned.
     */
    private String lastSearch;
    /**
     * Player song index recorded by applyStartOptions; refreshPlayback passes it to onSongChanged.
     */
    private int songIndex                       = 0;

    private TextView titleView;
    private TextView subtitleView;
    private View headerView;

    private ImageView playButton;
    private SeekBar seekBar;
    private TextView elapsedTimeView;
    private TextView totalTimeView;
    private ImageView repeatButton;
    private ImageView shuffleButton;

    /**
     * Toggled by the public disablePanel and enablePanel methods and reset to true in initHeader.
     */
    private boolean panelEnabled                = true;
    /**
     * Continuous-seek flags, changed only while holding the activity's monitor; each long-press
     * handler checks the other flag first, so forward and backward never run together.
     */
    private volatile boolean seekingForward     = false;
    private volatile boolean seekingBackward    = false;
    /**
     * True while the user drags the seek bar; onProgress skips player updates then, so the thumb
     * is not pulled back under the finger.
     */
    private boolean userSeeking                 = false;

    private ShareDialog shareDialog;
    private Player player;
    /**
     * Song whose title is in the header; refreshPlayback compares it with the player's current
     * song to decide whether to reload the header and lyrics.
     */
    private LyricSearch currentSong;
    /**
     * Extras from the launching intent or from a result bundle; refreshPlayback clears them after
     * they trigger auto-play, so a later resume does not start playback again.
     */
    private Bundle launchExtras;
    private Resources resources;

    private LyricsHandler lyricsHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_player);

        Logger.log(Log.INFO, this.getString(R.string.app_name), this.getClass().getName());

        //noinspection ConstantConditions
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        // Assigned before initHeader, which reads a dimension from it.
        resources = getResources();
        initHeader();

        AppLauncher.trackScreen("Player");

        // SOURCE TRACKING
        LyricsSourceTracker.setSourceType(LyricsSourceTracker.SourceType.LOCAL);
        LyricsSourceTracker.setPlayerSource(LyricsSourceTracker.PlayerSource.LETRAS);

        //noinspection ConstantConditions
        this.getSupportActionBar().b(true);
        this.getSupportActionBar().d(true);
        this.getSupportActionBar().c(false);

        // Kept here and read later by refreshPlayback, once the player is available.
        launchExtras = getIntent().getExtras();

        // Lyric display is delegated to this handler; attachListeners also makes it the
        // MediaCenter's connectivity listener.
        lyricsHandler = new LyricsHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the search or playlist screen re-reads the
        // player and registers the listeners again.
        this.connectService();

        // The player can still be null on first launch; refreshPlayback sets the background flag
        // again once it has one.
        if (player != null)
            player.setInBackground(false);
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs before the listeners are detached; passing true lets a pending lyric change request
        // fresh lyrics for the song being edited.
        onPlaybackStopped(true);

        this.detachListeners();
        if (player != null)
            player.setInBackground(true);
        comScore.onExitForeground();
    }

    /**
     * Builds the custom action-bar header whose title and subtitle views setTitleText and
     * setSubtitleText fill in.
     */
    private void initHeader() {
        panelEnabled = true;
        headerView = LayoutInflater.from(this).inflate(R.layout.ab_search_header, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_search_title);
        subtitleView = (TextView) headerView.findViewById(R.id.tv_search_subtitle);

        // Only top padding is applied, converted to pixels from the dimension resource.
        int padding = (int) resources.getDimension(R.dimen.padding_default);
        titleView.setPadding(0, padding, 0, 0);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);
        this.getSupportActionBar().setCustomView(headerView, params);
    }

    /**
     * Re-reads the player. If it has a non-empty playlist, this wires the controls, applies any
     * launch options and registers the listeners. With no player, no playlist or an empty song
     * list, it goes to the home screen instead.
     */
    private void refreshPlayback() {
        player = MediaServiceConnector.getInstance().getPlayer();
        if (player != null && player.getPlaylist() != null && player.getPlaylist().getSongs() != null && player.getPlaylist().getSongs().size() > 0) {
            setupControls();
            // applyStartOptions also stores the player's song index in songIndex, which the check
            // below passes on.
            if (this.applyStartOptions(launchExtras)) {
                play();
                launchExtras = null;
            }

            // The header and lyrics are reloaded only when no chosen lyric is pending and the song
            // shown differs from the player's current one; a plain resume on the same song skips
            // this block.
            if (player != null && !player.isLyricsDirty() && (currentSong == null || !player.getCurrentSong().equals(currentSong))) {
                onSongChanged(songIndex);
                player.getCurrentSong().fetchLyrics(this, this);
            }

            // Listeners are attached only after the controls and header are set up.
            this.attachListeners();
            player.setInBackground(false);
        } else {
            goHome();
        }
    }

    /**
     * With a player present, it connects with a ready listener that runs refreshPlayback and a
     * connection listener that marks the service bound and calls connectService again. Without a
     * player, it goes straight to refreshPlayback, which sends the user home if the player is
     * still missing.
     */
    private void connectService() {
        player = MediaServiceConnector.getInstance().getPlayer();
        if (player != null) {
            final MediaCallbacks.ReadyListener playerReadyListener = new MediaCallbacks.ReadyListener() {
                @Override
                public void onMediaReady() {
                    Log.d("Activity", "onMediaReady");
                    refreshPlayback();
                }
            };

            final MediaServiceConnector.ServiceConnectionListener connectionListener = new MediaServiceConnector.ServiceConnectionListener() {
                @Override
                public void onServiceConnected() {
                    Log.d("Activity", "onServiceConnected");
                    serviceBound = true;
                    connectService();
                }
            };

            MediaServiceConnector.getInstance().connect(this, false, connectionListener, playerReadyListener, null);
        } else {
            refreshPlayback();
        }
    }

    @Override
    public void onDestroy() {
        // Only a connection this activity saw complete is disconnected.
        if (this.serviceBound) {
            MediaServiceConnector.getInstance().disconnect(this);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A visible share dialog is dismissed and shown again under the same "share" tag, so it is
        // recreated for the new configuration.
        if (shareDialog != null && shareDialog.isShowing()) {
            FragmentManager fm = getSupportFragmentManager();
            shareDialog.dismiss();
            shareDialog.show(fm, "share");
        }

        super.onConfigurationChanged(newConfig);
    }

    public void disablePanel() {
        panelEnabled = false;
    }

    public void enablePanel() {
        panelEnabled = true;
    }

    public boolean isPanelEnabled() {
        return panelEnabled;
    }

    /**
     * A null bundle means no auto-play; otherwise the PlayerStartOptions stored under its
     * class-name key decides, e.g. a bundle holding PlayerStartOptions(true) makes refreshPlayback
     * call play().
     */
    private boolean shouldAutoPlay(Bundle bundle) {
        PlayerStartOptions options = bundle != null ? (PlayerStartOptions) bundle.getParcelable(PlayerStartOptions.class.toString()) : new PlayerStartOptions(false);
        return options.autoPlay;
    }

    private boolean applyStartOptions(Bundle bundle) {
        boolean play = this.shouldAutoPlay(bundle);
        songIndex = player.getSongIndex();
        return play;
    }

    /**
     * Registers this activity for all five player callbacks and hands the lyrics handler to the
     * MediaCenter as its connectivity listener; detachListeners clears only the five player
     * listeners.
     */
    private void attachListeners() {
        if (player != null) {
            player.setSongChangeListener(this);
            player.setResultListener(this);
            player.setProgressListener(this);
            player.setPlayStateListener(this);
            player.setBufferListener(this);
        }

        MediaCenter mediaCenter = MediaServiceConnector.getInstance().getMediaCenter();
        if (mediaCenter != null) {
            mediaCenter.setConnectivityListener(lyricsHandler);
        }
    }

    /**
     * Clears the same five player listeners, so no player callback reaches a paused activity.
     */
    private void detachListeners() {
        if (player != null) {
            player.setSongChangeListener(null);
            player.setResultListener(null);
            player.setProgressListener(null);
            player.setPlayStateListener(null);
            player.setBufferListener(null);
        }
    }

    /**
     * Looks up and wires every transport view; it runs on each refreshPlayback, and each
     * setOn...Listener call replaces the view's previous listener rather than adding one.
     */
    private void setupControls() {
        seekBar = (SeekBar)findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false for the setProgress calls made in updateProgress, so only real
                // drags set the flag.
                userSeeking = fromUser;

                if (userSeeking) {
                    // While dragging, the labels follow the thumb instead of the playing position;
                    // the actual seek waits for onStopTrackingTouch.
                    updateProgress(seekBar.getProgress(), player.getCurrentSong().getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;

                AppLauncher.trackEvent("seeked_manually", "To position: " + TimeFormat.formatTime(seekBar.getProgress()));
                Log.d("PlayerEvent", "seeked_manually");

                // The player seeks once, on release, and the labels are then refreshed from the
                // position the player reports.
                player.seekTo(seekBar.getProgress());
                updateProgress(player.getProgress(), player.getCurrentSong().getDuration());
            }
        });

        elapsedTimeView = (TextView)findViewById(R.id.tv_start_time);
        totalTimeView = (TextView)findViewById(R.id.tv_end_time);

        // Initial labels and seek bar come from the player before any progress callback arrives.
        updateProgress(player.getProgress(), player.getCurrentSong().getDuration());

        playButton = (ImageView)findViewById(R.id.play_button);
        updatePlayButton();

        ImageView forwardButton = (ImageView)findViewById(R.id.forward_button);
        ImageView rewindButton = (ImageView)findViewById(R.id.rewind_button);

        repeatButton = (ImageView)findViewById(R.id.repeat_button);
        shuffleButton = (ImageView)findViewById(R.id.shuffle_button);

        updateRepeatIcon(player.getRepeatMode());
        updateShuffleIcon(player.isShuffle());

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button acts on the player's actual state, so it stays correct even if
                // playback was changed elsewhere.
                if(player.isPlaying()){
                    pause();
                }else{
                    play();
                }
            }
        });

        // Returning false leaves the touch unconsumed, so click and long-click still fire; lifting
        // the finger ends any continuous seek started by the long press.
        forwardButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopSeeking();
                }
                return false;
            }
        });
        // A long press starts continuous fast-forward unless a rewind is running; returning true
        // consumes it, so the short-tap click below does not also fire.
        forwardButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                synchronized (PlayerActivity.this) {
                    if (!seekingBackward) {
                        seekingForward = true;
                        player.beginFastForward();
                    }
                    return true;
                }
            }
        });

        // A short tap moves one step forward instead.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fastForward();
            }
        });

        // Mirrors the forward button: release ends the seek, a long press starts continuous
        // rewind, a tap steps back.
        rewindButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopSeeking();
                }
                return false;
            }
        });
        // Checks seekingForward under the same monitor, so only one continuous seek is active at a
        // time.
        rewindButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                synchronized (PlayerActivity.this) {
                    if (!seekingForward) {
                        seekingBackward = true;
                        player.beginRewind();
                    }
                    return true;
                }
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewind();
            }
        });

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cycleRepeatMode();
            }
        });

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShuffle();
            }
        });

        // Setting any click listener makes the view clickable, so taps on the lyrics area are
        // consumed there and not passed on.
        View placeholder = findViewById(R.id.lyrics_area);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no op
            }
        });
    }

    /**
     * Ends whichever continuous seek is active and clears its flag, under the same monitor as the
     * long-press handlers; with neither active, it does nothing.
     */
    private void stopSeeking() {
        synchronized (this) {
            if (seekingForward) {
                player.endFastForward();
                seekingForward = false;
            }

            if (seekingBackward) {
                player.endRewind();
                seekingBackward = false;
            }
        }
    }

    /**
     * Expects non-null text, which is trimmed before display.
     */
    public void setTitleText(String text) {
        if (titleView != null)
            titleView.setText(text.trim());
    }

    public void setSubtitleText(String text) {
        if (subtitleView != null)
            subtitleView.setText(text.trim());
    }

    /**
     * No dialog is shown when the player has no current song.
     */
    private void showShareDialog() {
        LyricSearch song = player.getCurrentSong();

        if (song != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Any earlier "share" fragment is removed in the same transaction, and adding the
            // transaction to the back stack lets the back key pop the dialog.
            Fragment prev = fm.findFragmentByTag("share");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            shareDialog = ShareDialogFactory.create(song);
            shareDialog.show(ft, "share");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_lyric_search_type, menu);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        // Returning false leaves the item unhandled, so onOptionsItemSelected also receives it.
        shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showShareDialog();
                return false;
            }
        });
        return true;
    }

    /**
     * Fills the labels, the seek bar and the spoken descriptions from a position and duration in
     * milliseconds, posting the view work through runOnUiThread so player callbacks can call it.
     * Minutes are taken modulo 60, so hours drop out of the spoken text.
     */
    private void updateProgress(int position, long duration) {

        // Splits the remaining time into minutes and seconds. Example: duration 200000 and
        // position 65000 leave 135000 ms, giving 2 minutes 15 seconds remaining, while the elapsed
        // part gives 1 minute 5 seconds.
        final int position_media_sec = (int)((duration - position) / 1000) % 60;
        final int position_media_min = (int)((duration - position) / (1000 * 60) % 60);
        final int position_sec = position / 1000 % 60;
        final int position_min = position / (1000 * 60) % 60;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PlayerActivity.this.totalTimeView != null)
                    PlayerActivity.this.totalTimeView.setText(TimeFormat.formatTimeRange(position, duration));

                if (PlayerActivity.this.elapsedTimeView != null)
                    PlayerActivity.this.elapsedTimeView.setText(TimeFormat.formatTime(position));

                if (PlayerActivity.this.seekBar != null) {
                    PlayerActivity.this.seekBar.setMax((int)duration);
                    PlayerActivity.this.seekBar.setProgress(position);
                }

                String sec;
                String min;

                String start_format = PlayerActivity.this.resources.getString(R.string.plural_elapsed);
                sec = PlayerActivity.this.resources.getQuantityString(R.plurals.seconds, position_sec, position_sec);
                min = "";
                // With zero minutes the minute phrase is left empty, so 45 seconds reads as the
                // seconds phrase alone.
                if (position_min > 0) {
                    min = PlayerActivity.this.resources.getQuantityString(R.plurals.minutes, position_min, position_min);
                }
                PlayerActivity.this.elapsedTimeView.setContentDescription(String.format(start_format, min + sec));

                String end_format = PlayerActivity.this.resources.getString(R.string.plural_remaining);
                sec = PlayerActivity.this.resources.getQuantityString(R.plurals.seconds, position_media_sec, position_media_sec);
                min = "";
                if (position_media_min > 0) {
                    min = PlayerActivity.this.resources.getQuantityString(R.plurals.minutes, position_media_min, position_media_min);
                }
                PlayerActivity.this.totalTimeView.setContentDescription(String.format(end_format, min + sec));
            }
        });
    }

    /**
     * Each transport action calls the player, redraws the play button from its new state, then
     * logs an analytics event naming the artist and title of the song at the player's index.
     */
    private void play() {
        player.play();
        updatePlayButton();
        LyricSearch currentlyPlaying = player.getSongAt(player.getSongIndex());
        if (currentlyPlaying != null) {
            AppLauncher.trackEvent("play_pressed", currentlyPlaying.getArtist().getName() + " / " + currentlyPlaying.getTitle());
            Log.d("AnalyticsPlayerEvent", "play_pressed");
        }
    }

    private void pause() {
        player.pause();
        updatePlayButton();
        LyricSearch currentlyPlaying = player.getSongAt(player.getSongIndex());
        if (currentlyPlaying != null && currentlyPlaying.getArtist() != null) {
            AppLauncher.trackEvent("pause_pressed", currentlyPlaying.getArtist().getName() + " / " + currentlyPlaying.getTitle());
            Log.d("AnalyticsPlayerEvent", "pause_pressed");
        }
    }

    private void fastForward() {
        player.forwardStep(true);
        updatePlayButton();
        LyricSearch currentlyPlaying = player.getSongAt(player.getSongIndex());
        if (currentlyPlaying != null) {
            AppLauncher.trackEvent("forward_pressed", currentlyPlaying.getArtist().getName() + " / " + currentlyPlaying.getTitle());
            Log.d("AnalyticsPlayerEvent", "forward_pressed");
        }
    }

    private void rewind() {
        player.backwardStep(true);
        updatePlayButton();
        LyricSearch currentlyPlaying = player.getSongAt(player.getSongIndex());
        if (currentlyPlaying != null) {
            AppLauncher.trackEvent("backward_pressed", currentlyPlaying.getArtist().getName() + " / " + currentlyPlaying.getTitle());
            Log.d("AnalyticsPlayerEvent", "backward_pressed");
        }
    }

    /**
     * Shows the pause icon and label while playing and the play icon and label otherwise.
     */
    private void updatePlayButton() {
        if (player.isPlaying()) {
            playButton.setContentDescription(resources.getString(R.string.pause_description));
            playButton.setImageResource(R.drawable.ic_pause_btn_selector);
        } else {
            playButton.setContentDescription(resources.getString(R.string.play_description));
            playButton.setImageResource(R.drawable.ic_play_btn_selector);
        }
    }

    // Cycles the repeat mode 10 -> 11 -> 12 -> 10
    private void cycleRepeatMode() {
        // Any mode other than 10 or 11 moves to 10. The analytics call afterwards reads the mode
        // back from the player, so it records the new value.
        switch (player.getRepeatMode()) {
            case 10:
                updateRepeatIcon(11);
                break;
            case 11:
                updateRepeatIcon(12);
                break;
            default:
                updateRepeatIcon(10);
                break;
        }

        AppLauncher.trackRepeat(player.getRepeatMode());
    }

    /**
     * updateShuffleIcon pushes the new state to the player, so the analytics call reads the
     * toggled value.
     */
    private void toggleShuffle() {
        updateShuffleIcon(!player.isShuffle());
        AppLauncher.trackShuffle(player.isShuffle());
    }

    /**
     * Sets the icon, the spoken label and the player's mode together; any value other than 10 or
     * 11 is stored as 12. Mode 10 and shuffle are kept apart, so choosing 10 turns shuffle off.
     * The call back into updateShuffleIcon passes false, which never calls here again.
     */
    private void updateRepeatIcon(int repeatMode) {
        switch (repeatMode) {
            case 10:
                repeatButton.setImageResource(R.drawable.ic_repeat_on);
                repeatButton.setContentDescription(resources.getString(R.string.button_repeat_one));
                player.setRepeatMode(10);
                if (player.isShuffle())
                    updateShuffleIcon(false);
                break;
            case 11:
                repeatButton.setImageResource(R.drawable.ic_repeat_one);
                repeatButton.setContentDescription(resources.getString(R.string.button_repeat_none));
                player.setRepeatMode(11);
                break;
            default:
                repeatButton.setImageResource(R.drawable.ic_repeat_off);
                repeatButton.setContentDescription(resources.getString(R.string.button_repeat_all));
                player.setRepeatMode(12);
                break;
        }
    }

    /**
     * Turning shuffle on while the repeat mode is 10 moves repeat to 11, the other half of the
     * rule in updateRepeatIcon; turning it off leaves repeat alone.
     */
    private void updateShuffleIcon(boolean isOn) {
        if (isOn) {
            shuffleButton.setContentDescription(resources.getString(R.string.button_shuffle_on));
            shuffleButton.setImageResource(R.drawable.ic_shuffle_on);
            player.setShuffle(isOn, true);
            if (player.getRepeatMode() == 10) {
                updateRepeatIcon(11);
            }
        } else {
            shuffleButton.setImageResource(R.drawable.ic_shuffle_off);
            shuffleButton.setContentDescription(resources.getString(R.string.button_shuffle_off));
            player.setShuffle(isOn, true);
        }
    }

    @Override
    public void onBackPressed() {
        // While a chosen lyric is pending, back reopens the search screen instead of leaving.
        if (player != null && player.isLyricsDirty()) {
            openSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The song list goes through PlaylistStore rather than the intent; the playlist screen loads
     * it and clears the store in its onCreate.
     */
    private void openPlaylist() {
        ArrayList<LyricSearch> songs = player.getPlaylist().getSongs();

        if (songs != null) {
            PlaylistStore.store(songs);
            Intent playlistIntent = new Intent(this, PlayerPlaylistActivity.class);
            startActivityForResult(playlistIntent, 11);
        }
        else {
            Log.e("PlayerActivity Playlist", "List is null");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goHome();
                return true;
            case R.id.playlist:
                // After opening the playlist, control continues into default and returns the
                // superclass result.
                openPlaylist();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When HomeActivity resolves, a fresh task stack holding it is started; otherwise it is
     * started with FLAG_ACTIVITY_CLEAR_TOP. Either way this screen finishes.
     */
    private void goHome() {
        Intent upIntent = new Intent(this, HomeActivity.class);
        if (IntentUtils.canResolve(this, upIntent)) {
            TaskStackBuilder.create(this)
                    .addNextIntent(upIntent)
                    .startActivities();
            finish();
        } else {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            finish();
        }
    }

    /**
     * Writes the three edit values onto the song the lyrics handler is editing and clears its
     * edited flag. It returns false and changes nothing when there is no handler or no song being
     * edited.
     */
    private boolean applyLyricEdit(String artist, String title, String lyrics) {
        boolean applied = false;
        if (lyricsHandler != null && lyricsHandler.getEditingSong() != null) {
            LyricSearch song = lyricsHandler.getEditingSong();
            song.setTitle(artist);
            song.setArtistName(title);
            song.setAlbum(lyrics);
            song.setEdited(false);
            applied = true;
        }
        return applied;
    }

    /**
     * Acts only when a song is being edited and the player's lyrics are dirty: it clears the dirty
     * flag and, if asked, requests lyrics for that song again. Pause and lyric edits pass true;
     * song changes pass false, which drops the pending change without a request.
     */
    public void onPlaybackStopped(boolean checkLyricsChange) {
        if (lyricsHandler != null && lyricsHandler.getEditingSong() != null && player.isLyricsDirty()) {
            player.setLyricsDirty(false);
            if (checkLyricsChange)
                lyricsHandler.requestLyrics(this, lyricsHandler.getEditingSong(), null);
        }
    }

    /**
     * Play-state and buffer changes both just redraw the play button. The checks skip callbacks
     * that arrive while finishing or before setupControls, and any exception is printed rather
     * than thrown back to the player.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        try {
            if (!isFinishing() && playButton != null) {
                updatePlayButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferChanged(int bufferPercent) {
        try {
            if (!isFinishing() && playButton != null) {
                updatePlayButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the song at the given index through the player and sets the header from its title
     * and artist; any exception here, such as a null song at that index, is caught and printed.
     */
    @Override
    public void onSongChanged(int songIndex) {
        try {
            if (!isFinishing()) {
                Log.d("PlayerActivity", "onSongChange: " + songIndex);
                onPlaybackStopped(false);
                currentSong = player.getSongAt(songIndex);
                setTitleText(currentSong.getTitle());
                setSubtitleText(currentSong.getArtist().getName());

                lyricsHandler.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results for a song other than the player's current one are ignored, so a late lyric fetch
     * for an earlier track does not replace the display.
     */
    @Override
    public void onSongDataAvailable(LyricSearch originSongObject, ArrayList<LyricResult> results, boolean resultsModified) {
        Log.d("PlayerActivity", "onSongDataAvailable: " + originSongObject.getTitle());
        if (player != null && originSongObject.isSameSong(player.getCurrentSong()) && !isFinishing()) {
            Log.d("PlayerActivity", "onSongDataAvailable - inside");
            lyricsHandler.showLyrics(this, originSongObject, results, resultsModified);
        }
    }

    /**
     * Player progress is ignored while the user drags, so the drag position is not overwritten.
     */
    @Override
    public void onProgress(int position, Long duration) {
        try {
            if (!isFinishing() && !userSeeking) {
                updateProgress(position, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, onPlaybackStopped(true) requests lyrics again only if the player's lyrics are
     * dirty; in both cases a toast reports the outcome.
     */
    @Override
    public void onLyricEdit(String title, String artist, String lyrics) {
        if (applyLyricEdit(title, artist, lyrics)) {
            this.onPlaybackStopped(true);
            Toaster.show(this.getString(R.string.lyric_edited));
        } else {
            Toaster.show(this.getString(R.string.lyric_edit_error));
        }
    }

    /**
     * The search screen opens with the last query, and its pick comes back as result code 12.
     */
    @Override
    public void openSearch() {
        Intent lyricSearchIntent = new Intent(this, SearchLyricActivity.class);
        lyricSearchIntent.putExtra("PARAM_QUERY", lastSearch);
        lyricSearchIntent.putExtra("PARAM_IGNORE_PLAYER_MODE", false);
        startActivityForResult(lyricSearchIntent, 12);
    }

    /**
     * Marking the lyrics dirty makes back reopen search and sends the next pause or song change
     * through the dirty branch of onPlaybackStopped.
     */
    @Override
    public void onLyricSelected(String originalSearch, String artistName, LyricResult result) {
        lyricsHandler.applyLyric(this, artistName, result);

        if (player != null) {
            player.setLyricsDirty(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch uses resultCode, and requestCode is not read. Code 10 comes from the playlist
        // screen's delete confirmation and closes this screen too.
        switch (resultCode) {
            case 10:
                finish();
                break;
            case 11:
                // Only a bundle carrying PlayerStartOptions replaces launchExtras, so the next
                // refreshPlayback can auto-play from it.
                if (data != null && data.getExtras() != null) {

                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey(PlayerStartOptions.class.toString())) {
                        launchExtras = bundle;
                        lyricsHandler.refresh();
                    }
                }
                break;
            case 12:
                if (data != null && data.getExtras() != null) {
                    // The picked result arrives as JSON under "lyricResult"; Gson returns null for
                    // a null string, which the check below covers.
                    Gson gsonParser = new Gson();
                    LyricResult searchResult = gsonParser.fromJson(data.getExtras().getString("lyricResult"), LyricResult.class);
                    if (searchResult != null) {
                        String query = data.getExtras().getString("title");
                        lastSearch = data.getExtras().getString("currentSearch");

                        this.onLyricSelected(lastSearch, query, searchResult);
                    }
                }
                break;
            default:
                break;
        }
    }

    public interface PlayerStateListener {
        void onPlaybackStopped(boolean checkUpdate);
        boolean isPlaying();
    }

    /**
     * Parcelable flag telling PlayerActivity whether to start playing on its next refresh; it
     * travels in bundles under the key PlayerStartOptions.class.toString().
     */
    public static class PlayerStartOptions implements Parcelable {

        /**
         * Lets the platform rebuild instances from a Parcel, reading back the single byte that
         * writeToParcel wrote.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public PlayerStartOptions createFromParcel(Parcel source) {
                return new PlayerStartOptions(source);
            }

            @Override
            public PlayerStartOptions[] newArray(int size) {
                return new PlayerStartOptions[size];
            }
        };

        private boolean autoPlay;

        /**
         * Replaces the shared player's playlist with the given songs, calls playFromStart and
         * returns options with auto-play on; the player must already exist.
         */
        public static PlayerStartOptions loadShuffledPlaylist(ArrayList<LyricSearch> songs) {
            // setup a shuffled playlist for playback
            Player player = MediaServiceConnector.getInstance().getPlayer();

            player.setPlaylist(new Playlist(songs));
            player.playFromStart();

            return new PlayerStartOptions(true);
        }

        public PlayerStartOptions(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public PlayerStartOptions(Parcel source) {
            this.readFromParcel(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes one byte: 1 for true and 0 for false; readFromParcel treats any value other
            // than 1 as false.
            dest.writeByte((byte)(autoPlay ? 1 : 0));
        }

        private void readFromParcel(Parcel source) {
            autoPlay = source.readByte() == 1;
        }
    }
}
