/*
 * Read-only accessors shared by PlaylistSong and its Builder for its ID, its optional Song and its
 * YouTube ID string.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistSongOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getPlaylistSongID();

    Song getSong();

    String getYoutubeID();

    ByteString getYoutubeIDBytes();

    /**
     * Reads a presence bit; when the bit is unset, getSong returns the default Song instead of
     * null.
     */
    boolean hasSong();

    @Override
    boolean isInitialized();
}
