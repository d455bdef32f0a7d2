package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ArtistOrBuilder extends
    MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  /**
   * @return The id.
   */
  int getId();

  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * @return The dns.
   */
  String getDns();
  /**
   * @return The bytes for dns.
   */
  ByteString
      getDnsBytes();

  /**
   * Check has* before trusting a message getter: unset ones return the default instance, as
   * ArtistMetadata.getHits does.
   */
  boolean hasGenre();
  /**
   * @return The genre.
   */
  Genre getGenre();

  /**
   * @return The isSuspended.
   */
  boolean getIsSuspended();

  boolean hasImage();
  /**
   * @return The image.
   */
  ArtistImage getImage();

  boolean hasHeadImage();
  /**
   * @return The headImage.
   */
  ArtistImage getHeadImage();

  /**
   * ArtistMetadata counts are uint32 held in int, so values above Integer.MAX_VALUE read as
   * negative.
   */
  boolean hasMetadata();
  /**
   * @return The metadata.
   */
  ArtistMetadata getMetadata();

  List<Album> 
      getFeaturedAlbumsList();
  Album getFeaturedAlbums(int index);
  int getFeaturedAlbumsCount();

  @Override
  boolean isInitialized();
}
