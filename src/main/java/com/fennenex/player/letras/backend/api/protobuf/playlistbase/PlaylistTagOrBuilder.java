/*
 * Read-only getters for a playlist tag's nine fields, implemented by both the PlaylistTag message
 * and its Builder, which answers from its current instance.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistTagOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getIcon();

    /**
     * Each Bytes getter returns the UTF-8 encoding of its string field, copied afresh on every
     * call.
     */
    ByteString getIconBytes();

    String getIconPNG();

    ByteString getIconPNGBytes();

    int getId();

    String getImage();

    ByteString getImageBytes();

    String getName();

    ByteString getNameBytes();

    boolean getOccasionalEvent();

    String getPreposition();

    ByteString getPrepositionBytes();

    String getSlug();

    ByteString getSlugBytes();

    String getSuffix();

    ByteString getSuffixBytes();

    @Override
    boolean isInitialized();
}
