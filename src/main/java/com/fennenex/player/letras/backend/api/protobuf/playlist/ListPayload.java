package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.GeneratedMessageLite;

import com.google.protobuf.Parser;

public  final class ListPayload extends
    GeneratedMessageLite<ListPayload, ListPayload.Builder> implements
    ListPayloadOrBuilder {
  private ListPayload() {
    tag_ = "";
    genre_ = "";
  }
  public static final int ORDER_FIELD_NUMBER = 1;
  private int order_;
  @java.lang.Override
  public int getOrder() {
    return order_;
  }
  private void setOrder(int value) {
    
    order_ = value;
  }
  private void clearOrder() {
    
    order_ = 0;
  }

  public static final int OFFSET_FIELD_NUMBER = 2;
  private int offset_;
  @java.lang.Override
  public int getOffset() {
    return offset_;
  }
  private void setOffset(int value) {
    
    offset_ = value;
  }
  private void clearOffset() {
    
    offset_ = 0;
  }

  public static final int LIMIT_FIELD_NUMBER = 3;
  private int limit_;
  @java.lang.Override
  public int getLimit() {
    return limit_;
  }
  private void setLimit(int value) {
    
    limit_ = value;
  }
  private void clearLimit() {
    
    limit_ = 0;
  }

  public static final int TAG_FIELD_NUMBER = 4;
  private java.lang.String tag_;
  @java.lang.Override
  public java.lang.String getTag() {
    return tag_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTagBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(tag_);
  }
  private void setTag(
      java.lang.String value) {
    value.getClass();
  
    tag_ = value;
  }
  private void clearTag() {
    
    tag_ = getDefaultInstance().getTag();
  }
  private void setTagBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    tag_ = value.toStringUtf8();
  }

  public static final int GENRE_FIELD_NUMBER = 5;
  private java.lang.String genre_;
  @java.lang.Override
  public java.lang.String getGenre() {
    return genre_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGenreBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(genre_);
  }
  private void setGenre(
      java.lang.String value) {
    value.getClass();
  
    genre_ = value;
  }
  private void clearGenre() {
    
    genre_ = getDefaultInstance().getGenre();
  }
  private void setGenreBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    genre_ = value.toStringUtf8();
  }

  public static ListPayload parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListPayload parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListPayload parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListPayload parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListPayload parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListPayload parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListPayload parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListPayload parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListPayload parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ListPayload parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListPayload parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListPayload parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload, Builder> implements
      com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayloadOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getOrder() {
      return instance.getOrder();
    }
    public Builder setOrder(int value) {
      copyOnWrite();
      instance.setOrder(value);
      return this;
    }
    public Builder clearOrder() {
      copyOnWrite();
      instance.clearOrder();
      return this;
    }

    @java.lang.Override
    public int getOffset() {
      return instance.getOffset();
    }
    public Builder setOffset(int value) {
      copyOnWrite();
      instance.setOffset(value);
      return this;
    }
    public Builder clearOffset() {
      copyOnWrite();
      instance.clearOffset();
      return this;
    }

    @java.lang.Override
    public int getLimit() {
      return instance.getLimit();
    }
    public Builder setLimit(int value) {
      copyOnWrite();
      instance.setLimit(value);
      return this;
    }
    public Builder clearLimit() {
      copyOnWrite();
      instance.clearLimit();
      return this;
    }

    @java.lang.Override
    public java.lang.String getTag() {
      return instance.getTag();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTagBytes() {
      return instance.getTagBytes();
    }
    public Builder setTag(
        java.lang.String value) {
      copyOnWrite();
      instance.setTag(value);
      return this;
    }
    public Builder clearTag() {
      copyOnWrite();
      instance.clearTag();
      return this;
    }
    public Builder setTagBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTagBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getGenre() {
      return instance.getGenre();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGenreBytes() {
      return instance.getGenreBytes();
    }
    public Builder setGenre(
        java.lang.String value) {
      copyOnWrite();
      instance.setGenre(value);
      return this;
    }
    public Builder clearGenre() {
      copyOnWrite();
      instance.clearGenre();
      return this;
    }
    public Builder setGenreBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGenreBytes(value);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // BuildMessageInfo constructs the information needed to encode
          // the message by describing the structure and types of the
          // message being encoded.
        java.lang.Object[] objects = {"order_", "offset_", "limit_", "tag_", "genre_"};
        java.lang.String info =
            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u000b" +
            "\u0003\u000b\u0004\u0208\u0005\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload> parser = PARSER;
        if (parser == null) {
          synchronized (com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload>(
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
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  private static final com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload DEFAULT_INSTANCE;
  static {
    com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload defaultInstance = new com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        ListPayload.class, defaultInstance);
  }

  public static com.fennenex.player.letras.backend.api.protobuf.playlist.ListPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ListPayload> PARSER;

  public static Parser<ListPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
