package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by Albums and its Builder. The Builder returns an unmodifiable view of the list, so edits
 * go through Builder methods.
 */
public interface AlbumsOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated Album list = 1;</code>
   */
  java.util.List<Album> 
      getListList();
  /**
   * <code>repeated Album list = 1;</code>
   */
  Album getList(int index);
  /**
   * <code>repeated Album list = 1;</code>
   */
  int getListCount();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
