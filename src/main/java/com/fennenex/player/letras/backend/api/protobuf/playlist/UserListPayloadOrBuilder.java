/*
 * Read-only accessor implemented by both UserListPayload and its Builder, exposing the single
 * userID field.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserListPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getUserID();

    @Override
    boolean isInitialized();
}
