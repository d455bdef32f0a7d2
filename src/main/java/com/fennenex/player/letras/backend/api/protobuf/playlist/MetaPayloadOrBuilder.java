/*
 * Read-only view of one int field that both MetaPayload and its Builder implement.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MetaPayloadOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  int getId();

  @Override
  boolean isInitialized();
}
