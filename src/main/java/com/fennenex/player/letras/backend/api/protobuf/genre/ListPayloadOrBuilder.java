/*
 * Read-only view shared by ListPayload and its Builder; it declares no field accessors.
 */
package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
