/*
 * Read-only accessors shared by SearchPayload and its Builder, so the query string can be read
 * from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SearchPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getQuery();

    /**
     * Both implementations return query encoded as UTF-8.
     */
    ByteString getQueryBytes();

    @Override
    boolean isInitialized();
}
