/*
 * Read-only access to an int id and an ordered int list, implemented by DeleteSongsPayload and its
 * Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeleteSongsPayloadOrBuilder extends
        MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    List<Integer>
    getPlaylistSongIDsList();

    int getPlaylistSongIDsCount();

    /**
     * Valid indexes run from zero to getPlaylistSongIDsCount() minus one.
     */
    int getPlaylistSongIDs(int index);

    @Override
    boolean isInitialized();
}
