/*
 * Accessors shared by the song message and its builder, so callers can read the song ID from
 * either one.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteSongPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getSongID();

    @Override
    boolean isInitialized();
}
