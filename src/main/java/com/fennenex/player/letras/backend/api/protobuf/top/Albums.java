package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Albums extends
    GeneratedMessageLite<
        Albums, Albums.Builder> implements
    AlbumsOrBuilder {
  private Albums() {
    list_ = emptyProtobufList();
  }
  public static final int LIST_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Album> list_;
  /**
   * <code>repeated Album list = 1;</code>
   */
  @Override
  public java.util.List<Album> getListList() {
    return list_;
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  public java.util.List<? extends AlbumOrBuilder>
      getListOrBuilderList() {
    return list_;
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  @Override
  public int getListCount() {
    return list_.size();
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  @Override
  public Album getList(int index) {
    return list_.get(index);
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  public AlbumOrBuilder getListOrBuilder(
      int index) {
    return list_.get(index);
  }
  private void ensureListIsMutable() {
    Internal.ProtobufList<Album> tmp = list_;
    if (!tmp.isModifiable()) {
      list_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated Album list = 1;</code>
   */
  private void setList(
      int index, Album value) {
    value.getClass();
  ensureListIsMutable();
    list_.set(index, value);
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  private void addList(Album value) {
    value.getClass();
  ensureListIsMutable();
    list_.add(value);
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  private void addList(
      int index, Album value) {
    value.getClass();
  ensureListIsMutable();
    list_.add(index, value);
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  private void addAllList(
      Iterable<? extends Album> values) {
    ensureListIsMutable();
    AbstractMessageLite.addAll(
        values, list_);
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  private void clearList() {
    list_ = emptyProtobufList();
  }
  /**
   * <code>repeated Album list = 1;</code>
   */
  private void removeList(int index) {
    ensureListIsMutable();
    list_.remove(index);
  }

  // Static accessors through which the Builder mutates its instance.
  public static void addAllListTo(Albums albums, Iterable<? extends Album> values) {
    albums.addAllList(values);
  }

  public static void addListItemAt(Albums albums, int index, Album value) {
    albums.addList(index, value);
  }

  public static void addListItem(Albums albums, Album value) {
    albums.addList(value);
  }

  public static void clearListOf(Albums albums) {
    albums.clearList();
  }

  public static void removeListAt(Albums albums, int index) {
    albums.removeList(index);
  }

  public static void setListAt(Albums albums, int index, Album value) {
    albums.setList(index, value);
  }

  public static Albums parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Albums parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Albums parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Albums parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Albums parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Albums parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Albums parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Albums parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Albums parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Albums parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Albums parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Albums parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Albums getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Albums.Builder newBuilder() {
    return (Albums.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Albums.Builder newBuilder(Albums prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Use {@link #newBuilder()} to construct.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          Albums, Albums.Builder> implements
      AlbumsOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.top.Albums.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated Album list = 1;</code>
     */
    @Override
    public java.util.List<Album> getListList() {
      return java.util.Collections.unmodifiableList(
          instance.getListList());
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    @Override
    public int getListCount() {
      return instance.getListCount();
    }/**
     * <code>repeated Album list = 1;</code>
     */
    @Override
    public Album getList(int index) {
      return instance.getList(index);
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder setList(
        int index, Album value) {
      copyOnWrite();
      Albums.setListAt(instance, index, value);
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder setList(
        int index, Album.Builder builderForValue) {
      copyOnWrite();
      Albums.setListAt(instance, index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder addList(Album value) {
      copyOnWrite();
      Albums.addListItem(instance, value);
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder addList(
        int index, Album value) {
      copyOnWrite();
      Albums.addListItemAt(instance, index, value);
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder addList(
        Album.Builder builderForValue) {
      copyOnWrite();
      Albums.addListItem(instance, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder addList(
        int index, Album.Builder builderForValue) {
      copyOnWrite();
      Albums.addListItemAt(instance, index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder addAllList(
        Iterable<? extends Album> values) {
      copyOnWrite();
      Albums.addAllListTo(instance, values);
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder clearList() {
      copyOnWrite();
      Albums.clearListOf(instance);
      return this;
    }
    /**
     * <code>repeated Album list = 1;</code>
     */
    public Builder removeList(int index) {
      copyOnWrite();
      Albums.removeListAt(instance, index);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Albums();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "list_",
            Album.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Albums> parser = PARSER;
        if (parser == null) {
          synchronized (Albums.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Albums>(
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


  private static final Albums DEFAULT_INSTANCE;
  static {
    Albums defaultInstance = new Albums();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Albums.class, defaultInstance);
  }

  private static volatile Parser<Albums> PARSER;

  public static Parser<Albums> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
