/*
 * Read-only accessors implemented by both PutOrderPayload and its Builder, so id, playlistSongID
 * and order read alike from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PutOrderPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    int getOrder();

    int getPlaylistSongID();

    @Override
    boolean isInitialized();
}
