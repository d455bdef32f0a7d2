/*
 * Read access to an artist view made of one Artist field with a presence check and six repeated
 * lists: albums, top songs, related playlists, related artists, songs and photos. Each list can be
 * read whole, by index, or by count.
 */
package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistImage;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ArtistOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * Lets callers tell an unset Artist apart from a set one before calling getArtist.
     */
    boolean hasArtist();

    Artist getArtist();

    java.util.List<Album> 
    getAlbumsList();

    /**
     * Pair each indexed getter with its count method: valid indices run from zero to the count
     * minus one.
     */
    Album getAlbums(int index);

    int getAlbumsCount();

    java.util.List<Song> 
    getTopSongsList();

    Song getTopSongs(int index);

    int getTopSongsCount();

    java.util.List<Playlist> 
    getRelatedPlaylistsList();

    Playlist getRelatedPlaylists(int index);

    int getRelatedPlaylistsCount();

    java.util.List<Artist> 
    getRelatedArtistsList();

    Artist getRelatedArtists(int index);

    int getRelatedArtistsCount();

    java.util.List<Song> 
    getSongsList();

    Song getSongs(int index);

    int getSongsCount();

    java.util.List<ArtistImage> 
    getPhotosList();

    ArtistImage getPhotos(int index);

    int getPhotosCount();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
