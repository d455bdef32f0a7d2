/*
 * Read-only accessors shared by the playlist payload message and its builder, exposing the name as
 * text or bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewPlaylistPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getName();

    /**
     * Both implementations encode the stored name string as UTF-8.
     */
    ByteString getNameBytes();

    @Override
    boolean isInitialized();
}
