/*
 * Read access to the user ID for the message and its builder; unset reads as 0.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoritesPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getUserID();

    @Override
    boolean isInitialized();
}
