package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GetPayload extends GeneratedMessageLite<GetPayload, GetPayload.Builder> implements GetPayloadOrBuilder {
  private static final GetPayload DEFAULT_INSTANCE;
  public static final int ID_FIELD_NUMBER = 1;
  private static volatile Parser<GetPayload> PARSER;
  private int id_;

  static {
    GetPayload getPayload = new GetPayload();
    DEFAULT_INSTANCE = getPayload;
    GeneratedMessageLite.registerDefaultInstance(GetPayload.class, getPayload);
  }

  private GetPayload() {
  }

  private void clearId() {
    this.id_ = 0;
  }

  public static GetPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder(GetPayload getPayload) {
    return DEFAULT_INSTANCE.createBuilder(getPayload);
  }

  public static GetPayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static GetPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  private void setId(int value) {
    this.id_ = value;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new GetPayload();
      case NEW_BUILDER:
        return new Builder(null);
      case BUILD_MESSAGE_INFO: {
        Object[] objects = {"id_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u000b", objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        // Lazily create the parser once, guarded by the class lock.
        Parser<GetPayload> parser = PARSER;
        if (parser == null) {
          synchronized (GetPayload.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public int getId() {
    return this.id_;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<GetPayload, Builder> implements GetPayloadOrBuilder {
    public Builder(DefaultConstructorMarker tag) {
      this();
    }

    public Builder clearId() {
      copyOnWrite();
      GetPayload.clearId(this.instance);
      return this;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.GetPayloadOrBuilder
    public int getId() {
      return this.instance.getId();
    }

    public Builder setId(int value) {
      copyOnWrite();
      GetPayload.setId(this.instance, value);
      return this;
    }

    private Builder() {
      super(GetPayload.defaultInstance());
    }
  }

  public static void clearId(GetPayload getPayload) {
    getPayload.clearId();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static void setId(GetPayload getPayload, int value) {
    getPayload.setId(value);
  }

  public static GetPayload defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static GetPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static GetPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static GetPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
  }

  public static GetPayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static GetPayload parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  public static GetPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static GetPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static GetPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static GetPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static GetPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<GetPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
