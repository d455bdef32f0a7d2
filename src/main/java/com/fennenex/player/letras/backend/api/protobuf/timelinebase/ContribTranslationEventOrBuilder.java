/*
 * Read-only accessors shared by the message and its Builder, which forwards each call to its
 * wrapped instance, so code can read fields from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ContribTranslationEventOrBuilder extends
    MessageLiteOrBuilder {
  String getArtistDNS();
  ByteString getArtistDNSBytes();
  String getArtistName();
  ByteString getArtistNameBytes();
  String getArtistThumb();
  ByteString getArtistThumbBytes();
  /**
   * Never null: when unset it returns the default Event, so use hasBaseEvent to tell absence from
   * an empty value.
   */
  Event getBaseEvent();
  MessageLite getDefaultInstanceForType();
  String getSongName();
  ByteString getSongNameBytes();
  String getSongURL();
  ByteString getSongURLBytes();
  boolean hasBaseEvent();
  @Override
  boolean isInitialized();
}
