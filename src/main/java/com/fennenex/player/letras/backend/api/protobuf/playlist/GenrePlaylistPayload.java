package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GenrePlaylistPayload extends GeneratedMessageLite<GenrePlaylistPayload, GenrePlaylistPayload.Builder> implements GenrePlaylistPayloadOrBuilder {
  private static final GenrePlaylistPayload DEFAULT_INSTANCE;
  public static final int GENRE_FIELD_NUMBER = 1;
  private static volatile Parser<GenrePlaylistPayload> PARSER;
  private String genre_ = "";

  static {
    GenrePlaylistPayload genrePayload = new GenrePlaylistPayload();
    DEFAULT_INSTANCE = genrePayload;
    GeneratedMessageLite.registerDefaultInstance(GenrePlaylistPayload.class, genrePayload);
  }

  private GenrePlaylistPayload() {
  }

  private void clearGenre() {
    this.genre_ = getDefaultInstance().getGenre();
  }

  public static GenrePlaylistPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder(GenrePlaylistPayload genrePayload) {
    return DEFAULT_INSTANCE.createBuilder(genrePayload);
  }

  public static GenrePlaylistPayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static GenrePlaylistPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  private void setGenre(String value) {
    value.getClass();
    this.genre_ = value;
  }

  private void setGenreBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    this.genre_ = bytes.toStringUtf8();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new GenrePlaylistPayload();
      case NEW_BUILDER:
        return new Builder(null);
      case BUILD_MESSAGE_INFO: {
        Object[] objects = {"genre_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        // Lazily create the parser once, guarded by the class lock.
        Parser<GenrePlaylistPayload> parser = PARSER;
        if (parser == null) {
          synchronized (GenrePlaylistPayload.class) {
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
  public String getGenre() {
    return this.genre_;
  }

  @Override
  public ByteString getGenreBytes() {
    return ByteString.copyFromUtf8(this.genre_);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<GenrePlaylistPayload, Builder> implements GenrePlaylistPayloadOrBuilder {
    public Builder(DefaultConstructorMarker tag) {
      this();
    }

    public Builder clearGenre() {
      copyOnWrite();
      GenrePlaylistPayload.clearGenre(this.instance);
      return this;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.GenrePlaylistPayloadOrBuilder
    public String getGenre() {
      return this.instance.getGenre();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.GenrePlaylistPayloadOrBuilder
    public ByteString getGenreBytes() {
      return this.instance.getGenreBytes();
    }

    public Builder setGenre(String value) {
      copyOnWrite();
      GenrePlaylistPayload.setGenre(this.instance, value);
      return this;
    }

    public Builder setGenreBytes(ByteString bytes) {
      copyOnWrite();
      GenrePlaylistPayload.setGenreBytes(this.instance, bytes);
      return this;
    }

    private Builder() {
      super(GenrePlaylistPayload.defaultInstance());
    }
  }

  public static void clearGenre(GenrePlaylistPayload genrePayload) {
    genrePayload.clearGenre();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static void setGenre(GenrePlaylistPayload genrePayload, String value) {
    genrePayload.setGenre(value);
  }

  public static void setGenreBytes(GenrePlaylistPayload genrePayload, ByteString bytes) {
    genrePayload.setGenreBytes(bytes);
  }

  public static GenrePlaylistPayload defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static GenrePlaylistPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static GenrePlaylistPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static GenrePlaylistPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
  }

  public static GenrePlaylistPayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static GenrePlaylistPayload parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  public static GenrePlaylistPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static GenrePlaylistPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static GenrePlaylistPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static GenrePlaylistPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static GenrePlaylistPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<GenrePlaylistPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
