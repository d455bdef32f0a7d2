package com.fennenex.player.letras.backend.api.protobuf.meaning;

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

public final class GetPayload extends GeneratedMessageLite<GetPayload, GetPayload.Builder> implements GetPayloadOrBuilder {

    public static final int DNS_FIELD_NUMBER = 2;
    private static final GetPayload DEFAULT_INSTANCE = new GetPayload();
    public static final int LANGUAGE_FIELD_NUMBER = 1;
    private static volatile Parser<GetPayload> PARSER;
    public static final int URL_FIELD_NUMBER = 3;
    private String language_ = "";
    private String dns_ = "";
    private String url_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(GetPayload.class, DEFAULT_INSTANCE);
    }

    private GetPayload() {
    }

    public static void resetDns(GetPayload payload) {
        payload.clearDns();
    }

    public static void resetLanguage(GetPayload payload) {
        payload.clearLanguage();
    }

    public static void resetUrl(GetPayload payload) {
        payload.clearUrl();
    }

    private void clearDns() {
        this.dns_ = getDefaultInstance().getDns();
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public static void setDnsFor(GetPayload payload, String value) {
        payload.setDns(value);
    }

    public static void setDnsBytesFor(GetPayload payload, ByteString byteString) {
        payload.setDnsBytes(byteString);
    }

    public static void setLanguageFor(GetPayload payload, String value) {
        payload.setLanguage(value);
    }

    public static void setLanguageBytesFor(GetPayload payload, ByteString byteString) {
        payload.setLanguageBytes(byteString);
    }

    public static GetPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setUrlFor(GetPayload payload, String value) {
        payload.setUrl(value);
    }

    public static void setUrlBytesFor(GetPayload payload, ByteString byteString) {
        payload.setUrlBytes(byteString);
    }

    public static GetPayload defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetPayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GetPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDns(String value) {
        value.getClass();
        this.dns_ = value;
    }

    private void setDnsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.dns_ = byteString.toStringUtf8();
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void setLanguageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.language_ = byteString.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.url_ = byteString.toStringUtf8();
    }

    @Override 
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetPayload();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] newMessageInfo = {"language_", "dns_", "url_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", newMessageInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (GetPayload.class) {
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

    @Override 
    public String getDns() {
        return this.dns_;
    }

    @Override 
    public ByteString getDnsBytes() {
        return ByteString.copyFromUtf8(this.dns_);
    }

    @Override 
    public String getLanguage() {
        return this.language_;
    }

    @Override 
    public ByteString getLanguageBytes() {
        return ByteString.copyFromUtf8(this.language_);
    }

    @Override 
    public String getUrl() {
        return this.url_;
    }

    @Override 
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    public static Builder newBuilder(GetPayload getPayload) {
        return DEFAULT_INSTANCE.createBuilder(getPayload);
    }

    public static GetPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GetPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GetPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetPayload, Builder> implements GetPayloadOrBuilder {
        private Builder() {
            super(GetPayload.defaultInstanceForBuilder());
        }

        public Builder(DefaultConstructorMarker access) {
            this();
        }

        public Builder clearDns() {
            copyOnWrite();
            GetPayload.resetDns(this.instance);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            GetPayload.resetLanguage(this.instance);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            GetPayload.resetUrl(this.instance);
            return this;
        }

        @Override 
        public String getDns() {
            return this.instance.getDns();
        }

        @Override 
        public ByteString getDnsBytes() {
            return this.instance.getDnsBytes();
        }

        @Override 
        public String getLanguage() {
            return this.instance.getLanguage();
        }

        @Override 
        public ByteString getLanguageBytes() {
            return this.instance.getLanguageBytes();
        }

        @Override 
        public String getUrl() {
            return this.instance.getUrl();
        }

        @Override 
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public Builder setDns(String value) {
            copyOnWrite();
            GetPayload.setDnsFor(this.instance, value);
            return this;
        }

        public Builder setDnsBytes(ByteString byteString) {
            copyOnWrite();
            GetPayload.setDnsBytesFor(this.instance, byteString);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            GetPayload.setLanguageFor(this.instance, value);
            return this;
        }

        public Builder setLanguageBytes(ByteString byteString) {
            copyOnWrite();
            GetPayload.setLanguageBytesFor(this.instance, byteString);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            GetPayload.setUrlFor(this.instance, value);
            return this;
        }

        public Builder setUrlBytes(ByteString byteString) {
            copyOnWrite();
            GetPayload.setUrlBytesFor(this.instance, byteString);
            return this;
        }
    }
}
