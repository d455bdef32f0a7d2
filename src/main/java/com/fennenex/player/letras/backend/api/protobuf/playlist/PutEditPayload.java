package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code PutEditPayload}
 */
public final class PutEditPayload extends
    GeneratedMessageLite<PutEditPayload, PutEditPayload.Builder> implements
    PutEditPayloadOrBuilder {
  private PutEditPayload() {
    name_ = "";
    visibility_ = "";
    songs_ = emptyProtobufList();
  }
  public static final int ID_FIELD_NUMBER = 1;
  private int id_;
  /**
   * <code>uint32 id = 1;</code>
   * @return The id.
   */
  @java.lang.Override
  public int getId() {
    return id_;
  }
  /**
   * <code>uint32 id = 1;</code>
   * @param value The id to set.
   */
  private void setId(int value) {

    id_ = value;
  }
  /**
   * <code>uint32 id = 1;</code>
   */
  private void clearId() {

    id_ = 0;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  @java.lang.Override
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public ByteString
      getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 2;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    value.getClass();
  
    name_ = value;
  }
  /**
   * <code>string name = 2;</code>
   */
  private void clearName() {

    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 2;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int VISIBILITY_FIELD_NUMBER = 3;
  private String visibility_;
  /**
   * <code>string visibility = 3;</code>
   * @return The visibility.
   */
  @java.lang.Override
  public String getVisibility() {
    return visibility_;
  }
  /**
   * <code>string visibility = 3;</code>
   * @return The bytes for visibility.
   */
  @java.lang.Override
  public ByteString
      getVisibilityBytes() {
    return ByteString.copyFromUtf8(visibility_);
  }
  /**
   * <code>string visibility = 3;</code>
   * @param value The visibility to set.
   */
  private void setVisibility(
      String value) {
    value.getClass();
  
    visibility_ = value;
  }
  /**
   * <code>string visibility = 3;</code>
   */
  private void clearVisibility() {

    visibility_ = getDefaultInstance().getVisibility();
  }
  /**
   * <code>string visibility = 3;</code>
   * @param value The bytes for visibility to set.
   */
  private void setVisibilityBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    visibility_ = value.toStringUtf8();
  }

  public static final int SONGS_FIELD_NUMBER = 4;
  private Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> songs_;
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  @java.lang.Override
  public List<com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> getSongsList() {
    return songs_;
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  public List<? extends com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrderOrBuilder> 
      getSongsOrBuilderList() {
    return songs_;
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  @java.lang.Override
  public int getSongsCount() {
    return songs_.size();
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  @java.lang.Override
  public com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder getSongs(int index) {
    return songs_.get(index);
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  public com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrderOrBuilder getSongsOrBuilder(
      int index) {
    return songs_.get(index);
  }
  private void ensureSongsIsMutable() {
    Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> tmp = songs_;
    if (!tmp.isModifiable()) {
      songs_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  private void setSongs(
      int index, com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder value) {
    value.getClass();
  ensureSongsIsMutable();
    songs_.set(index, value);
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  private void addSongs(com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder value) {
    value.getClass();
  ensureSongsIsMutable();
    songs_.add(value);
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  private void addSongs(
      int index, com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder value) {
    value.getClass();
  ensureSongsIsMutable();
    songs_.add(index, value);
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  private void addAllSongs(
      Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> values) {
    ensureSongsIsMutable();
    AbstractMessageLite.addAll(
        values, songs_);
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  private void clearSongs() {
    songs_ = emptyProtobufList();
  }
  /**
   * <code>repeated PlaylistSongOrder songs = 4;</code>
   */
  private void removeSongs(int index) {
    ensureSongsIsMutable();
    songs_.remove(index);
  }

  public static PutEditPayload parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PutEditPayload parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PutEditPayload parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PutEditPayload parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PutEditPayload parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PutEditPayload parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PutEditPayload parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PutEditPayload parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PutEditPayload parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PutEditPayload parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PutEditPayload parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PutEditPayload parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PutEditPayload prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PutEditPayload}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PutEditPayload, Builder> implements
      PutEditPayloadOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.playlist.PutEditPayload.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>uint32 id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public int getId() {
      return instance.getId();
    }
    /**
     * <code>uint32 id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(int value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>uint32 id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @java.lang.Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>string visibility = 3;</code>
     * @return The visibility.
     */
    @java.lang.Override
    public String getVisibility() {
      return instance.getVisibility();
    }
    /**
     * <code>string visibility = 3;</code>
     * @return The bytes for visibility.
     */
    @java.lang.Override
    public ByteString
        getVisibilityBytes() {
      return instance.getVisibilityBytes();
    }
    /**
     * <code>string visibility = 3;</code>
     * @param value The visibility to set.
     * @return This builder for chaining.
     */
    public Builder setVisibility(
        String value) {
      copyOnWrite();
      instance.setVisibility(value);
      return this;
    }
    /**
     * <code>string visibility = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearVisibility() {
      copyOnWrite();
      instance.clearVisibility();
      return this;
    }
    /**
     * <code>string visibility = 3;</code>
     * @param value The bytes for visibility to set.
     * @return This builder for chaining.
     */
    public Builder setVisibilityBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVisibilityBytes(value);
      return this;
    }

    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    @java.lang.Override
    public List<com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> getSongsList() {
      return Collections.unmodifiableList(
          instance.getSongsList());
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    @java.lang.Override
    public int getSongsCount() {
      return instance.getSongsCount();}
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    @java.lang.Override
    public com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder getSongs(int index) {
      return instance.getSongs(index);
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder setSongs(
        int index, com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder value) {
      copyOnWrite();
      instance.setSongs(index, value);
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder setSongs(
        int index, com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder.Builder builderForValue) {
      copyOnWrite();
      instance.setSongs(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder addSongs(com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder value) {
      copyOnWrite();
      instance.addSongs(value);
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder addSongs(
        int index, com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder value) {
      copyOnWrite();
      instance.addSongs(index, value);
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder addSongs(
        com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder.Builder builderForValue) {
      copyOnWrite();
      instance.addSongs(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder addSongs(
        int index, com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder.Builder builderForValue) {
      copyOnWrite();
      instance.addSongs(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder addAllSongs(
        Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder> values) {
      copyOnWrite();
      instance.addAllSongs(values);
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder clearSongs() {
      copyOnWrite();
      instance.clearSongs();
      return this;
    }
    /**
     * <code>repeated PlaylistSongOrder songs = 4;</code>
     */
    public Builder removeSongs(int index) {
      copyOnWrite();
      instance.removeSongs(index);
      return this;
    }

  }
  @java.lang.Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
            return new PutEditPayload();
          }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "name_",
            "visibility_",
            "songs_",
            com.fennenex.player.letras.backend.api.protobuf.playlist.PlaylistSongOrder.class,
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u000b\u0002\u0208"
              + "\u0003\u0208\u0004\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PutEditPayload> parser = PARSER;
        if (parser == null) {
          synchronized (PutEditPayload.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new DefaultInstanceBasedParser<PutEditPayload>(
                      DEFAULT_INSTANCE);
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


  private static final PutEditPayload DEFAULT_INSTANCE;
  static {
    PutEditPayload defaultInstance = new PutEditPayload();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PutEditPayload.class, defaultInstance);
  }

  public static PutEditPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PutEditPayload> PARSER;

  public static Parser<PutEditPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
