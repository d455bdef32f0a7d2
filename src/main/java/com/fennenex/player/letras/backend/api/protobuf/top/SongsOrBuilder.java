/*
 * Read access to the repeated Song list, shared by Songs and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongsOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    Song getList(int index);

    int getListCount();

    /**
     * The Builder returns this list wrapped as an unmodifiable list.
     */
    List<Song> getListList();

    @Override
    boolean isInitialized();
}
