/*
 * Read access to the genre text, shared by SuggestionPayload and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.suggestion;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SuggestionPayloadOrBuilder extends MessageLiteOrBuilder {
    String getGenre();

    /**
     * Returns the genre encoded as UTF-8 bytes.
     */
    ByteString getGenreBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
