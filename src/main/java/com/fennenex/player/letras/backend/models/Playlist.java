/*
 * Models a playlist: an ordered list of songs, its artists, display fields, timestamps and a Type
 * saying what kind of list it is. Constructors fill it from one song, a song list, an artist, one
 * or more albums, a remote protobuf playlist or a stored PlaylistItem. For albums whose source is
 * Media.Source.LETRAS, only songs with a non-empty source id are kept. Song-list operations lock
 * on the songs list, and the artist list has its own lock. Java monitors are reentrant, so a
 * method already holding a lock can call helpers such as addSong that take it again.
 */
package com.fennenex.player.letras.backend.models;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.fennenex.player.letras.backend.api.LocationManager;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistImage;
import com.fennenex.player.letras.backend.models.media.Album2;
import com.fennenex.player.letras.backend.models.media.Artist2;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.models.media.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.ProtoConverters;
import unnamed.LetrasSong;
import unnamed.PlaylistItem;
import unnamed.SharePayload;
import unnamed.SongInfo;

public class Playlist implements SharePayload {

    /**
     * Each kind has a numeric id, found by getFromId, and a title, which is null for USER and
     * HOME_GENRE.
     */
    public enum Type {
        USER(0, null),
        FAVORITE(1, "Favorite"),
        LAST_LISTENED(2, "LastListened"),
        SEARCH_HISTORY(3, "SearchHistory"),
        TEMPORARY(4, "Temporary"),
        ONLINE(5, "online"),
        HOME_GENRE(6, null);

        public final int id;
        public final String title;

        Type(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /**
         * Linear search: getFromId(3) gives SEARCH_HISTORY, while an unmatched id such as 7 gives
         * null, so callers must handle null.
         */
        public static Type getFromId(int type) {
            for (Type value : values()) {
                if (value.id == type) {
                    return value;
                }
            }

            return null;
        }
    }

    // id of the playlist, can be null
    public Integer id;
    // row id of the playlist in the local database, null until it is saved
    public Long dbId;
    public String title;
    public String subtitle;
    // user id of owner
    public String ownerId;
    public String description;

    public String imageUrl;
    // highlight images of the playlist
    public List<PlaylistImage> highlightImages;
    // accent color for playlist
    public Integer color;

    // time the playlist was created
    public long createdAt;
    // time the playlist was last played
    public long lastPlayedAt;

    public long updatedAt;

    /**
     * Stays null when built by a constructor that sets no type.
     */
    public Type type;
    public Long remoteId;

    public final ArrayList<BaseSong> songs = new ArrayList<>();
    public final List<Artist2> artists = new ArrayList<>();

    public boolean visible = true;
    public boolean pinned = false;

    public boolean offline = false;

    public Playlist() {

    }

    public Playlist(String title, Type type) {
        this();
        this.setTitle(title);
        this.type = type;
    }

    public Playlist(BaseSong song) {
        this();
        addSong(song);
    }

    public Playlist(List<? extends BaseSong> songList) {
        this();
        addSongs(songList);
    }

    public Playlist(Artist2 artist, Context context) {
        this();
        // A regional artist adds only the songs for the region resolved from the device location;
        // any other artist adds its songs in getSongsByDuration order.
        if (artist.isRegional()) {
            addSongs(artist.getSongsForRegion(LocationManager.getInstance(context).resolveRegionSid()));
        } else {
            addSongs(artist.getSongsByDuration());
        }

        String title = artist.getDisplayName(context);
        Photo p = artist.getImage();

        setTitle(title);
        // With no photo the image URL is an empty string, not null.
        setImageUrl(p != null ? p.getImageUrl() : "");
        setArtist(artist);
    }

    public Playlist(Album2 album, Context context) {
        this();
        if (album.getSource() == Media.Source.LETRAS) {
            // get only songs with valid source
            for (BaseSong song : album.getAllSongs()) {
                // Every song of such an album is cast to LetrasSong; only songs whose source id is
                // non-empty are added.
                if (!TextUtils.isEmpty(((LetrasSong) song).getSourceId())) {
                    addSong(song);
                }
            }
        } else {
            addSongs(album.getAllSongs());
        }
        // Title reads "<album name> - <artist names>".
        String title = String.format("%s - %s", album.getDisplayName(context), album.getArtistNamesOrUnknown(context));
        Photo p = album.getCover();

        setTitle(title);
        setImageUrl(p != null ? p.getPathOrImageUrl() : "");
        setArtists(album.getArtists());
    }

    public Playlist(List<? extends Album2> albumList, Artist2 artist, String unknownString) {
        this();
        for (Album2 album : albumList) {
            if (album.getSource() == Media.Source.LETRAS) {
                // get only songs with valid source
                for (BaseSong song : album.getAllSongs()) {
                    if (!TextUtils.isEmpty(((LetrasSong) song).getSourceId())) {
                        addSong(song);
                    }
                }
            } else {
                addSongs(album.getAllSongs());
            }
        }
        String title = artist.getName();
        if (TextUtils.isEmpty(title)) {

            // Uses the caller's placeholder when the artist has no name.
            title = unknownString;
        }

        Photo p = artist.getImage();
        setTitle(title);
        setImageUrl(p != null ? p.getPathOrImageUrl() : "");
        setArtist(artist);

    }

    public Playlist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist playlist) {
        this(playlist, null);
    }

    // copies remote playlist
    public Playlist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist playlist, com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist remotePlaylist) {
        this();
        this.setType(Type.ONLINE);

        // if id is 0, make it null
        this.setId(playlist.getId() != 0 ? playlist.getId() : null);
        this.setTitle(playlist.getTitle());
        this.setSubtitle(playlist.getSubtitle());
        this.setImageUrl(playlist.getImage());
        this.setHighlightImages(playlist.getHighlightImagesList());
        this.setOwnerId(String.valueOf(playlist.getOwnerID()));
        this.setColor(playlist.getColor());

        if (remotePlaylist != null) {
            List<SongInfo> remoteSongs = ProtoConverters.songBasesFromProto(remotePlaylist.getSongsList());
            // collects each artist only once
            List<Artist2> artists = new ArrayList<>();
            // Artists are kept once each, in order of first appearance; contains matches them by
            // equals.
            for (SongInfo songInfo : remoteSongs) {
                Artist2 a = songInfo.getMedia();
                if (!artists.contains(a)) {
                    artists.add(a);
                }
            }
            this.replaceSongs(remoteSongs);
            this.setArtists(artists);
        }
    }

    public Playlist(com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist remotePlaylist) {
        this(remotePlaylist.getPlaylist(), remotePlaylist);
    }


    public Playlist(PlaylistItem item) {
        // dbId is the local row id of the stored item.
        this.dbId = item.getId();
        this.setRemoteId(item.getRemoteId());
        this.setType(item.getType());

        // setTitle trims its argument, so a null title from the item is skipped and the field
        // stays null.
        if (item.getTitle() != null) {
            this.setTitle(item.getTitle());
        }

        this.setSubtitle(item.getSubtitle());
        this.setImageUrl(item.getImageUrl());
        this.setColor(item.getColor());
        // Missing timestamps leave the fields at 0.
        if (item.getLastPlayedAt() != null) {
            this.setLastPlayedAt(item.getLastPlayedAt());
        }

        if (item.getUpdatedAt() != null) {
            this.setUpdatedAt(item.getUpdatedAt());
        }

        if (item.getCreatedAt() != null) {
            this.setCreatedAt(item.getCreatedAt());
        }
    }

    @Override
    public String getUrlPath() {
        // An id of 12 gives "/playlists/12"; a null id gives "".
        if (id == null) {
            return "";
        }
        return "/playlists/" + id;
    }

    public void addSong(BaseSong song) {
        // Null songs are dropped, so this path never puts null into the list.
        if (song == null) {
            return;
        }
        synchronized (songs) {
            songs.add(song);
        }
    }

    public void insertSong(int position, BaseSong song) {
        if (song == null) {
            return;
        }
        synchronized (songs) {
            // Songs at position and after shift one place right; position must lie between 0 and
            // the current size.
            songs.add(position, song);
        }
    }


    public void addSongs(List<? extends BaseSong> songList) {
        synchronized (songs) {
            // A null list empties the playlist instead of leaving it unchanged.
            if (songList == null) {
                this.clearSongs();
                return;
            }
            for (BaseSong song : songList) {
                addSong(song);
            }
        }
    }

    /**
     * Copies songs and most fields under both this object's monitor and the songs lock. The title
     * is assigned directly, so it is kept exactly as in the source, untrimmed; dbId, updatedAt,
     * pinned, description and highlight images keep their current values.
     */
    public synchronized void copyFrom(Playlist playlist) {
        synchronized (songs) {
            this.clearSongs();
            this.addSongs(playlist.getSongs());
        }

        this.setColor(playlist.getColor());
        this.setType(playlist.getType());
        this.setId(playlist.getId());
        this.title = playlist.getTitle();
        this.setSubtitle(playlist.getSubtitle());
        this.setOwnerId(playlist.getOwnerId());
        this.setImageUrl(playlist.getImageUrl());
        this.setVisible(playlist.isVisible());
        this.setOffline(playlist.isOffline());
        this.setArtists(playlist.getArtists());
        this.setCreatedAt(playlist.getCreatedAt());
        this.setLastPlayedAt(playlist.getLastPlayedAt());
        this.setRemoteId(playlist.getRemoteId());

    }

    public void clearSongs() {
        synchronized (songs) {
            songs.clear();
        }
    }

    public boolean containsSong(BaseSong song) {
        synchronized (songs) {
            return (song != null) && (songs.contains(song));
        }
    }

    public void swapSongs(int a, int b) {
        // Any index out of range makes the call a no-op instead of throwing.
        if ((a < 0) || (a >= getSongCount()) || (b < 0) || (b >= getSongCount())) {
            return;
        }
        synchronized (songs) {
            Collections.swap(songs, a, b);
        }
    }

    // returns index of song
    public int indexOfSong(BaseSong song) {
        synchronized (songs) {
            // Gives -1 when absent; songs are matched by equals.
            return songs.indexOf(song);
        }
    }

    // Inserts multiple songs in the same order they have in theList
    public void insertSongs(int position, List<? extends BaseSong> theList) {
        synchronized (songs) {
            // Inserting from last to first at one position keeps the original order: [A, B, C] at
            // 1 into [X, Y] gives [X, C, Y], then [X, B, C, Y], then [X, A, B, C, Y].
            for (int i = theList.size() - 1; i >= 0; i--) {
                final BaseSong song = theList.get(i);
                insertSong(position, song);
            }
        }
    }

    public void moveSong(int from, int to) {
        if (from == to) {
            return;
        }
        synchronized (songs) {
            // The target index applies to the list after removal: moveSong(0, 2) on [A, B, C, D]
            // removes A, leaving [B, C, D], and inserts it at 2, giving [B, C, A, D].
            final BaseSong song = songs.remove(from);
            songs.add(to, song);
        }
    }

    // returns song at the position, or null if it is out of range
    public BaseSong getSong(int position) {
        synchronized (songs) {
            // checks parameters are acceptable
            if ((position < 0) || (position >= songs.size())) {
                return null;
            }
            return songs.get(position);
        }
    }

    public void removeSongAt(int position) {
        synchronized (songs) {
            // Positions at or past the end are ignored.
            if (position >= songs.size()) {
                return;
            }
            songs.remove(position);
        }
    }

    /**
     * Returns the playlist to an empty USER list with blank text fields and no artists, and sets
     * the created, updated and last-played times to the current time.
     */
    public void reset() {
        this.clearSongs();
        this.color = null;
        this.type = Type.USER;
        this.id = null;
        this.title = "";
        this.subtitle = "";
        this.ownerId = "";
        this.imageUrl = "";
        this.visible = true;
        this.offline = false;
        this.setArtists(new ArrayList<>());
        this.createdAt = new Date().getTime();
        this.updatedAt = new Date().getTime();
        this.lastPlayedAt = new Date().getTime();
        this.remoteId = null;
    }

    public int getSongCount() {
        synchronized (songs) {
            return songs.size();
        }
    }

    public final void setArtist(Artist2 artist) {
        List<Artist2> artistList = new ArrayList<>(1);
        artistList.add(artist);
        this.setArtists(artistList);
    }

    public List<Artist2> getArtists() {
        synchronized (artists) {
            // Returns a snapshot, so callers can iterate or change it without touching the
            // playlist.
            return new ArrayList<>(artists);
        }
    }

    public final void setArtists(List<Artist2> artists) {
        synchronized (this.artists) {
            // Refills the existing final list, so the object used as the artists lock stays the
            // same.
            this.artists.clear();
            this.artists.addAll(artists);
        }
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public void setColor(String color) {
        // A null or empty string keeps the current colour; other strings go through
        // Color.parseColor, which throws IllegalArgumentException on input it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            this.setColor(Color.parseColor(color));
        }
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PlaylistImage> getHighlightImages() {
        return highlightImages;
    }

    public void setHighlightImages(List<PlaylistImage> highlightImages) {
        this.highlightImages = highlightImages;
    }

    public String getImage() {
        List<PlaylistImage> images = getHighlightImages();
        // The first highlight image is used if any exists; otherwise imageUrl is returned.
        return images != null && images.size() > 0 ? images.get(0).getImage() : this.getImageUrl();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getLastPlayedAt() {
        return lastPlayedAt;
    }

    public void setLastPlayedAt(long lastPlayedAt) {
        this.lastPlayedAt = lastPlayedAt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isEmpty() {
        synchronized (songs) {
            return songs.isEmpty();
        }
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public ArrayList<BaseSong> getSongs() {
        synchronized (songs) {
            // Returns the list itself, not a copy, so edits made through it change the playlist.
            return songs;
        }
    }

    public void replaceSongs(List<? extends BaseSong> songList) {
        synchronized (songs) {
            // Clearing and refilling happen in one hold of the lock, so other threads using that
            // lock never see a half-replaced list.
            this.clearSongs();
            this.addSongs(songList);
        }
    }

    // falls back to the joined artist names when no subtitle is set
    public String getSubtitle() {
        synchronized (artists) {
            // With no subtitle and artists "A" and "B", this returns "A, B"; with no subtitle and
            // no artists it returns "".
            if (!TextUtils.isEmpty(subtitle)) {
                return subtitle;
            }
            if (!artists.isEmpty()) {
                List<String> names = new ArrayList<>();
                for (Artist2 artist : artists) {
                    names.add(artist.getName());
                }
                return TextUtils.join(", ", names);
            }
            return "";
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The title must be non-null because it is trimmed.
        this.title = title.trim();
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public Long getRemoteId() {
        return remoteId;
    }
}
