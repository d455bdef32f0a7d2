/*
 * Read-only view of a home payload built from nine repeated fields: artist bundles, highlights,
 * moments typed as playlist tags, playlist groups, recommended albums, artists and songs, and top
 * artists and songs. Each field offers the same three accessors: the whole list, its element
 * count, and one element by position.
 */
package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistGroup;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HomeOrBuilder extends MessageLiteOrBuilder {
    /**
     * A valid index runs from 0 to getArtistsBundleCount() minus one; with a count of 3 the
     * indexes are 0, 1 and 2, and the same holds for every indexed getter here.
     */
    ArtistBundle getArtistsBundle(int index);

    int getArtistsBundleCount();

    List<ArtistBundle> getArtistsBundleList();

    MessageLite getDefaultInstanceForType();

    Highlight getHighlights(int index);

    int getHighlightsCount();

    List<Highlight> getHighlightsList();

    PlaylistTag getMoments(int index);

    int getMomentsCount();

    List<PlaylistTag> getMomentsList();

    PlaylistGroup getPlaylistGroups(int index);

    int getPlaylistGroupsCount();

    List<PlaylistGroup> getPlaylistGroupsList();

    Album getRecommendedAlbums(int index);

    int getRecommendedAlbumsCount();

    List<Album> getRecommendedAlbumsList();

    /**
     * Recommended and top artists share the Artist type but are separate lists with their own
     * counts.
     */
    Artist getRecommendedArtists(int index);

    int getRecommendedArtistsCount();

    List<Artist> getRecommendedArtistsList();

    Song getRecommendedSongs(int index);

    int getRecommendedSongsCount();

    List<Song> getRecommendedSongsList();

    Artist getTopArtists(int index);

    int getTopArtistsCount();

    List<Artist> getTopArtistsList();

    Song getTopSongs(int index);

    int getTopSongsCount();

    List<Song> getTopSongsList();

    @Override
    boolean isInitialized();
}
