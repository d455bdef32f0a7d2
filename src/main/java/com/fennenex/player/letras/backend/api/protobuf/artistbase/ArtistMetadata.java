package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.Parser;

public final class ArtistMetadata extends
    GeneratedMessageLite<
        ArtistMetadata, ArtistMetadata.Builder>
    implements ArtistMetadataOrBuilder {
  private int bitField0_;
  public static final int SONGLISTLENGTH_FIELD_NUMBER = 1;
  private int songListLength_;
  /**
   * <code>uint32 songListLength = 1;</code>
   * @return The songListLength.
   */
  @Override
  public int getSongListLength() {
    return songListLength_;
  }
  private void setSongListLength(int value) {
    
    songListLength_ = value;
  }
  private void clearSongListLength() {
    
    songListLength_ = 0;
  }

  public static final int ALBUMSLENGTH_FIELD_NUMBER = 2;
  private int albumsLength_;
  /**
   * <code>uint32 albumsLength = 2;</code>
   * @return The albumsLength.
   */
  @Override
  public int getAlbumsLength() {
    return albumsLength_;
  }
  private void setAlbumsLength(int value) {
    
    albumsLength_ = value;
  }
  private void clearAlbumsLength() {
    
    albumsLength_ = 0;
  }

  public static final int PHOTOSLENGTH_FIELD_NUMBER = 3;
  private int photosLength_;
  /**
   * <code>uint32 photosLength = 3;</code>
   * @return The photosLength.
   */
  @Override
  public int getPhotosLength() {
    return photosLength_;
  }
  private void setPhotosLength(int value) {
    
    photosLength_ = value;
  }
  private void clearPhotosLength() {
    
    photosLength_ = 0;
  }

  public static final int HITS_FIELD_NUMBER = 4;
  private Hits hits_;
  /**
   * <code>Hits hits = 4;</code>
   */
  @Override
  public boolean hasHits() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>Hits hits = 4;</code>
   * @return The hits.
   */
  @Override
  public Hits getHits() {
    return hits_ == null ? Hits.getDefaultInstance() : hits_;
  }
  /**
   * <code>Hits hits = 4;</code>
   */
  private void setHits(Hits value) {
    value.getClass();
    hits_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>Hits hits = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeHits(Hits value) {
    value.getClass();
    if (hits_ != null &&
        hits_ != Hits.getDefaultInstance()) {
      hits_ =
        Hits.newBuilder(hits_).mergeFrom(value).buildPartial();
    } else {
      hits_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>Hits hits = 4;</code>
   */
  private void clearHits() {
    hits_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int ISTOP1000_FIELD_NUMBER = 5;
  private boolean isTop1000_;
  /**
   * <code>bool isTop1000 = 5;</code>
   * @return The isTop1000.
   */
  @Override
  public boolean getIsTop1000() {
    return isTop1000_;
  }
  private void setIsTop1000(boolean value) {
    
    isTop1000_ = value;
  }
  private void clearIsTop1000() {
    
    isTop1000_ = false;
  }

  public static ArtistMetadata parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ArtistMetadata parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ArtistMetadata parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ArtistMetadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ArtistMetadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ArtistMetadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ArtistMetadata parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ArtistMetadata parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ArtistMetadata parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ArtistMetadata parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ArtistMetadata parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ArtistMetadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ArtistMetadata prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ArtistMetadata, Builder> implements
      ArtistMetadataOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistMetadata.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>uint32 songListLength = 1;</code>
     * @return The songListLength.
     */
    @Override
    public int getSongListLength() {
      return instance.getSongListLength();
    }
    /**
     * <code>uint32 songListLength = 1;</code>
     * @param value The songListLength to set.
     * @return This builder for chaining.
     */
    public Builder setSongListLength(int value) {
      copyOnWrite();
      instance.setSongListLength(value);
      return this;
    }
    /**
     * <code>uint32 songListLength = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSongListLength() {
      copyOnWrite();
      instance.clearSongListLength();
      return this;
    }

    /**
     * <code>uint32 albumsLength = 2;</code>
     * @return The albumsLength.
     */
    @Override
    public int getAlbumsLength() {
      return instance.getAlbumsLength();
    }
    /**
     * <code>uint32 albumsLength = 2;</code>
     * @param value The albumsLength to set.
     * @return This builder for chaining.
     */
    public Builder setAlbumsLength(int value) {
      copyOnWrite();
      instance.setAlbumsLength(value);
      return this;
    }
    /**
     * <code>uint32 albumsLength = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAlbumsLength() {
      copyOnWrite();
      instance.clearAlbumsLength();
      return this;
    }

    /**
     * <code>uint32 photosLength = 3;</code>
     * @return The photosLength.
     */
    @Override
    public int getPhotosLength() {
      return instance.getPhotosLength();
    }
    /**
     * <code>uint32 photosLength = 3;</code>
     * @param value The photosLength to set.
     * @return This builder for chaining.
     */
    public Builder setPhotosLength(int value) {
      copyOnWrite();
      instance.setPhotosLength(value);
      return this;
    }
    /**
     * <code>uint32 photosLength = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearPhotosLength() {
      copyOnWrite();
      instance.clearPhotosLength();
      return this;
    }

    /**
     * <code>Hits hits = 4;</code>
     */
    @Override
    public boolean hasHits() {
      return instance.hasHits();
    }
    /**
     * <code>Hits hits = 4;</code>
     * @return The hits.
     */
    @Override
    public Hits getHits() {
      return instance.getHits();
    }
    /**
     * <code>Hits hits = 4;</code>
     */
    public Builder setHits(Hits value) {
      copyOnWrite();
      instance.setHits(value);
      return this;
      }
    /**
     * <code>Hits hits = 4;</code>
     */
    public Builder setHits(
        Hits.Builder builderForValue) {
      copyOnWrite();
      instance.setHits(builderForValue.build());
      return this;
    }
    /**
     * <code>Hits hits = 4;</code>
     */
    public Builder mergeHits(Hits value) {
      copyOnWrite();
      instance.mergeHits(value);
      return this;
    }
    /**
     * <code>Hits hits = 4;</code>
     */
    public Builder clearHits() {
      copyOnWrite();
      instance.clearHits();
      return this;
    }

    /**
     * <code>bool isTop1000 = 5;</code>
     * @return The isTop1000.
     */
    @Override
    public boolean getIsTop1000() {
      return instance.getIsTop1000();
    }
    /**
     * <code>bool isTop1000 = 5;</code>
     * @param value The isTop1000 to set.
     * @return This builder for chaining.
     */
    public Builder setIsTop1000(boolean value) {
      copyOnWrite();
      instance.setIsTop1000(value);
      return this;
    }
    /**
     * <code>bool isTop1000 = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsTop1000() {
      copyOnWrite();
      instance.clearIsTop1000();
      return this;
    }

  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ArtistMetadata();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "bitField0_",
          "songListLength_",
          "albumsLength_",
          "photosLength_",
          "hits_",
          "isTop1000_",
        };
        String info =
            "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u000b" +
            "\u0003\u000b\u0004\u1009\u0000\u0005\u0007";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ArtistMetadata> parser = PARSER;
        if (parser == null) {
          synchronized (ArtistMetadata.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ArtistMetadata>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ArtistMetadata DEFAULT_INSTANCE;
  static {
    ArtistMetadata defaultInstance = new ArtistMetadata();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ArtistMetadata.class, defaultInstance);
  }

  public static ArtistMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ArtistMetadata> PARSER;

  public static Parser<ArtistMetadata> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
