package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by Artists and its Builder. The Builder returns an unmodifiable view of the list, so
 * edits go through Builder methods.
 */
public interface ArtistsOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated Artist list = 1;</code>
   */
  java.util.List<Artist> 
      getListList();
  /**
   * <code>repeated Artist list = 1;</code>
   */
  Artist getList(int index);
  /**
   * <code>repeated Artist list = 1;</code>
   */
  int getListCount();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
