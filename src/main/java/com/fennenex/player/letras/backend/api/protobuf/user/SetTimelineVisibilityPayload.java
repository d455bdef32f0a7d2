package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class SetTimelineVisibilityPayload extends
    GeneratedMessageLite<SetTimelineVisibilityPayload,
        SetTimelineVisibilityPayload.Builder> implements
    SetTimelineVisibilityPayloadOrBuilder {
  private SetTimelineVisibilityPayload() {
  }

  public static final int VISIBILITY_FIELD_NUMBER = 1;
  private String visibility_ = "";
  @Override
  public String getVisibility() {
    return visibility_;
  }
  @Override
  public ByteString
      getVisibilityBytes() {
    return ByteString.copyFromUtf8(visibility_);
  }
  private void setVisibility(
      String value) {
    value.getClass();

    visibility_ = value;
  }
  private void clearVisibility() {

    visibility_ = getDefaultInstance().getVisibility();
  }
  private void setVisibilityBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    visibility_ = value.toStringUtf8();
  }

  public static SetTimelineVisibilityPayload parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SetTimelineVisibilityPayload parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SetTimelineVisibilityPayload parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SetTimelineVisibilityPayload parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SetTimelineVisibilityPayload parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SetTimelineVisibilityPayload parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SetTimelineVisibilityPayload parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SetTimelineVisibilityPayload parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SetTimelineVisibilityPayload parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SetTimelineVisibilityPayload parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SetTimelineVisibilityPayload parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SetTimelineVisibilityPayload parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SetTimelineVisibilityPayload prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SetTimelineVisibilityPayload, Builder> implements
      SetTimelineVisibilityPayloadOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getVisibility() {
      return instance.getVisibility();
    }
    @Override
    public ByteString
        getVisibilityBytes() {
      return instance.getVisibilityBytes();
    }
    public Builder setVisibility(
        String value) {
      copyOnWrite();
      instance.setVisibility(value);
      return this;
    }
    public Builder clearVisibility() {
      copyOnWrite();
      instance.clearVisibility();
      return this;
    }
    public Builder setVisibilityBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVisibilityBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SetTimelineVisibilityPayload();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "visibility_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000"
              + "\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SetTimelineVisibilityPayload> parser = PARSER;
        if (parser == null) {
          synchronized (SetTimelineVisibilityPayload.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SetTimelineVisibilityPayload>(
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


  private static final SetTimelineVisibilityPayload DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SetTimelineVisibilityPayload();
    GeneratedMessageLite.registerDefaultInstance(
        SetTimelineVisibilityPayload.class, DEFAULT_INSTANCE);
  }
  public static SetTimelineVisibilityPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SetTimelineVisibilityPayload> PARSER;

  public static Parser<SetTimelineVisibilityPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
