/*
 * Read-only accessors shared by BundledPlaylists and its Builder, whose getters delegate to the
 * message being built.
 */
package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BundledPlaylistsOrBuilder extends MessageLiteOrBuilder {
    /**
     * Index must be from zero to count minus one.
     */
    ArtistBundle getArtistsBundle(int index);

    int getArtistsBundleCount();

    List<ArtistBundle> getArtistsBundleList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
