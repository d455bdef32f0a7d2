/*
 * Read access to the repeated albums, implemented by AlbumList and its Builder; the Builder's
 * getAlbumsList wraps the list as unmodifiable.
 */
package com.fennenex.player.letras.backend.api.protobuf.albumbase;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumListOrBuilder extends MessageLiteOrBuilder {
    Album getAlbums(int index);

    int getAlbumsCount();

    List<Album> getAlbumsList();

    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
