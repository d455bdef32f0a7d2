/*
 * Read-only view implemented by both Stats and Stats.Builder, so callers can read the six int
 * counts from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.stats;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StatsOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    /**
     * Counts that were never set or were cleared read as 0.
     */
    int getTotalAlbuns();

    int getTotalArtists();

    int getTotalGenres();

    int getTotalPlaylists();

    int getTotalSongs();

    int getTotalUsers();

    @Override
    boolean isInitialized();
}
