/*
 * Read-only view that both ListPayload and its Builder implement, exposing three int fields and
 * two string fields, each string also readable as UTF-8 bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListPayloadOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  int getOrder();

  int getOffset();

  int getLimit();

  java.lang.String getTag();
  /**
   * ListPayload builds a new UTF-8 ByteString from the tag string on each call.
   */
  com.google.protobuf.ByteString
      getTagBytes();

  java.lang.String getGenre();
  com.google.protobuf.ByteString
      getGenreBytes();

  @Override
  boolean isInitialized();
}
