/*
 * Read-only accessors shared by Region and its Builder, which forwards each call to the message it
 * wraps.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RegionOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  int getID();

  String getSID();
  /**
   * Each call builds a fresh UTF-8 encoding of the stored string.
   */
  ByteString
      getSIDBytes();

  String getName();
  ByteString
      getNameBytes();

  List<String>
      getLocalesList();
  int getLocalesCount();
  String getLocales(int index);
  ByteString
      getLocalesBytes(int index);

  @Override
  boolean isInitialized();
}
