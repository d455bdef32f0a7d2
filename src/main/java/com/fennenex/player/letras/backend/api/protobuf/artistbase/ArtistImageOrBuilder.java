/*
 * Read-only view implemented by both ArtistImage and its Builder, so callers read image fields
 * from either; each Bytes getter in ArtistImage returns a fresh UTF-8 encoding of its string
 * field.
 */
package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ArtistImageOrBuilder extends MessageLiteOrBuilder {
    String getColor();

    ByteString getColorBytes();

    MessageLite getDefaultInstanceForType();

    int getHeight();

    boolean getHighlight();

    int getId();

    String getOriginal();

    ByteString getOriginalBytes();

    String getThumb();

    ByteString getThumbBytes();

    int getWidth();

    @Override
    boolean isInitialized();
}
