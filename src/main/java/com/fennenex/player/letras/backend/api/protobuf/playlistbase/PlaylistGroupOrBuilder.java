/*
 * Read-only accessors shared by PlaylistGroup and its Builder, so callers can read id, title,
 * start, end, freq and playlists from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistGroupOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getEnd();

    /**
     * Returns the UTF-8 encoding of getEnd().
     */
    ByteString getEndBytes();

    int getFreq();

    int getId();

    /**
     * Index must lie from zero to getPlaylistsCount() minus one.
     */
    Playlist getPlaylists(int index);

    int getPlaylistsCount();

    List<Playlist> getPlaylistsList();

    String getStart();

    ByteString getStartBytes();

    String getTitle();

    ByteString getTitleBytes();

    @Override
    boolean isInitialized();
}
