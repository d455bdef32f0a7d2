package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

/**
 * Read side shared by PostSongsResponse and its Builder, so songs can be read from either.
 */
public interface PostSongsResponseOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    java.util.List<PlaylistSong>
    getSongsList();

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    PlaylistSong getSongs(int index);

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    int getSongsCount();

    boolean isInitialized();
}
