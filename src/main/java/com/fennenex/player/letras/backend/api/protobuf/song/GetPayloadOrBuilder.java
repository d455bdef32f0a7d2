/*
 * Read-only contract that GetPayload and its Builder both implement, exposing the dns and url
 * string fields.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
    String getDns();

    /**
     * UTF-8 bytes of getDns, re-encoded on each call.
     */
    ByteString getDnsBytes();

    MessageLite getDefaultInstanceForType();

    String getUrl();

    ByteString getUrlBytes();

    @Override
    boolean isInitialized();
}
