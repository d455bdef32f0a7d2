/*
 * Read-only view that RevisionTranslationEvent and its Builder both implement, so callers can read
 * the base event and five string fields from a built message or one still being built.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RevisionTranslationEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Tells an unset base event apart, since getBaseEvent then returns the default Event rather than
   * null.
   */
  boolean hasBaseEvent();
  Event getBaseEvent();

  String getArtistThumb();
  ByteString
      getArtistThumbBytes();

  String getArtistName();
  ByteString
      getArtistNameBytes();

  String getArtistDNS();
  ByteString
      getArtistDNSBytes();

  String getSongName();
  ByteString
      getSongNameBytes();

  String getSongURL();
  ByteString
      getSongURLBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
