/*
 * Read access to a list of Artist messages, implemented by both ArtistList and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ArtistListOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * The Builder wraps its result in an unmodifiable list.
     */
    java.util.List<Artist> 
    getArtistsList();

    Artist getArtists(int index);

    int getArtistsCount();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
