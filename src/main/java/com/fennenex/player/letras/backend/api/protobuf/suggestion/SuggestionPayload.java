package com.fennenex.player.letras.backend.api.protobuf.suggestion;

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

public final class SuggestionPayload extends GeneratedMessageLite<SuggestionPayload, SuggestionPayload.Builder> implements SuggestionPayloadOrBuilder {
    public static final int GENRE_FIELD_NUMBER = 1;
    private static final SuggestionPayload DEFAULT_INSTANCE = new SuggestionPayload();
    private static volatile Parser<SuggestionPayload> PARSER;
    private String genre_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(SuggestionPayload.class, DEFAULT_INSTANCE);
    }

    private SuggestionPayload() {
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void clearGenre(SuggestionPayload payload) {
        payload.clearGenre();
    }

    public static void setGenre(SuggestionPayload payload, String value) {
        payload.setGenre(value);
    }

    public static void setGenreBytes(SuggestionPayload payload, ByteString value) {
        payload.setGenreBytes(value);
    }

    public static SuggestionPayload defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getGenre() {
        return this.genre_;
    }

    @Override
    public ByteString getGenreBytes() {
        return ByteString.copyFromUtf8(this.genre_);
    }

    private void setGenre(String value) {
        value.getClass();
        this.genre_ = value;
    }

    private void setGenreBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.genre_ = value.toStringUtf8();
    }

    private void clearGenre() {
        this.genre_ = getDefaultInstance().getGenre();
    }

    public static SuggestionPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SuggestionPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SuggestionPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SuggestionPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SuggestionPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SuggestionPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SuggestionPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SuggestionPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SuggestionPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SuggestionPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SuggestionPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SuggestionPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SuggestionPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SuggestionPayload, Builder> implements SuggestionPayloadOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public String getGenre() {
            return this.instance.getGenre();
        }

        @Override
        public ByteString getGenreBytes() {
            return this.instance.getGenreBytes();
        }

        public Builder setGenre(String value) {
            copyOnWrite();
            SuggestionPayload.setGenre(this.instance, value);
            return this;
        }

        public Builder setGenreBytes(ByteString value) {
            copyOnWrite();
            SuggestionPayload.setGenreBytes(this.instance, value);
            return this;
        }

        public Builder clearGenre() {
            copyOnWrite();
            SuggestionPayload.clearGenre(this.instance);
            return this;
        }

        private Builder() {
            super(SuggestionPayload.defaultInstanceForBuilder());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SuggestionPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"genre_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser tmp = PARSER;
                if (tmp == null) {
                    synchronized (SuggestionPayload.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SuggestionPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SuggestionPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
