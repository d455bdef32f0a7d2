/*
 * Read access shared by ListenPlaylistEvent and its Builder, so code can read fields from a built
 * message or one still being built.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListenPlaylistEventOrBuilder extends MessageLiteOrBuilder {
    String getArtists();

    ByteString getArtistsBytes();

    /**
     * Never null: both implementations return Event's default instance when the base event is
     * unset.
     */
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    String getHash();

    ByteString getHashBytes();

    String getImage();

    ByteString getImageBytes();

    String getName();

    ByteString getNameBytes();

    int getPlaylistID();

    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
