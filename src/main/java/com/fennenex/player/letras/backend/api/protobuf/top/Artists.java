package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Artists extends
    GeneratedMessageLite<
        Artists, Artists.Builder> implements
    ArtistsOrBuilder {
  private Artists() {
    list_ = emptyProtobufList();
  }
  public static final int LIST_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Artist> list_;
  /**
   * <code>repeated Artist list = 1;</code>
   */
  @Override
  public java.util.List<Artist> getListList() {
    return list_;
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  public java.util.List<? extends ArtistOrBuilder>
      getListOrBuilderList() {
    return list_;
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  @Override
  public int getListCount() {
    return list_.size();
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  @Override
  public Artist getList(int index) {
    return list_.get(index);
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  public ArtistOrBuilder getListOrBuilder(
      int index) {
    return list_.get(index);
  }
  private void ensureListIsMutable() {
    Internal.ProtobufList<Artist> tmp = list_;
    if (!tmp.isModifiable()) {
      list_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated Artist list = 1;</code>
   */
  private void setList(
      int index, Artist value) {
    value.getClass();
  ensureListIsMutable();
    list_.set(index, value);
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  private void addList(Artist value) {
    value.getClass();
  ensureListIsMutable();
    list_.add(value);
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  private void addList(
      int index, Artist value) {
    value.getClass();
  ensureListIsMutable();
    list_.add(index, value);
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  private void addAllList(
      Iterable<? extends Artist> values) {
    ensureListIsMutable();
    AbstractMessageLite.addAll(
        values, list_);
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  private void clearList() {
    list_ = emptyProtobufList();
  }
  /**
   * <code>repeated Artist list = 1;</code>
   */
  private void removeList(int index) {
    ensureListIsMutable();
    list_.remove(index);
  }

  // Static accessors through which the Builder mutates its instance.
  public static void addAllListTo(Artists artists, Iterable<? extends Artist> values) {
    artists.addAllList(values);
  }

  public static void addListItemAt(Artists artists, int index, Artist value) {
    artists.addList(index, value);
  }

  public static void addListItem(Artists artists, Artist value) {
    artists.addList(value);
  }

  public static void clearListOf(Artists artists) {
    artists.clearList();
  }

  public static void removeListAt(Artists artists, int index) {
    artists.removeList(index);
  }

  public static void setListAt(Artists artists, int index, Artist value) {
    artists.setList(index, value);
  }

  public static Artists parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Artists parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Artists parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Artists parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Artists parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Artists parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Artists parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Artists parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Artists parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Artists parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Artists parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Artists parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Artists getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Artists.Builder newBuilder() {
    return (Artists.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Artists.Builder newBuilder(Artists prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Use {@link #newBuilder()} to construct.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          Artists, Artists.Builder> implements
      ArtistsOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.top.Artists.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated Artist list = 1;</code>
     */
    @Override
    public java.util.List<Artist> getListList() {
      return java.util.Collections.unmodifiableList(
          instance.getListList());
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    @Override
    public int getListCount() {
      return instance.getListCount();
    }/**
     * <code>repeated Artist list = 1;</code>
     */
    @Override
    public Artist getList(int index) {
      return instance.getList(index);
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder setList(
        int index, Artist value) {
      copyOnWrite();
      Artists.setListAt(instance, index, value);
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder setList(
        int index, Artist.Builder builderForValue) {
      copyOnWrite();
      Artists.setListAt(instance, index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder addList(Artist value) {
      copyOnWrite();
      Artists.addListItem(instance, value);
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder addList(
        int index, Artist value) {
      copyOnWrite();
      Artists.addListItemAt(instance, index, value);
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder addList(
        Artist.Builder builderForValue) {
      copyOnWrite();
      Artists.addListItem(instance, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder addList(
        int index, Artist.Builder builderForValue) {
      copyOnWrite();
      Artists.addListItemAt(instance, index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder addAllList(
        Iterable<? extends Artist> values) {
      copyOnWrite();
      Artists.addAllListTo(instance, values);
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder clearList() {
      copyOnWrite();
      Artists.clearListOf(instance);
      return this;
    }
    /**
     * <code>repeated Artist list = 1;</code>
     */
    public Builder removeList(int index) {
      copyOnWrite();
      Artists.removeListAt(instance, index);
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
        return new Artists();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "list_",
            Artist.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Artists> parser = PARSER;
        if (parser == null) {
          synchronized (Artists.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Artists>(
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


  private static final Artists DEFAULT_INSTANCE;
  static {
    Artists defaultInstance = new Artists();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Artists.class, defaultInstance);
  }

  private static volatile Parser<Artists> PARSER;

  public static Parser<Artists> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
