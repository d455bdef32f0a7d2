/*
 * Read-only view of the genre text and its UTF-8 bytes, implemented by both the built message and
 * its builder, so callers can read either.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GenrePlaylistPayloadOrBuilder extends MessageLiteOrBuilder {
  MessageLite getDefaultInstanceForType();

  String getGenre();

  ByteString getGenreBytes();

  @Override
  boolean isInitialized();
}
