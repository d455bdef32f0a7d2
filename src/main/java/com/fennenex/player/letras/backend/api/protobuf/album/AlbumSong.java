package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code AlbumSong}
 */
public final class AlbumSong extends
    GeneratedMessageLite<AlbumSong, AlbumSong.Builder> implements
    AlbumSongOrBuilder {
  private AlbumSong() {
    name_ = "";
  }
  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  private int id_;
  @Override
  public int getId() {
    return id_;
  }
  private void setId(int value) {
    
    id_ = value;
  }
  private void clearId() {
    
    id_ = 0;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  @Override
  public String getName() {
    return name_;
  }
  /**
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    value.getClass();
  
    name_ = value;
  }
  private void setNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }

  public static final int SONG_FIELD_NUMBER = 3;
  private Song song_;
  @Override
  public boolean hasSong() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public Song getSong() {
    return song_ == null ? Song.getDefaultInstance() : song_;
  }
  private void setSong(Song value) {
    value.getClass();
    song_ = value;
    bitField0_ |= 0x00000001;
  }
  private void clearSong() {
    song_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeSong(Song value) {
    value.getClass();
    if (song_ != null &&
        song_ != Song.getDefaultInstance()) {
      song_ =
        Song.newBuilder(song_).mergeFrom(value).buildPartial();
    } else {
      song_ = value;
    }
    bitField0_ |= 0x00000001;
  }


  public static final int CD_FIELD_NUMBER = 4;
  private int cd_;
  @Override
  public int getCd() {
    return cd_;
  }
  private void setCd(int value) {
    
    cd_ = value;
  }
  private void clearCd() {
    
    cd_ = 0;
  }

  public static final int ORDER_FIELD_NUMBER = 5;
  private int order_;
  @Override
  public int getOrder() {
    return order_;
  }
  private void setOrder(int value) {
    
    order_ = value;
  }
  private void clearOrder() {
    
    order_ = 0;
  }

  public static AlbumSong parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AlbumSong parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AlbumSong parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AlbumSong parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AlbumSong parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AlbumSong parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AlbumSong parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AlbumSong parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AlbumSong parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AlbumSong parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AlbumSong parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AlbumSong parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AlbumSong prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code AlbumSong}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AlbumSong, Builder> implements
      AlbumSongOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getId() {
      return instance.getId();
    }
    public Builder setId(int value) {
      copyOnWrite();
      AlbumSong.setIdOf(instance, value);
      return this;
    }
    public Builder clearId() {
      copyOnWrite();
      AlbumSong.clearIdOf(instance);
      return this;
    }

    @Override
    public String getName() {
      return instance.getName();
    }
    /**
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public Builder setName(
        String value) {
      copyOnWrite();
      AlbumSong.setNameOf(instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      AlbumSong.setNameBytesOf(instance, value);
      return this;
    }
    public Builder clearName() {
      copyOnWrite();
      AlbumSong.clearNameOf(instance);
      return this;
    }

    @Override
    public boolean hasSong() {
      return instance.hasSong();
    }
    @Override
    public Song getSong() {
      return instance.getSong();
    }
    public Builder setSong(Song value) {
      copyOnWrite();
      AlbumSong.setSongOf(instance, value);
      return this;
      }
    public Builder setSong(
        Song.Builder builderForValue) {
      copyOnWrite();
      AlbumSong.setSongOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeSong(Song value) {
      copyOnWrite();
      AlbumSong.mergeSongOf(instance, value);
      return this;
    }
    public Builder clearSong() {  copyOnWrite();
      AlbumSong.clearSongOf(instance);
      return this;
    }

    @Override
    public int getCd() {
      return instance.getCd();
    }
    public Builder setCd(int value) {
      copyOnWrite();
      AlbumSong.setCdOf(instance, value);
      return this;
    }
    public Builder clearCd() {
      copyOnWrite();
      AlbumSong.clearCdOf(instance);
      return this;
    }

    @Override
    public int getOrder() {
      return instance.getOrder();
    }
    public Builder setOrder(int value) {
      copyOnWrite();
      AlbumSong.setOrderOf(instance, value);
      return this;
    }
    public Builder clearOrder() {
      copyOnWrite();
      AlbumSong.clearOrderOf(instance);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AlbumSong();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "id_",
            "name_",
            "song_",
            "cd_",
            "order_",
          };
          String info =
              "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002" +
              "\u0208\u0003\u1009\u0000\u0004\u000b\u0005\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AlbumSong> parser = PARSER;
        if (parser == null) {
          synchronized (AlbumSong.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AlbumSong>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return Byte.valueOf((byte) 1);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final AlbumSong DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AlbumSong();
    GeneratedMessageLite.registerDefaultInstance(
      AlbumSong.class, DEFAULT_INSTANCE);
  }

  public static AlbumSong getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AlbumSong> PARSER;

  public static Parser<AlbumSong> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

    /**
     * Sets the song id.
     * @param albumSong album song
     * @param id song id
     */
    @SuppressWarnings("unused")
    private static void setIdOf(AlbumSong albumSong, int id) {
        albumSong.setId(id);
    }

    /**
     * Sets the song name.
     * @param albumSong album song
     * @param name song name
     */
    @SuppressWarnings("unused")
    private static void setNameOf(AlbumSong albumSong, String name) {
        albumSong.setName(name);
    }

    /**
     * Sets the song name from raw bytes.
     * @param albumSong album song
     * @param bytes song name in bytes
     */
    @SuppressWarnings("unused")
    private static void setNameBytesOf(AlbumSong albumSong, ByteString bytes) {
        albumSong.setNameBytes(bytes);
    }

    /**
     * Sets the song in the album.
     * @param albumSong album song
     * @param song song
     */
    @SuppressWarnings("unused")
    private static void setSongOf(AlbumSong albumSong, Song song) {
        albumSong.setSong(song);
    }

    /**
     * Clears the song from the album.
     * @param albumSong album song
     */
    @SuppressWarnings("unused")
    private static void clearSongOf(AlbumSong albumSong) {
        albumSong.clearSong();
    }

    /**
     * Merges the given song into the album song.
     * @param albumSong album song
     * @param song a song
     */
    @SuppressWarnings("unused")
    private static void mergeSongOf(AlbumSong albumSong, Song song) {
        albumSong.mergeSong(song);
    }

    /**
     * Sets the cd for the album song.
     * @param albumSong album song
     * @param cd cd
     */
    @SuppressWarnings("unused")
    private static void setCdOf(AlbumSong albumSong, int cd) {
        albumSong.setCd(cd);
    }

    /**
     * Sets the order in album.
     * @param albumSong album song
     * @param order album order
     */
    @SuppressWarnings("unused")
    private static void setOrderOf(AlbumSong albumSong, int order) {
        albumSong.setOrder(order);
    }

    /**
     * Clears the album song cd.
     * @param albumSong album song
     */
    @SuppressWarnings("unused")
    private static void clearCdOf(AlbumSong albumSong) {
        albumSong.clearCd();
    }

    /**
     * Clears the album song order.
     * @param albumSong album song
     */
    @SuppressWarnings("unused")
    private static void clearOrderOf(AlbumSong albumSong) {
        albumSong.clearOrder();
    }

    /**
     * Clears the album song id.
     * @param albumSong album song
     */
    @SuppressWarnings("unused")
    private static void clearIdOf(AlbumSong albumSong) {
        albumSong.clearId();
    }

    /**
     * Clears the name from the album song.
     * @param albumSong album song
     */
    @SuppressWarnings("unused")
    private static void clearNameOf(AlbumSong albumSong) {
        albumSong.clearName();
    }

    /**
     * Returns default instance.
     *
     * @return default instance
     */
    @SuppressWarnings("unused")
    public static AlbumSong defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
