/*
 * Read-only accessors for the single string field q, implemented by both ListPayload and its
 * Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getQ();

    /**
     * UTF-8 bytes of the same text getQ returns.
     */
    ByteString getQBytes();

    @Override
    boolean isInitialized();
}
