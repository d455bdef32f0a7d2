/*
 * Read-only view implemented by both PlaylistSongOrder and its Builder, so either can be read
 * alike.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistSongOrderOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * Both getters return 0 when the field is unset or cleared.
     */
    int getPlaylistSongID();

    int getOrder();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
