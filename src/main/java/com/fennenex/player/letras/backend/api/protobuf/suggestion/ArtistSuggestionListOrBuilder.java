/*
 * Read-only accessors for an ordered Artist list, implemented by both the message and its builder,
 * which forwards each read to its current instance.
 */
package com.fennenex.player.letras.backend.api.protobuf.suggestion;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ArtistSuggestionListOrBuilder extends MessageLiteOrBuilder {
    /**
     * The index must lie below getArtistsCount.
     */
    Artist getArtists(int index);

    int getArtistsCount();

    List<Artist> getArtistsList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
