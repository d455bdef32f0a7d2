/*
 * Read-only accessors shared by GetPayload and its Builder, so callers can read the dns and url
 * fields from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getDns();

    /**
     * Both implementations return dns encoded as UTF-8.
     */
    ByteString getDnsBytes();

    String getUrl();

    ByteString getUrlBytes();

    @Override
    boolean isInitialized();
}
