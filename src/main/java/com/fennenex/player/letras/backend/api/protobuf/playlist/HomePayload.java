/*
 * Protobuf lite message that carries no fields, so every instance encodes the same as the default.
 * The protobuf runtime drives it through dynamicMethod, which hands out new instances, builders,
 * the field table and a single shared parser. Each static parse overload passes DEFAULT_INSTANCE
 * as the prototype to an inherited helper. The builder starts from that same instance and has no
 * setters, so building always yields an empty message.
 */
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

public final class HomePayload extends GeneratedMessageLite<HomePayload, HomePayload.Builder> implements HomePayloadOrBuilder {
  /**
   * Set once in the static block and used as the prototype for every parse call and builder.
   */
  private static final HomePayload DEFAULT_INSTANCE;
  /**
   * Volatile so that a thread skipping the lock in GET_PARSER still sees a fully built parser.
   */
  private static volatile Parser<HomePayload> PARSER;

  static {
    HomePayload homePayload = new HomePayload();
    DEFAULT_INSTANCE = homePayload;
    // Registering lets the runtime find the prototype by class without going through this type's
    // static methods.
    GeneratedMessageLite.registerDefaultInstance(HomePayload.class, homePayload);
  }

  /**
   * Instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing.
   */
  private HomePayload() {
  }

  public static HomePayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder(HomePayload homePayload) {
    return DEFAULT_INSTANCE.createBuilder(homePayload);
  }

  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can
   * share one stream.
   */
  public static HomePayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static HomePayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  /**
   * Central hook that the GeneratedMessageLite runtime calls instead of per-class overrides.
   */
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new HomePayload();
      case NEW_BUILDER:
        return new Builder(null);
      case BUILD_MESSAGE_INFO:
        // Null object array because the class holds no field state to map.
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        // Lazily create the parser once, guarded by the class lock.
        Parser<HomePayload> parser = PARSER;
        if (parser == null) {
          synchronized (HomePayload.class) {
            // Re-read under the lock because another thread may have stored a parser between the
            // first check and taking the lock.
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
        // Always reports initialized, since there are no required fields to check.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        // Nothing is cached because the answer above is fixed.
        return null;
      default:
        // Any other runtime request is rejected here.
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<HomePayload, Builder> implements HomePayloadOrBuilder {
    /**
     * The marker argument is ignored; NEW_BUILDER passes null here.
     */
    public Builder(DefaultConstructorMarker tag) {
      this();
    }

    private Builder() {
      // Seeds the builder from the shared default instance; copy-on-write in the base class keeps
      // that instance unchanged.
      super(HomePayload.defaultInstance());
    }
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static HomePayload defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static HomePayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static HomePayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static HomePayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
  }

  public static HomePayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static HomePayload parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  /**
   * Like the other overloads, throws InvalidProtocolBufferException on malformed input.
   */
  public static HomePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static HomePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static HomePayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static HomePayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static HomePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Goes through getParserForType, which reaches the lazily built parser in GET_PARSER.
   */
  public static Parser<HomePayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
