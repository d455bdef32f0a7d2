package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared read view: through the Builder, getAlbumsList() is unmodifiable, so changes go through
 * Builder methods.
 */
public interface AlbumListOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated .Album albums = 1;</code>
   */
  List<Album> getAlbumsList();
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  Album getAlbums(int index);
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  int getAlbumsCount();
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
