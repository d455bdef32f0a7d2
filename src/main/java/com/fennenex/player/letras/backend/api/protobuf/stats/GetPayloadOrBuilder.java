/*
 * Read-only view shared by the fieldless GetPayload message and its Builder, declaring only base
 * protobuf-lite queries.
 */
package com.fennenex.player.letras.backend.api.protobuf.stats;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
