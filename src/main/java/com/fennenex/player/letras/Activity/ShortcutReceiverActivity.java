/*
 * Opens a player for the song named in a shortcut Intent's songName and songArtistName extras. The
 * work is a chain of callbacks: connect to AppServiceManager, load its data, and replace the
 * placeholder LyricSearch with a matching MyLyricsLibrary entry if there is one. The song is then
 * resolved through SongDao and launched in either LetrasMusBrPlayerActivity or PlayerActivity. The
 * song field is rewritten at each step, so each stage works on the previous stage's result.
 */
package com.fennenex.player.letras.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.nornera.android.R;
import com.fennenex.player.letras.Services.MediaCenter;

import java.util.ArrayList;

import unnamed.MyLyricsLibrary;
import unnamed.AppServiceManager;
import unnamed.DataLoader;
import unnamed.DatabaseTask;
import unnamed.DatabaseHelper;
import unnamed.SongDao;
import unnamed.Playlist;
import unnamed.LyricSearch;
import unnamed.MusicPlayer;

public class ShortcutReceiverActivity extends Activity {

    private String songName;
    private String artistName;
    private LyricSearch song;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        final Intent intent = getIntent();
        // Without an Intent or extras the activity returns early and stays on the share layout
        // without finishing.
        if(intent == null) return;

        final Bundle bundle = intent.getExtras();
        if(bundle == null) return;

        songName = bundle.getString("songName");
        artistName = bundle.getString("songArtistName");
        // Placeholder built from the raw extras; it is used as is when the library holds no exact
        // match.
        song = new LyricSearch(songName, artistName);

        // If connect returns false, loadSong runs immediately; otherwise it runs from onConnected.
        if(!AppServiceManager.getInstance().connect(this, new AppServiceManager.ConnectionListener() {
            @Override
            public void onConnected() {
                loadSong();
            }
        })) {
            loadSong();
        }
    }

    private void loadSong() {
        AppServiceManager.getInstance().load(this, false,
                new DataLoader.LoadListener() {
                    @Override
                    public void onLoaded() {
                        ArrayList<LyricSearch> myLyrics = AppServiceManager.getInstance().getSource(MyLyricsLibrary.class).getSongs();
                        for(LyricSearch lyric : myLyrics) {
                            // A match needs exact, case-sensitive equality of both song name and
                            // artist name, and the first match wins.
                            if(lyric.getName().equals(songName) && lyric.getArtist().getName().equals(artistName)) {
                                song = lyric;
                                break;
                            }
                        }
                        resolveSong();
                    }
                },
                null);
    }

    private void resolveSong() {
        SQLiteDatabase conf = DatabaseHelper.getInstance(MediaCenter.getInstance()).getDatabase();
        // The object the DAO reports replaces song, cast to LyricSearch, before the player is
        // launched.
        new SongDao(conf).load(song, this, new DatabaseTask.Listener() {
            @Override
            public void onFinished(Object resolved, boolean isUpdated) {
                song = (LyricSearch) resolved;
                launchPlayer();
            }
        });
    }

    private void launchPlayer() {

        Intent intent;
        // isLetrasSong picks the path: the Letras player receives identifiers as extras, while the
        // other path fills the shared player with the artist's songs and positions it on this
        // song.
        if (song.isLetrasSong()) {
            intent = new Intent(this, LetrasMusBrPlayerActivity.class);
            intent.putExtra(LetrasMusBrPlayerActivity.artistDnsKey, song.getArtistDns());
            intent.putExtra(LetrasMusBrPlayerActivity.songUrlKey, song.getSongUrl());
            intent.putExtra(LetrasMusBrPlayerActivity.artistNameKey, song.getArtist().getName());
            intent.putExtra(LetrasMusBrPlayerActivity.songNameKey, song.getName());
        } else {
            ArrayList<LyricSearch> playList = song.getArtist().getSongs();
            final MusicPlayer player = AppServiceManager.getInstance().getPlayer();
            player.setPlaylist(new Playlist(playList));
            // indexOf depends on LyricSearch equality to find the resolved song in the artist's
            // list.
            player.setCurrentIndex(playList.indexOf(song));
            PlayerActivity.PlayerStartOptions options = new PlayerActivity.PlayerStartOptions(true);
            intent = new Intent(this, PlayerActivity.class);
            // The extra key is the Class toString text, which has the form "class " followed by
            // the nested class's binary name.
            intent.putExtra(PlayerActivity.PlayerStartOptions.class.toString(), options);
        }

        startActivity(intent);
        // Finishing after the start keeps this pass-through screen out of the back stack.
        finish();
    }
}
