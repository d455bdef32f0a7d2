/*
 * Read-only accessors that AlbumSong and its builder share: integer id, cd and order, a name as
 * text or bytes, and an optional song.
 */
package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumSongOrBuilder extends
    MessageLiteOrBuilder {

  int getId();

  String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * Needed because getSong returns Song's default instance, not null, when no song is set.
   */
  boolean hasSong();

  Song getSong();

  int getCd();

  int getOrder();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
