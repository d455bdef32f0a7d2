package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.MessageLite;

import unnamed.MessageLiteOrBuilder;

/**
 * Declares no field accessors because ListPayload has no fields.
 */
public interface ListPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
