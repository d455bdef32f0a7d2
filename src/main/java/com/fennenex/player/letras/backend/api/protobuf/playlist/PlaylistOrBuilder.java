/*
 * Read-only accessors for a message with an optional playlist field and two separate repeated
 * lists, PlaylistSong and Song, each readable by index, by count or as a whole list.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getPlaylist();

    PlaylistSong getPlaylistSongs(int index);

    int getPlaylistSongsCount();

    List<PlaylistSong> getPlaylistSongsList();

    Song getSongs(int index);

    int getSongsCount();

    List<Song> getSongsList();

    /**
     * Presence check for the playlist field, which the getter's value alone may not reveal.
     */
    boolean hasPlaylist();

    @Override
    boolean isInitialized();
}
