/*
 * Read access to the repeated song list, shared by the message and its builder so either can be
 * read alike.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteSongsOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    Song getSongs(int index);

    int getSongsCount();

    List<Song> getSongsList();

    @Override
    boolean isInitialized();
}
