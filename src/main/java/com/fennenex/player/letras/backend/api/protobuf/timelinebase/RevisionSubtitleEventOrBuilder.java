/*
 * Read-only accessors shared by RevisionSubtitleEvent and its Builder, so code can read fields
 * from either one.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RevisionSubtitleEventOrBuilder extends MessageLiteOrBuilder {
    /**
     * Each string getter has a Bytes twin, which the shown message re-encodes as UTF-8 on every
     * call.
     */
    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    /**
     * Returns the default Event rather than null when unset, so call hasBaseEvent to tell unset
     * from empty.
     */
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    String getSongName();

    ByteString getSongNameBytes();

    String getSongURL();

    ByteString getSongURLBytes();

    boolean hasBaseEvent();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
