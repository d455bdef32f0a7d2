/*
 * Read-only view of the integer id, implemented by both the built message and its builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
  MessageLite getDefaultInstanceForType();

  int getId();

  @Override
  boolean isInitialized();
}
