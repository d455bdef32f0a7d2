/*
 * Handles two kinds of outside launch once the media service has connected: a play-from-search
 * voice query, and a view intent for a local file or content uri. onCreate connects MediaManager,
 * and its callback sets mediaReady and calls onMediaReady, which acts on the intent's action. A
 * voice query goes through handleVoiceSearch, which starts PlayerActivity with a matched playlist
 * or passes the query on to SearchActivity. A view intent turns the uri into a single Song with
 * one of three metadata readers and plays it. The activity stays open while the player runs, then
 * finishes through finishWithCleanup, which disconnects only if the connection callback has fired.
 */
package com.fennenex.player.letras.Activity;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;

import com.comscore.analytics.comScore;
import com.fennenex.player.letras.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import unnamed.Album;
import unnamed.AlbumProvider;
import unnamed.Analytics;
import unnamed.Artist;
import unnamed.ArtistProvider;
import unnamed.MediaManager;
import unnamed.MediaReadyNotifier;
import unnamed.PlayerController;
import unnamed.Playlist;
import unnamed.Song;
import unnamed.SongProvider;
import unnamed.cwi;
import unnamed.czv;
import unnamed.czw;

public class IntentReceiverActivity extends AppCompatActivity implements MediaReadyNotifier.Listener {

    /**
     * Full class name, used as the log tag on the view-intent path; the voice path logs under its
     * own literal tag.
     */
    public static final String LOG_TAG = IntentReceiverActivity.class.getName();

    /**
     * Set only in the connection callback; finishWithCleanup reads it so that disconnect is called
     * only after a successful connect.
     */
    private boolean mediaReady = false;


    /**
     * Android activity lifecycle callback called when the activity is created
     *
     * Waits for the media service to be ready, then calls onMediaReady,
     * which executes the request according to the intent
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968676);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The callback runs onMediaReady only after the connection is up, so the player and
        // provider lookups below can assume a connected MediaManager.
        MediaManager.getInstance().connect(this, false, new MediaManager.ConnectionCallback() {
            @Override
            public void onConnected() {
                mediaReady = true;
                onMediaReady();
            }
        }, IntentReceiverActivity.this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports foreground to the comScore analytics library; onPause reports the matching exit.
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    /**
     * Keeps the latest requesting intent so that getIntent returns it
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent and reprocesses nothing, so the new request takes effect
        // only if onMediaReady runs afterwards.
        setIntent(intent);
    }


    /**
     * Callback called when media is ready and service is definitely up
     */
    @Override
    public void onMediaReady() {
        // Reads the intent when the call happens, so an intent stored by onNewIntent before the
        // connection completes is the one handled.
        Intent intent = getIntent();
        String action = intent.getAction();

        Log.d(LOG_TAG, "OnMediaReady action: " + action);
        // Any other action, including a null one, is ignored, and the activity stays open without
        // finishing.
        if (action != null && action.equals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // When a match was found the player is already running and this activity waits for
            // onActivityResult; isFinishing keeps SearchActivity from starting out of an activity
            // that is already closing.
            if (!handleVoiceSearch(query) && !isFinishing()) {
                // No playable album/artist/song, open the SearchActivity
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra(SearchManager.QUERY, query);
                startActivity(searchIntent);
                finishWithCleanup();
            }
        } else if (action != null && action.equals(Intent.ACTION_VIEW)){
            handleViewIntent(intent);
        }
    }

    /**
     * Plays the artist, song or album matching the query, in that order.
     * Returns false when nothing matched.
     */
    public boolean handleVoiceSearch(String query) {
        boolean handled = true;
        // The entry source is logged before matching, so queries that match nothing are counted
        // too.
        Analytics.logEntrySource(this, "google_now");
        Log.d("googlenow", "Googlenow search: " + query);

        ArrayList<Song> list = null;
        Song selSong = null;
        Artist selArtist = null;
        Album selAlbum = null;

        // Each provider is queried only if the one before returned null. The artist path gives its
        // songs to PlayerActivity through loadShuffledPlaylist instead of setting the controller
        // playlist.
        if ((selArtist = ArtistProvider.findByQuery(query)) != null) {
            // start the player for this artist
            PlayerActivity.StartOptions playerExtra = PlayerActivity.StartOptions.loadShuffledPlaylist(selArtist.getSongs());
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra(PlayerActivity.StartOptions.class.toString(), playerExtra);

            startActivityForResult(intent, 0);
            Log.d("googlenow", "Matched artist: " + selArtist.getName());
        } else if ((selSong = SongProvider.findByQuery(query)) != null) {
            // The whole collection that holds the song becomes the playlist, and the song's own
            // index sets where playback starts; for example, the third track of a 10-song
            // collection gives index 2.
            list = selSong.getCollection().getSongs();
            PlayerController controller = MediaManager.getInstance().getPlayer();
            controller.setPlaylist(new Playlist(list));
            controller.setCurrentIndex(list.indexOf(selSong));

            PlayerActivity.StartOptions playerExtra = new PlayerActivity.StartOptions(true);
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra(PlayerActivity.StartOptions.class.toString(), playerExtra);

            // Request code 0 makes onActivityResult finish this activity when the player returns.
            // The artist and album paths use the same request code.
            startActivityForResult(intent, 0);
            Log.d("googlenow", "Matched song: " + selSong.getName());
        } else if ((selAlbum = AlbumProvider.findByQuery(query)) != null) {
            // start the player for this album
            list = selAlbum.getSongs();
            PlayerController controller = MediaManager.getInstance().getPlayer();
            controller.setPlaylist(new Playlist(list));
            // Album playback always starts at the album's first song.
            controller.setCurrentIndex(0);

            PlayerActivity.StartOptions playerExtra = new PlayerActivity.StartOptions(true);
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra(PlayerActivity.StartOptions.class.toString(), playerExtra);

            startActivityForResult(intent, 0);
            Log.d("googlenow", "Matched album: " + selAlbum.getName());
        } else {
            // Nothing was started, so onMediaReady falls back to SearchActivity with the same
            // query.
            handled = false;
        }

        return handled;
    }

    /**
     * Whether the uri is a non-empty file or content uri
     */
    private boolean isLocalOrContentUri(Uri uri) {
        // Needs a non-empty uri string and a scheme equal to file or content; for example, an http
        // or schemeless uri returns false, and handleViewIntent then finishes at once.
        return (uri != null && !TextUtils.isEmpty(uri.toString()) && !TextUtils.isEmpty(uri.getScheme())
                    && (uri.getScheme().equals(ContentResolver.SCHEME_FILE) || uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)));
    }

    /**
     * Handles the view intents, launched to play local files or content provider data
     * If there is a SDK >= 10 level will extract the metadata thru the MediaMetadataRetriever
     * If there is an android content provider data it must obtain the metadata
     * If there is a local file it has to query it on the db
     */
    private void handleViewIntent(Intent intent) {
        Uri uri = intent.getData();
        if (!isLocalOrContentUri(uri)) {
            finishWithCleanup();
            return;
        }

        Song song = null;
        try {
            // API 10 and up read tags with MediaMetadataRetriever for both schemes. Older devices
            // use findSongFromFile for file uris and the content resolver's columns otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                song = extractMetadataFromUri(uri);
            } else if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
                song = findSongFromFile(uri);
            } else {
                song = readContentProviderSong(uri);
            }
        } catch (Exception e ){
            Log.e(LOG_TAG, "playSongFromFile: ", e);
        }

        if (song == null) {
            finishWithCleanup();
        } else {
            // The player gets a one-song playlist that starts at index 0.
            ArrayList<Song> songList = new ArrayList<Song>();
            songList.add(song);

            PlayerController controller = MediaManager.getInstance().getPlayer();
            controller.setPlaylist(new Playlist(songList));
            controller.setCurrentIndex(0);

            PlayerActivity.StartOptions playerExtra = new PlayerActivity.StartOptions(true);
            Intent startIntent = new Intent(this, PlayerActivity.class);
            startIntent.setComponent(new ComponentName(this, PlayerActivity.class));
            startIntent.putExtra(PlayerActivity.StartOptions.class.toString(), playerExtra);
            // onActivityResult ignores the request code, so this activity finishes when the player
            // returns whatever code is used here.
            startActivityForResult(startIntent, 11);
        }
    }

    /**
     * Builds an unsaved Song, Artist and Album, each with id -1, from the retriever's tags. A file
     * uri keeps its path; a content uri has a null path and keeps an open descriptor instead.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private Song extractMetadataFromUri(Uri uri) throws FileNotFoundException {
        String path = null;
        FileDescriptor fileDescriptor = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        // Get the file or stream associated with the Uri
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            path = uri.getPath();
            Analytics.logEntrySource(this, "file_explorer");
            Log.d(LOG_TAG, "PlaySongFromFile");
        } else {
            // Opened read-only. On success it stays open and its FileDescriptor goes to the Song;
            // it is closed here only when a runtime exception stops the extraction.
            parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return null;
            }
            fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Analytics.logEntrySource(this, "content_provider");
            Log.d(LOG_TAG, "PlaySongFromContentProvider");
        }
        // extract metadata from file
        MediaMetadataRetriever data = new MediaMetadataRetriever();
        try {
            data.setDataSource(this, uri);
            String title = data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            // Missing title, artist and album tags become empty strings, so the model objects
            // always get non-null text.
            if (title == null) {
                title = "";
            }
            String artist = data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            if (artist == null) {
                artist = "";
            }
            String album = data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            if (album == null) {
                album = "";
            }
            String durationMs = data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = 0;
            // Duration stays 0 when the tag is missing, empty or not an integer, for example
            // "abc".
            if (!TextUtils.isEmpty(durationMs)) {
                try {
                    duration = Integer.parseInt(durationMs);
                } catch (Exception e) {
                }
            }
            // Keeps only the leading digits: a track tag "2/10" gives 2 and a year tag
            // "2004-05-01" gives 2004. With no leading digits, track stays 1 and year stays 0.
            Pattern pattern = Pattern.compile("^([0-9]+).*");
            String trackNumber = data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
            Matcher trackMatcher = pattern.matcher(trackNumber == null ? "" : trackNumber);
            int track = 1;
            if (trackMatcher.find()) {
                // A digit run too long for an int throws NumberFormatException, which the catch
                // below treats like any other runtime failure.
                track = Integer.parseInt(trackMatcher.group(1));
            }
            String yearString = data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
            Matcher yearMatcher = pattern.matcher(yearString == null ? "" : yearString);
            int year = 0;
            if (yearMatcher.find()) {
                year = Integer.parseInt(yearMatcher.group(1));
            }


            Song song = new Song(-1, 0, title, duration, track, year, path, getString(2131296457));
            Artist artistCl = new Artist(-1, 0, artist, getString(2131296456));
            Album albumCl = new Album(-1, 0, album, "", artistCl, getString(2131296455));
            song.setArtist(artistCl);
            song.setAlbum(albumCl);
            song.setFileDescriptor(fileDescriptor);
            return song;
        } catch (RuntimeException e) {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        } finally {
            // Runs on every path, both success and rethrow.
            data.release();
        }
    }

    /**
     * Prefers a library song with exactly the same path. Otherwise it reads tags through cwi.a and
     * builds a new unsaved Song with id -1.
     */
    private Song findSongFromFile(Uri uri) {
        String title = "";
        String artist = "";
        String album = "";
        String artworkUrl = "";
        int duration = 0;
        int track = 1;
        int year = 0;
        Song song = null;
        Tag tag = null;

        Analytics.logEntrySource(this, "file_explorer");
        Log.d(LOG_TAG, "PlaySongFromFile");

        String path = uri.getPath();

        // Linear scan over every song from SongProvider, comparing paths with equals, so paths
        // that differ in case or encoding do not match.
        List<Song> songs = MediaManager.getInstance().getProvider(SongProvider.class).getAll();
        for (Song s: songs) {
            if (s.getPath().equals(path)) {
                song = s;
                break;
            }
        }

        if (song == null) {
            try {
                // The result is cast to czw and its c() to czv. Duration is f() times 1000,
                // rounded up; for example, 3.2004 gives 3201.
                czw f = (czw) cwi.a(new File(path));
                duration = (int) (Math.ceil(((czv) f.c()).f() * 1000.0));
                tag = f.e();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the title falls back to the text after the last slash, for
                // example /music/a.mp3 gives a.mp3. tag stays null, so the other fields keep their
                // defaults.
                title = path.substring(path.lastIndexOf("/")+1, path.length());
            }

            if (tag != null) {
                // Takes the leading digits only, e.g. "3/12" gives track 3. Values with no leading
                // digits keep track 1 and year 0.
                Pattern pattern = Pattern.compile("^([0-9]+).*");
                Matcher trackMatcher = pattern.matcher(tag.getFirst(FieldKey.TRACK) == null ? "" : tag.getFirst(FieldKey.TRACK));
                track = trackMatcher.find() ? Integer.parseInt(trackMatcher.group(1)) : 1;
                Matcher yearMatcher = pattern.matcher(tag.getFirst(FieldKey.YEAR) == null ? "" : tag.getFirst(FieldKey.YEAR));
                year = yearMatcher.find() ? Integer.parseInt(yearMatcher.group(1)) : 0;
                artist = TextUtils.isEmpty(tag.getFirst(FieldKey.ARTIST)) ? "" : tag.getFirst(FieldKey.ARTIST);
                // A non-empty tag title replaces the default. When reading succeeded, that default
                // is an empty string, not the file name.
                title = TextUtils.isEmpty(tag.getFirst(FieldKey.TITLE)) ? title : tag.getFirst(FieldKey.TITLE);
                album = TextUtils.isEmpty(tag.getFirst(FieldKey.ALBUM)) ? "" : tag.getFirst(FieldKey.ALBUM);
                // The artwork url stays empty when the tag has no artwork.
                artworkUrl = tag.getFirstArtwork() != null ? tag.getFirstArtwork().getImageUrl() : "";
            }
        }

        // song is still null here only when no library path matched; a library match is returned
        // unchanged.
        if (song == null) {
            song = new Song(-1, 0, title, duration, track, year, path, getString(2131296457));
            Artist artistCl = new Artist(-1, 0, artist, getString(2131296456));
            Album albumCl = new Album(-1, 0, album, artworkUrl, artistCl, getString(2131296455));
            song.setArtist(artistCl);
            song.setAlbum(albumCl);
        }
        return song;
    }

    /**
     * Reads title, track, year, artist and album from the first row of a resolver query on the uri
     * itself. The returned Song has duration 0, a null path and the open descriptor to play from.
     */
    private Song readContentProviderSong(Uri uri) throws FileNotFoundException {
        String title = "";
        String artist = "";
        String album = "";
        int track = 1;
        int year = 0;

        Analytics.logEntrySource(this, "content_provider");
        Log.d(LOG_TAG, "PlaySongFromContentProvider");

        // Opened before the query; a null descriptor returns null, and handleViewIntent then
        // finishes.
        final ParcelFileDescriptor parcelFileDescriptor  = getContentResolver().openFileDescriptor(uri, "r");
        if (parcelFileDescriptor == null) {
            return null;
        }
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        final Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int titleIdx = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
                // Falls back to the DISPLAY_NAME column when no non-empty title column exists.
                title = (titleIdx > -1 && !TextUtils.isEmpty(cursor.getString(titleIdx))) ? cursor.getString(titleIdx)
                        : cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                titleIdx = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TRACK);
                // titleIdx is reused for each column, and -1 means the column is absent, which
                // keeps the default. Track and year must parse as whole integers: a value like
                // "3/12" throws NumberFormatException, which handleViewIntent logs.
                track = (titleIdx > -1 && !TextUtils.isEmpty(cursor.getString(titleIdx))) ? Integer.parseInt(cursor.getString(titleIdx)) : 1;
                titleIdx = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.YEAR);
                year = (titleIdx > -1 && !TextUtils.isEmpty(cursor.getString(titleIdx))) ? Integer.parseInt(cursor.getString(titleIdx)) : 0;
                titleIdx = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
                artist = (titleIdx > -1 && !TextUtils.isEmpty(cursor.getString(titleIdx))) ? cursor.getString(titleIdx) : "";
                titleIdx = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
                album = (titleIdx > -1 && !TextUtils.isEmpty(cursor.getString(titleIdx))) ? cursor.getString(titleIdx) : "";
            }
        } finally {
            // Closed even if reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        Song song = new Song(-1, 0, title, 0, track, year, null, getString(2131296457));
        Artist artistCl = new Artist(-1, 0, artist, getString(2131296456));
        Album albumCl = new Album(-1, 0, album, "", artistCl, getString(2131296455));
        song.setArtist(artistCl);
        song.setAlbum(albumCl);
        song.setFileDescriptor(fileDescriptor);
        return song;
    }


    /**
     * Finishes the activity after performing necessary cleanup
     */
    private void finishWithCleanup() {
        // Skips disconnect when the connection callback never fired.
        if (mediaReady) {
            MediaManager.getInstance().disconnect(this);
        }
        finish();
    }

    /**
     * Finishes this activity when the launched player activity returns
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores both requestCode and resultCode, so code 0 from voice search and code 11 from
        // view intents both end here.
        finishWithCleanup();
    }
}
