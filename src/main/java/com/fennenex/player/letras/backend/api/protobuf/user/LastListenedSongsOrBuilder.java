package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both LastListenedSongs and its Builder, so song reads work on either.
 */
public interface LastListenedSongsOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  /**
   * <code>repeated Song songs = 1;</code>
   */
  List<Song> 
      getSongsList();
  /**
   * <code>repeated Song songs = 1;</code>
   */
  Song getSongs(int index);
  /**
   * <code>repeated Song songs = 1;</code>
   */
  int getSongsCount();

  /**
   * Memoized initialization state is always 1 here.
   */
  @Override
  boolean isInitialized();
}
