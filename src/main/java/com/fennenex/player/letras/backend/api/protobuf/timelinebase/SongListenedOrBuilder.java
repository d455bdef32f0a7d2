/*
 * Read-only accessors shared by SongListened and its Builder, so code can read the six string
 * fields from a built message or from one still being edited.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongListenedOrBuilder extends MessageLiteOrBuilder {
    String getArtistDNS();

    /**
     * Encodes the String field as UTF-8 each time it is called.
     */
    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    MessageLite getDefaultInstanceForType();

    String getPlaylistID();

    ByteString getPlaylistIDBytes();

    String getSongName();

    ByteString getSongNameBytes();

    String getSongURL();

    ByteString getSongURLBytes();

    @Override
    boolean isInitialized();
}
