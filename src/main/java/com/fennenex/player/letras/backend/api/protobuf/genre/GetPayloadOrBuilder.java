/*
 * Read-only view of the slug field, shared by GetPayload and its Builder, given either as a String
 * or as UTF-8 bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getSlug();

    ByteString getSlugBytes();

    @Override
    boolean isInitialized();
}
