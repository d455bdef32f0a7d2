/*
 * Read access to the song list, shared by SongSuggestionList and its Builder so callers can read
 * either.
 */
package com.fennenex.player.letras.backend.api.protobuf.suggestion;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongSuggestionListOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indexes run from zero to getSongsCount() minus one.
     */
    Song getSongs(int index);

    int getSongsCount();

    List<Song> getSongsList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
