/*
 * Read-only accessors that SetTimelineVisibilityPayload and its Builder both implement; the
 * Builder delegates each getter to its wrapped message.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SetTimelineVisibilityPayloadOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  String getVisibility();
  ByteString
      getVisibilityBytes();

  @Override
  boolean isInitialized();
}
