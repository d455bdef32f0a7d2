/*
 * Read-only accessors for the token field, implemented by both the ExternalToken message and its
 * Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExternalTokenOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getToken();

    /**
     * The token string re-encoded as UTF-8 bytes.
     */
    ByteString getTokenBytes();

    @Override
    boolean isInitialized();
}
