/*
 * Declares read access to a user profile message: an optional user record plus repeated lists of
 * favourite albums, artists, genres and radios, playlists, timeline events and top song auditions.
 * Each repeated field has three accessors: a getter by index, a count and the whole list. Callers
 * can loop the index from 0 to count minus one or take the list at once. hasUser reports whether
 * the user record is set, which getUser alone does not show.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.radiobase.FavoriteRadio;
import com.fennenex.player.letras.backend.api.protobuf.scrobblebase.SongAudition;
import com.fennenex.player.letras.backend.api.protobuf.timelinebase.WrappedEvent;

import java.util.List;

public interface UserOrBuilder {
    MessageLite getDefaultInstanceForType();

    Album getFavoriteAlbums(int index);

    int getFavoriteAlbumsCount();

    List<Album> getFavoriteAlbumsList();

    Artist getFavoriteArtists(int index);

    int getFavoriteArtistsCount();

    List<Artist> getFavoriteArtistsList();

    Genre getFavoriteGenres(int index);

    int getFavoriteGenresCount();

    List<Genre> getFavoriteGenresList();

    FavoriteRadio getFavoriteRadios(int index);

    int getFavoriteRadiosCount();

    List<FavoriteRadio> getFavoriteRadiosList();

    Playlist getPlaylists(int index);

    int getPlaylistsCount();

    List<Playlist> getPlaylistsList();

    WrappedEvent getTimeline(int index);

    int getTimelineCount();

    List<WrappedEvent> getTimelineList();

    SongAudition getTopSongs(int index);

    int getTopSongsCount();

    List<SongAudition> getTopSongsList();

    com.fennenex.player.letras.backend.api.protobuf.userbase.User getUser();

    boolean hasUser();

    boolean isInitialized();
}
