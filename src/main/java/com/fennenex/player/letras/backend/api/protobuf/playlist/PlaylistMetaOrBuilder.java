/*
 * Read-only access to a repeated Artist list, shared by PlaylistMeta and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistMetaOrBuilder extends MessageLiteOrBuilder {
    Artist getArtists(int index);

    int getArtistsCount();

    /**
     * The Builder returns an unmodifiable wrapper, while the message returns its internal list.
     */
    List<Artist> getArtistsList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
