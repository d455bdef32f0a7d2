/*
 * Read-only accessors shared by the message and its builder, so callers can read songID and
 * videoID from either one.
 */
package com.fennenex.player.letras.backend.api.protobuf.subtitle;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {

    int getSongID();

    String getVideoID();

    /**
     * UTF-8 bytes of videoID; the message encodes a new ByteString on each call.
     */
    ByteString getVideoIDBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
