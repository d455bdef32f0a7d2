/*
 * Plays one SoundCloud track. setupPlayer creates a MediaPlayer with this activity as its error,
 * completion and prepared listener, then runs SoundCloudSearch with the fixed term "punk". It
 * shows the first result's title and artwork and streams that track. Streaming is asynchronous:
 * playStream only starts preparation, onPrepared sets the prepared flag and reveals the play
 * button, and the button toggles between start and pause only after that. onDestroy releases the
 * player and resets the flag.
 */
package com.fennenex.player.letras.Activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.comscore.analytics.comScore;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Backend.API.SoundCloud.GsonObjs.ScTrackResult;
import com.fennenex.utillibrary.IO.HttpRequestManager;
import com.fennenex.utillibrary.IO.VolleyProvider;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.SoundCloudRequest;
import unnamed.SoundCloudSearch;

public class SoundCloudActivity extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    private ScTrackResult track;
    private NetworkImageView artworkView;
    private TextView titleView;
    private ImageView playButton;

    /**
     * Guards the play button, since start and pause are only valid after preparation; it is
     * cleared again in onDestroy.
     */
    private boolean prepared = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soundcloud);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        setupPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    @Override
    public void onDestroy() {
        // release frees the native player, and nulling the field makes the click handler's null
        // check skip a released player.
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        super.onDestroy();
    }

    private void setupPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);

        titleView = (TextView) findViewById(R.id.tv_song_name);
        artworkView = (NetworkImageView) findViewById(R.id.iv_song_image);
        playButton = (ImageView) findViewById(R.id.iv_play_btn);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored before preparation completes and after release.
                if(mediaPlayer != null && prepared) {
                    if(mediaPlayer.isPlaying()) {
                        // The icon shows what the next tap will do: play while paused, pause while
                        // playing.
                        playButton.setImageResource(R.drawable.play_button_icon);
                        mediaPlayer.pause();
                        comScore.onUxInactive();

                    } else {
                        playButton.setImageResource(R.drawable.pause_button_icon);
                        mediaPlayer.start();
                        comScore.onUxActive();
                    }
                }
            }
        });

        SoundCloudSearch.search("punk", new SoundCloudRequest.Listener() {
            @Override
            public void onResult(ArrayList<ScTrackResult> results, HttpRequestManager.ErrorCode errorCode) {
                // Errors and empty results stop here silently, so no title, artwork or stream is
                // set.
                if(results == null || results.isEmpty()) return;

                track = results.get(0);

                // Set the track image
                artworkView.setDefaultImageResId(R.drawable.broken_vinyl);
                // NetworkImageView shows the default image while loading and when the URL is null.
                artworkView.setImageUrl(track.getArtworkUrl(), VolleyProvider.getImageLoader());


                // Set the track title
                titleView.setText(track.getTitle());

                playStream(track.getStreamUrl());
            }
        });
    }

    private void playStream(final String stream) {
        try {
            // reset returns the player to the idle state so setDataSource is legal even if a
            // stream was set before.
            mediaPlayer.reset();
            // The stream type has to be set before preparation to take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(stream);
            // prepareAsync() returns at once; onPrepared or onError reports the outcome. Any
            // failure thrown here is only printed.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("SoundCloudPlayer", "Song completed");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("SoundCloudPlayer", "MediaPlayer - error: " + what + ", extra: " + extra);
        // Returning false tells MediaPlayer the error was not handled, so onCompletion is called
        // next.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The button becomes visible only here, so it appears only once a stream has prepared.
        prepared = true;
        if(playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }
}
