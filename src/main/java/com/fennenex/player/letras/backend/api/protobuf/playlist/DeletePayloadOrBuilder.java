/*
 * Read-only access to one int id, implemented by both DeletePayload and its Builder, so either can
 * be read.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeletePayloadOrBuilder extends
        MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    @Override
    boolean isInitialized();
}
