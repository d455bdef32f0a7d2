/*
 * Read-only accessors for a playlist message: two integer ids, text and colour strings, and two
 * repeated lists of PlaylistImage entries.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistOrBuilder extends MessageLiteOrBuilder {
    String getColor();

    ByteString getColorBytes();

    MessageLite getDefaultInstanceForType();

    /**
     * Each repeated image field has three accessors: one element by index, the element count, and
     * the whole list.
     */
    PlaylistImage getHighlightImages(int index);

    int getHighlightImagesCount();

    List<PlaylistImage> getHighlightImagesList();

    int getId();

    String getImage();

    ByteString getImageBytes();

    PlaylistImage getImages(int index);

    int getImagesCount();

    List<PlaylistImage> getImagesList();

    int getOwnerID();

    String getSubtitle();

    ByteString getSubtitleBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getVibrantColor();

    ByteString getVibrantColorBytes();

    @Override
    boolean isInitialized();
}
