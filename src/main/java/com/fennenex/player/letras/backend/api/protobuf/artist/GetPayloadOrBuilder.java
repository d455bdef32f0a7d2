/*
 * Read access to GetPayload's one string field, from the message or its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends
        MessageLiteOrBuilder {

    String getDns();

    /**
     * GetPayload encodes getDns() into new UTF-8 bytes on each call.
     */
    ByteString getDnsBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
