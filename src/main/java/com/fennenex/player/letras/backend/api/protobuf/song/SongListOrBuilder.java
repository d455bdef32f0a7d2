/*
 * Read access to a song list, implemented by SongList and its Builder; the Builder wraps the list
 * it returns here as unmodifiable.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongListOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    Song getSongs(int index);

    int getSongsCount();

    List<Song> getSongsList();

    @Override
    boolean isInitialized();
}
