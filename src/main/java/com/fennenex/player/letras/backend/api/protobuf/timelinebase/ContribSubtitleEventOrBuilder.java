/*
 * Read-only view shared by the ContribSubtitleEvent message and its Builder, whose getters read
 * the instance it is building.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ContribSubtitleEventOrBuilder extends MessageLiteOrBuilder {
    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    /**
     * Returns the default Event when none is set, so check hasBaseEvent to tell an unset field
     * from an empty one.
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
