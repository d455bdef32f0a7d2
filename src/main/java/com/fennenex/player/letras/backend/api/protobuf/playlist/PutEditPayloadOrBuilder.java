package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by PutEditPayload and its Builder. id is a uint32 held in a Java int, so values
 * above 2147483647 read as negative. Unset strings read as "" and songs as an empty list, never
 * null.
 */
public interface PutEditPayloadOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>uint32 id = 1;</code>
   * @return The id.
   */
  int getId();

  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  String getName();
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <code>string visibility = 3;</code>
   * @return The visibility.
   */
  String getVisibility();
  /**
   * <code>string visibility = 3;</code>
   * @return The bytes for visibility.
   */
  ByteString
      getVisibilityBytes();

  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  List<com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> 
      getSongsList();
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder getSongs(int index);
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  int getSongsCount();

  @Override
  boolean isInitialized();
  MessageLite getDefaultInstanceForType();
}
