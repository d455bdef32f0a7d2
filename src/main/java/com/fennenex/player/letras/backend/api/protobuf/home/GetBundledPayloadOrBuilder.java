/*
 * Read-only accessors shared by GetBundledPayload and its Builder, whose getters read the message
 * being built.
 */
package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetBundledPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getGenre();

    /**
     * UTF-8 encoding of getGenre(), built anew on each call.
     */
    ByteString getGenreBytes();

    int getLimit();

    int getPersona();

    @Override
    boolean isInitialized();
}
