/*
 * Read-only accessors shared by LyricFromArtist and its Builder for its name and url strings.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LyricFromArtistOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getName();

    /**
     * Re-encodes the name as UTF-8 bytes on each call.
     */
    ByteString getNameBytes();

    String getUrl();

    ByteString getUrlBytes();

    boolean isInitialized();
}
