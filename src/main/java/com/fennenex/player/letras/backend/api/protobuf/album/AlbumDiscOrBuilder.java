/*
 * Read-only access to a disc's song list, shared by the AlbumDisc message and its Builder so
 * callers can read either one the same way.
 */
package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumDiscOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    /**
     * Index must be from zero to getSongsCount() minus one; both implementations read the backing
     * list directly.
     */
    AlbumSong getSongs(int index);

    int getSongsCount();

    /**
     * The Builder wraps this list as unmodifiable; the message returns its own list as is.
     */
    List<AlbumSong> getSongsList();

    @Override
    boolean isInitialized();
}
