/*
 * Read-only view of a message holding a single Genre field and a check for whether that field is
 * present.
 */
package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GenreOrBuilder extends MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    boolean hasGenre();

    com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getGenre();

    @Override
    boolean isInitialized();
}
