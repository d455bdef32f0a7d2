/*
 * Read accessors that both ContribPhotoEvent and its Builder implement, so fields can be read from
 * a built message or from one still being edited.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ContribPhotoEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Tells an unset base event apart from an empty one, because getBaseEvent returns the default
   * Event when none is set.
   */
  boolean hasBaseEvent();
  com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event getBaseEvent();

  java.lang.String getArtistThumb();
  com.google.protobuf.ByteString
      getArtistThumbBytes();

  java.lang.String getArtistName();
  com.google.protobuf.ByteString
      getArtistNameBytes();

  java.lang.String getArtistDNS();
  com.google.protobuf.ByteString
      getArtistDNSBytes();

  int getTotalImages();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
