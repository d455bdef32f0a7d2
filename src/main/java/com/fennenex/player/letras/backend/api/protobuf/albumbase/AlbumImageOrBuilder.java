/*
 * Read-only accessors implemented by both AlbumImage and its Builder, so the six image fields can
 * be read from a built message or one still being built.
 */
package com.fennenex.player.letras.backend.api.protobuf.albumbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumImageOrBuilder extends MessageLiteOrBuilder {
    String getColor();

    ByteString getColorBytes();

    MessageLite getDefaultInstanceForType();

    int getHeight();

    String getImage();

    /**
     * Each Bytes getter in AlbumImage encodes its string field as UTF-8 anew on every call.
     */
    ByteString getImageBytes();

    String getImageHQ();

    ByteString getImageHQBytes();

    String getThumb();

    ByteString getThumbBytes();

    int getWidth();

    boolean isInitialized();
}
