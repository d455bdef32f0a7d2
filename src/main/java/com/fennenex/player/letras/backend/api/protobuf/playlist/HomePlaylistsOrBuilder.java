/*
 * Read-only view of the moments list, most-played and home-genre fields, shared by HomePlaylists
 * and its Builder, whose getters read its current message.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HomePlaylistsOrBuilder extends MessageLiteOrBuilder {
    /**
     * Never null: an unset field yields the default GenreList, so only hasHomeGenres tells unset
     * from empty.
     */
    GenreList getHomeGenres();

    PlaylistTag getMoments(int index);

    int getMomentsCount();

    List<PlaylistTag> getMomentsList();

    MostPlayed getMostPlayed();

    boolean hasHomeGenres();

    boolean hasMostPlayed();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
