/*
 * Read-only accessors shared by FavoriteSongEvent and its Builder, so callers can read the base
 * Event and five string fields, each also as UTF-8 bytes, from a built or in-progress message.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteSongEventOrBuilder extends MessageLiteOrBuilder {
    /**
     * Only the base Event has a presence check; when unset, getBaseEvent returns the default
     * Event, not null.
     */
    boolean hasBaseEvent();

    Event getBaseEvent();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getSongName();

    ByteString getSongNameBytes();

    String getSongURL();

    ByteString getSongURLBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
