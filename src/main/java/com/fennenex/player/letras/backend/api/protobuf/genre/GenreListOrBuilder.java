/*
 * Read-only view of a message that holds two repeated Genre lists, genres and tops, shared by the
 * message and its builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GenreListOrBuilder extends MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * Each list comes three ways: as a whole list, as one element by index, and as an element
     * count.
     */
    List<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> getGenresList();

    com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getGenres(int index);

    int getGenresCount();

    List<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> getTopsList();

    com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getTops(int index);

    int getTopsCount();

    @Override
    boolean isInitialized();
}
