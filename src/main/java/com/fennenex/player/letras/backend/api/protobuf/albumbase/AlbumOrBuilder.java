/*
 * Read-only accessors for an album message: four string fields each with a ByteString form, four
 * int fields, and an embedded AlbumImage.
 */
package com.fennenex.player.letras.backend.api.protobuf.albumbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumOrBuilder extends MessageLiteOrBuilder {
    String getArtistName();

    ByteString getArtistNameBytes();

    MessageLite getDefaultInstanceForType();

    String getDns();

    ByteString getDnsBytes();

    int getId();

    AlbumImage getImage();

    int getReleaseYear();

    String getTitle();

    ByteString getTitleBytes();

    int getTotalSongs();

    int getTotalSongsRelated();

    String getUrl();

    ByteString getUrlBytes();

    /**
     * Tells an unset image apart from one whose fields are all defaults, which getImage alone
     * cannot show.
     */
    boolean hasImage();

    boolean isInitialized();
}
