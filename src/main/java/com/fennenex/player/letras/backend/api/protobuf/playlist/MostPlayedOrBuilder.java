/*
 * Read-only view of three repeated Playlist fields (week, month, ever) that both the MostPlayed
 * message and its Builder implement, each field readable as a list, by index, or as a count.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MostPlayedOrBuilder extends MessageLiteOrBuilder {
    /**
     * Index must lie in 0 to count minus one, since both implementations read straight from the
     * backing list.
     */
    Playlist getEver(int index);

    int getEverCount();

    List<Playlist> getEverList();

    Playlist getMonth(int index);

    int getMonthCount();

    List<Playlist> getMonthList();

    Playlist getWeek(int index);

    int getWeekCount();

    List<Playlist> getWeekList();

    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
