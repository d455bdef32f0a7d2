package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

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

public final class LyricFromArtist extends GeneratedMessageLite<LyricFromArtist, LyricFromArtist.Builder> implements LyricFromArtistOrBuilder {
    private static final LyricFromArtist DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<LyricFromArtist> PARSER = null;
    public static final int URL_FIELD_NUMBER = 2;
    private String name_ = "";
    private String url_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<LyricFromArtist, Builder> implements LyricFromArtistOrBuilder {
        public Builder(DefaultConstructorMarker x0) {
            this();
        }

        public Builder clearName() {
            copyOnWrite();
            LyricFromArtist.resetName(this.instance);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            LyricFromArtist.resetUrl(this.instance);
            return this;
        }

        public String getName() {
            return this.instance.getName();
        }

        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public String getUrl() {
            return this.instance.getUrl();
        }

        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            LyricFromArtist.setNameOf(this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            LyricFromArtist.setNameBytesOf(this.instance, value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            LyricFromArtist.setUrlOf(this.instance, value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            LyricFromArtist.setUrlBytesOf(this.instance, value);
            return this;
        }

        private Builder() {
            super(LyricFromArtist.defaultInstanceForBuilder());
        }
    }

    public static LyricFromArtist getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LyricFromArtist parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LyricFromArtist parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LyricFromArtist parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LyricFromArtist parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LyricFromArtist parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LyricFromArtist parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LyricFromArtist parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LyricFromArtist parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LyricFromArtist parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LyricFromArtist parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LyricFromArtist parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LyricFromArtist parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LyricFromArtist prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<LyricFromArtist> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Static accessors through which the Builder mutates its instance.
    public static void resetName(LyricFromArtist artist) {
        artist.clearName();
    }

    public static void resetUrl(LyricFromArtist artist) {
        artist.clearUrl();
    }

    public static void setNameOf(LyricFromArtist artist, String value) {
        artist.setName(value);
    }

    public static void setNameBytesOf(LyricFromArtist artist, ByteString value) {
        artist.setNameBytes(value);
    }

    public static void setUrlOf(LyricFromArtist artist, String value) {
        artist.setUrl(value);
    }

    public static void setUrlBytesOf(LyricFromArtist artist, ByteString value) {
        artist.setUrlBytes(value);
    }

    public static LyricFromArtist defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LyricFromArtist();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"name_", "url_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LyricFromArtist> parser = PARSER;
                if (parser == null) {
                    synchronized (LyricFromArtist.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }


    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private LyricFromArtist() {
    }

    static {
        LyricFromArtist defaultInstance = new LyricFromArtist();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LyricFromArtist.class, defaultInstance);
    }
}
