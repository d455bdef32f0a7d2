package com.fennenex.player.letras.backend.api.protobuf.home;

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

public final class GetBundledPayload extends GeneratedMessageLite<GetBundledPayload, GetBundledPayload.Builder> implements GetBundledPayloadOrBuilder {
    public static final int GENRE_FIELD_NUMBER = 1;
    public static final int LIMIT_FIELD_NUMBER = 3;
    public static final int PERSONA_FIELD_NUMBER = 2;
    private static final GetBundledPayload DEFAULT_INSTANCE;
    private static volatile Parser<GetBundledPayload> PARSER;
    private int limit_;
    private int persona_;
    private String genre_ = "";

    private GetBundledPayload() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetBundledPayload, Builder> implements GetBundledPayloadOrBuilder {
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        private Builder() {
            super(GetBundledPayload.defaultInstance());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
        public String getGenre() {
            return this.instance.getGenre();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
        public ByteString getGenreBytes() {
            return this.instance.getGenreBytes();
        }

        public Builder setGenre(String value) {
            copyOnWrite();
            GetBundledPayload.setGenreOf(this.instance, value);
            return this;
        }

        public Builder clearGenre() {
            copyOnWrite();
            GetBundledPayload.clearGenreOf(this.instance);
            return this;
        }

        public Builder setGenreBytes(ByteString value) {
            copyOnWrite();
            GetBundledPayload.setGenreBytesOf(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
        public int getPersona() {
            return this.instance.getPersona();
        }

        public Builder setPersona(int value) {
            copyOnWrite();
            GetBundledPayload.setPersonaOf(this.instance, value);
            return this;
        }

        public Builder clearPersona() {
            copyOnWrite();
            GetBundledPayload.clearPersonaOf(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
        public int getLimit() {
            return this.instance.getLimit();
        }

        public Builder setLimit(int value) {
            copyOnWrite();
            GetBundledPayload.setLimitOf(this.instance, value);
            return this;
        }

        public Builder clearLimit() {
            copyOnWrite();
            GetBundledPayload.clearLimitOf(this.instance);
            return this;
        }
    }

    public static void clearGenreOf(GetBundledPayload getBundledPayload) {
        getBundledPayload.clearGenre();
    }

    public static void clearLimitOf(GetBundledPayload getBundledPayload) {
        getBundledPayload.clearLimit();
    }

    public static void clearPersonaOf(GetBundledPayload getBundledPayload) {
        getBundledPayload.clearPersona();
    }

    public static void setGenreBytesOf(GetBundledPayload getBundledPayload, ByteString byteString) {
        getBundledPayload.setGenreBytes(byteString);
    }

    public static void setGenreOf(GetBundledPayload getBundledPayload, String value) {
        getBundledPayload.setGenre(value);
    }

    public static void setLimitOf(GetBundledPayload getBundledPayload, int value) {
        getBundledPayload.setLimit(value);
    }

    public static void setPersonaOf(GetBundledPayload getBundledPayload, int value) {
        getBundledPayload.setPersona(value);
    }

    // Default instance handed to new builders.
    public static GetBundledPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearGenre() {
        this.genre_ = getDefaultInstance().getGenre();
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    private void clearPersona() {
        this.persona_ = 0;
    }

    private void setGenre(String value) {
        value.getClass();
        this.genre_ = value;
    }

    private void setGenreBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.genre_ = value.toStringUtf8();
    }

    private void setLimit(int value) {
        this.limit_ = value;
    }

    private void setPersona(int value) {
        this.persona_ = value;
    }

    public static GetBundledPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
    public String getGenre() {
        return this.genre_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
    public ByteString getGenreBytes() {
        return ByteString.copyFromUtf8(this.genre_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
    public int getPersona() {
        return this.persona_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.GetBundledPayloadOrBuilder
    public int getLimit() {
        return this.limit_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetBundledPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u000b\u0003\u000b", new Object[]{"genre_", "persona_", "limit_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetBundledPayload> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (GetBundledPayload.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetBundledPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetBundledPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetBundledPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetBundledPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetBundledPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GetBundledPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetBundledPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetBundledPayload parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static GetBundledPayload parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static GetBundledPayload parseDelimitedFrom(InputStream in) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static GetBundledPayload parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static GetBundledPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetBundledPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<GetBundledPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GetBundledPayload getBundledPayload = new GetBundledPayload();
        DEFAULT_INSTANCE = getBundledPayload;
        GeneratedMessageLite.registerDefaultInstance(GetBundledPayload.class, getBundledPayload);
    }
}
