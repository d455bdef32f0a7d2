/*
 * Read-only view of the three string fields, implemented by PlaylistImage and its Builder, whose
 * getters read through to the wrapped message.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistImageOrBuilder extends MessageLiteOrBuilder {
    String getColor();

    /**
     * PlaylistImage returns a fresh UTF-8 encoding of the string on each call.
     */
    ByteString getColorBytes();

    MessageLite getDefaultInstanceForType();

    String getImage();

    ByteString getImageBytes();

    String getVibrantColor();

    ByteString getVibrantColorBytes();

    @Override
    boolean isInitialized();
}
