/*
 * Read-only accessors shared by the home GetPayload message and its Builder: a genre slug, as text
 * or UTF-8 bytes, and a persona ID.
 */
package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getGenreSlug();

    ByteString getGenreSlugBytes();

    int getPersonaID();

    @Override
    boolean isInitialized();
}
