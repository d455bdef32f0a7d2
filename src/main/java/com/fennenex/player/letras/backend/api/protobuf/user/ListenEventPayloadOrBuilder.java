/*
 * Read-only view implemented by both ListenEventPayload and its Builder, exposing the integer song
 * ID and the playlist ID as text or as UTF-8 bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListenEventPayloadOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  /**
   * <code>songID = 1;</code>
   */
  int getSongID();

  /**
   * <code>string playlistID = 2;</code>
   */
  String getPlaylistID();
  /**
   * <code>string playlistID = 2;</code>
   */
  ByteString
      getPlaylistIDBytes();

  /**
   * ListenEventPayload memoizes this as 1, so it reports true.
   */
  @Override
  boolean isInitialized();
}
