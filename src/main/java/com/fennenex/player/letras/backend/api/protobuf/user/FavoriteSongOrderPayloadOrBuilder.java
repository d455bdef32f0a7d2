/*
 * Accessors shared by the order message and its builder, so callers can read the song ID and order
 * from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteSongOrderPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getOrder();

    int getSongID();

    @Override
    boolean isInitialized();
}
