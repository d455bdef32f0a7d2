/*
 * Read-only accessors that both ListenRadioEvent and its Builder implement, so callers can read
 * either one the same way.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListenRadioEventOrBuilder extends MessageLiteOrBuilder {
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    RadioSongListened getMore(int index);

    int getMoreCount();

    List<RadioSongListened> getMoreList();

    RadioSongListened getRadioSongListened();

    /**
     * True only once a base event has been set or merged; getBaseEvent returns a default Event
     * when it is unset, never null.
     */
    boolean hasBaseEvent();

    boolean hasRadioSongListened();

    @Override
    boolean isInitialized();
}
