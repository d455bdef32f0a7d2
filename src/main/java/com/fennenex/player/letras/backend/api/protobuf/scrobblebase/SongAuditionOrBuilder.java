/*
 * Read-only view implemented by SongAudition and its Builder: song ID, audition count and nested
 * song.
 */
package com.fennenex.player.letras.backend.api.protobuf.scrobblebase;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongAuditionOrBuilder extends
        MessageLiteOrBuilder {

    int getSongID();

    int getAuditions();

    /**
     * getSong never returns null; when unset it yields the default Song.
     */
    boolean hasSong();
    Song getSong();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
