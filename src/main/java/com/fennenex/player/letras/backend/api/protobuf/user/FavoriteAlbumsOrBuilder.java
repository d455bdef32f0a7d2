/*
 * Read-only album-list accessors shared by FavoriteAlbums and its Builder; the Builder returns its
 * list as an unmodifiable view.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteAlbumsOrBuilder extends MessageLiteOrBuilder {
    /**
     * The index runs from zero to getAlbumsCount() minus one.
     */
    Album getAlbums(int index);

    int getAlbumsCount();

    List<Album> getAlbumsList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
