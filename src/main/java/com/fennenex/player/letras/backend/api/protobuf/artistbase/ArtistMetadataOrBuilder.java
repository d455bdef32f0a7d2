package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by ArtistMetadata and its Builder; the Builder's getters forward to its current
 * instance.
 */
public interface ArtistMetadataOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  /**
   * <code>uint32 songListLength = 1;</code>
   * @return The songListLength.
   */
  int getSongListLength();

  /**
   * <code>uint32 albumsLength = 2;</code>
   * @return The albumsLength.
   */
  int getAlbumsLength();

  /**
   * <code>uint32 photosLength = 3;</code>
   * @return The photosLength.
   */
  int getPhotosLength();

  /**
   * <code>Hits hits = 4;</code>
   */
  boolean hasHits();
  /**
   * <code>Hits hits = 4;</code>
   * @return The hits.
   */
  Hits getHits();

  /**
   * <code>bool isTop1000 = 5;</code>
   * @return The isTop1000.
   */
  boolean getIsTop1000();

  /**
   * ArtistMetadata answers this with a memoized 1, so it reports initialized.
   */
  @Override
  boolean isInitialized();

}
