/*
 * Read-only accessors shared by FavoriteArtistEvent and its Builder, which forwards each getter to
 * its message; each text field reads as a String or as UTF-8 bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteArtistEventOrBuilder extends MessageLiteOrBuilder {
    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    /**
     * Returns the default Event when unset; use hasBaseEvent to tell unset from empty.
     */
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
