package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by PutNamePayload and its Builder. An unset name reads as "" and an unset id as 0.
 */
public interface PutNamePayloadOrBuilder extends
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

  @Override
  boolean isInitialized();
  MessageLite getDefaultInstanceForType();
}
