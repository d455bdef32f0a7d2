/*
 * Read accessors shared by RevisionLyricEvent and its Builder, so code can read the six fields
 * from either; the builder answers each call from the message it is editing.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RevisionLyricEventOrBuilder extends MessageLiteOrBuilder {
    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    /**
     * Never null: yields the default Event when unset, so hasBaseEvent tells unset apart from an
     * empty one.
     */
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    String getSongName();

    ByteString getSongNameBytes();

    String getSongURL();

    ByteString getSongURLBytes();

    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
