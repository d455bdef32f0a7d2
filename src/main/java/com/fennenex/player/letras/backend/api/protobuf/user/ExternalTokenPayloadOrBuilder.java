/*
 * Read-only accessors for the JWT and issuer fields, implemented by both the ExternalTokenPayload
 * message and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExternalTokenPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getIssuer();

    ByteString getIssuerBytes();

    String getJWT();

    /**
     * The getJWT string re-encoded as UTF-8 bytes.
     */
    ByteString getJWTBytes();

    @Override
    boolean isInitialized();
}
