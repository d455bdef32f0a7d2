/*
 * Common read-only type for the field-less message and its builder; it adds no accessors.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HomePayloadOrBuilder extends MessageLiteOrBuilder {
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
