/*
 * Read-only view shared by FavoriteAlbumEvent and its Builder, whose getters just delegate to the
 * wrapped message, so callers can read five text fields, each also as UTF-8 bytes, and a nested
 * Event.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteAlbumEventOrBuilder extends MessageLiteOrBuilder {
    String getAlbumName();

    ByteString getAlbumNameBytes();

    String getAlbumThumb();

    ByteString getAlbumThumbBytes();

    String getAlbumURL();

    ByteString getAlbumURLBytes();

    String getArtistDNS();

    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    /**
     * Only way to tell an unset base event apart, since getBaseEvent returns Event's default
     * instance rather than null.
     */
    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
