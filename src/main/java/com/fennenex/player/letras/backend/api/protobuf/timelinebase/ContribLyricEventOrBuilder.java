/*
 * Read-only accessors shared by the ContribLyricEvent message and its Builder, whose getters
 * forward to the wrapped message, so callers can read either one through this type.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ContribLyricEventOrBuilder extends MessageLiteOrBuilder {
    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    /**
     * When no base event is set this returns the default Event, not null; check hasBaseEvent to
     * tell the two cases apart.
     */
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    LyricFromArtist getMoreFromArtist(int index);

    int getMoreFromArtistCount();

    /**
     * The Builder returns this list wrapped as unmodifiable, so edits go through its add, set and
     * remove methods.
     */
    List<LyricFromArtist> getMoreFromArtistList();

    String getSongName();

    ByteString getSongNameBytes();

    String getSongURL();

    ByteString getSongURLBytes();

    boolean hasBaseEvent();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
