/*
 * Read-only accessors implemented by both PutVisibilityPayload and its Builder, exposing the id
 * and visibility text.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PutVisibilityPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    String getVisibility();

    /**
     * The message encodes the visibility string as UTF-8 into a new ByteString on each call.
     */
    ByteString getVisibilityBytes();

    @Override
    boolean isInitialized();
}
