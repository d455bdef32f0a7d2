/*
 * Read-only accessors for an album message: an optional base album with a presence check, the
 * record company as text or bytes, and a repeated list of discs with count and indexed access.
 */
package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AlbumOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasAlbum();

  com.fennenex.player.letras.backend.api.protobuf.albumbase.Album getAlbum();

  String getRecordCompany();

  ByteString
      getRecordCompanyBytes();

  List<AlbumDisc>
      getDiscsList();

  AlbumDisc getDiscs(int index);

  int getDiscsCount();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
