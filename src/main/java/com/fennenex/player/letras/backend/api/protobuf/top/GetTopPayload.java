package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class GetTopPayload extends GeneratedMessageLite<GetTopPayload, GetTopPayload.Builder> implements GetTopPayloadOrBuilder {
    public static final int GENRE_FIELD_NUMBER = 1;
    public static final int LANGUAGE_FIELD_NUMBER = 5;
    public static final int LIMIT_FIELD_NUMBER = 4;
    private static final GetTopPayload DEFAULT_INSTANCE = new GetTopPayload();
    private static volatile Parser<GetTopPayload> PARSER;
    public static final int PERIOD_FIELD_NUMBER = 2;
    public static final int START_FIELD_NUMBER = 3;
    private String genre_ = "";
    private int limit_;
    private String language_ = "";
    private int period_;
    private int start_;

    private GetTopPayload() {
    }

    public static GetTopPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setGenre(String value) {
        if (value != null) {
            this.genre_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setGenreBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.genre_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearGenre() {
        this.genre_ = getDefaultInstance().getGenre();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetTopPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"genre_", "period_", "start_", "limit_", "language_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u000b\u0003\u000b\u0004\u000b\u0005\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (GetTopPayload.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    @Override
    public String getGenre() {
        return this.genre_;
    }

    @Override
    public ByteString getGenreBytes() {
        return ByteString.copyFromUtf8(this.genre_);
    }

    @Override
    public int getPeriod() {
        return this.period_;
    }

    private void setPeriod(int value) {
        this.period_ = value;
    }

    private void clearPeriod() {
        this.period_ = 0;
    }

    @Override
    public int getStart() {
        return this.start_;
    }

    private void setStart(int value) {
        this.start_ = value;
    }

    private void clearStart() {
        this.start_ = 0;
    }

    @Override
    public int getLimit() {
        return this.limit_;
    }

    private void setLimit(int value) {
        this.limit_ = value;
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    @Override
    public String getLanguage() {
        return this.language_;
    }

    @Override
    public ByteString getLanguageBytes() {
        return ByteString.copyFromUtf8(this.language_);
    }

    private void setLanguage(String value) {
        if (value != null) {
            this.language_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLanguageBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.language_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetTopPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetTopPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetTopPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetTopPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetTopPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetTopPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetTopPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetTopPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetTopPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetTopPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetTopPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetTopPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetTopPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<GetTopPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GetTopPayload.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetTopPayload, Builder> implements GetTopPayloadOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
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
            this.instance.setGenre(value);
            return this;
        }

        public Builder setGenreBytes(ByteString value) {
            copyOnWrite();
            this.instance.setGenreBytes(value);
            return this;
        }

        public Builder clearGenre() {
            copyOnWrite();
            this.instance.clearGenre();
            return this;
        }

        @Override
        public int getPeriod() {
            return this.instance.getPeriod();
        }

        public Builder setPeriod(int value) {
            copyOnWrite();
            this.instance.setPeriod(value);
            return this;
        }

        public Builder clearPeriod() {
            copyOnWrite();
            this.instance.clearPeriod();
            return this;
        }

        @Override
        public int getStart() {
            return this.instance.getStart();
        }

        public Builder setStart(int value) {
            copyOnWrite();
            this.instance.setStart(value);
            return this;
        }

        public Builder clearStart() {
            copyOnWrite();
            this.instance.clearStart();
            return this;
        }

        @Override
        public int getLimit() {
            return this.instance.getLimit();
        }

        public Builder setLimit(int value) {
            copyOnWrite();
            this.instance.setLimit(value);
            return this;
        }

        public Builder clearLimit() {
            copyOnWrite();
            this.instance.clearLimit();
            return this;
        }

        @Override
        public String getLanguage() {
            return this.instance.getLanguage();
        }

        @Override
        public ByteString getLanguageBytes() {
            return this.instance.getLanguageBytes();
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            this.instance.setLanguage(value);
            return this;
        }

        public Builder setLanguageBytes(ByteString value) {
            copyOnWrite();
            this.instance.setLanguageBytes(value);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            this.instance.clearLanguage();
            return this;
        }
    }
}
