/*
 * Read-only accessors for a song message, implemented by both Song and its Builder, so code can
 * read either one the same way; the Builder answers each call from the message it wraps.
 */
package com.fennenex.player.letras.backend.api.protobuf.songbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.hits.Hits;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongOrBuilder extends MessageLiteOrBuilder {
    /**
     * Song returns the default Album when none is set, so call hasAlbum to tell unset from empty.
     */
    Album getAlbum();

    Artist getArtist();

    boolean getCopyrightStrike();

    MessageLite getDefaultInstanceForType();

    int getHits();

    Hits getHitsDetails();

    int getId();

    String getLanguage();

    /**
     * Song builds these bytes by UTF-8 encoding the String on each call.
     */
    ByteString getLanguageBytes();

    String getName();

    ByteString getNameBytes();

    String getUrl();

    ByteString getUrlBytes();

    boolean hasAlbum();

    boolean hasArtist();

    boolean hasHitsDetails();

    @Override
    boolean isInitialized();
}
