/*
 * Read-only accessors for an ordered Album list, implemented by both the message and its builder
 * so either can be read the same way.
 */
package com.fennenex.player.letras.backend.api.protobuf.suggestion;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumSuggestionListOrBuilder extends MessageLiteOrBuilder {
    Album getAlbum(int index);

    int getAlbumCount();

    /**
     * The builder wraps this list as unmodifiable before returning it.
     */
    List<Album> getAlbumList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
