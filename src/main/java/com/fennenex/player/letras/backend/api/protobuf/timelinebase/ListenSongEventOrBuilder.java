/*
 * Read-only accessors shared by ListenSongEvent and its Builder for the base event, the listened
 * song and the more list.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListenSongEventOrBuilder extends MessageLiteOrBuilder {
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    SongListened getMore(int index);

    int getMoreCount();

    List<SongListened> getMoreList();

    SongListened getSongListened();

    /**
     * Getters return a default instance when a field is unset; these bits tell unset apart from
     * set.
     */
    boolean hasBaseEvent();

    boolean hasSongListened();

    boolean isInitialized();
}
