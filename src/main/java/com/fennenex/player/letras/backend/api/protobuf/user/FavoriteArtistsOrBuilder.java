/*
 * Read-only artist-list accessors shared by FavoriteArtists and its Builder; the Builder returns
 * its list as an unmodifiable view.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteArtistsOrBuilder extends MessageLiteOrBuilder {
    /**
     * The index runs from zero to getArtistsCount() minus one.
     */
    Artist getArtists(int index);

    int getArtistsCount();

    List<Artist> getArtistsList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
