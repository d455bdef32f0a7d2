package com.fennenex.player.letras.backend.api.protobuf.album;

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

public  final class GetPayload extends
        GeneratedMessageLite<GetPayload, GetPayload.Builder> implements
        GetPayloadOrBuilder {
    private static final GetPayload DEFAULT_INSTANCE;
    public static final int DNS_FIELD_NUMBER = 1;
    private static volatile Parser<GetPayload> PARSER;
    public static final int URL_FIELD_NUMBER = 2;
    private String dns_ = "";
    private String url_ = "";

    static {
        GetPayload getPayload = new GetPayload();
        DEFAULT_INSTANCE = getPayload;
        GeneratedMessageLite.registerDefaultInstance(GetPayload.class, getPayload);
    }

    private GetPayload() {
    }

    public static void clearDnsOf(GetPayload getPayload) {
        getPayload.clearDns();
    }

    public static void clearUrlOf(GetPayload getPayload) {
        getPayload.clearUrl();
    }

    public static void setDnsOf(GetPayload getPayload, String value) {
        getPayload.setDns(value);
    }

    private void clearDns() {
        this.dns_ = getDefaultInstance().getDns();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public static void setDnsBytesOf(GetPayload getPayload, ByteString bytes) {
        getPayload.setDnsBytes(bytes);
    }

    public static void setUrlOf(GetPayload getPayload, String value) {
        getPayload.setUrl(value);
    }

    public static void setUrlBytesOf(GetPayload getPayload, ByteString bytes) {
        getPayload.setUrlBytes(bytes);
    }

    public static GetPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetPayload.Builder newBuilder() {
        return (GetPayload.Builder) DEFAULT_INSTANCE.createBuilder();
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

    private void setDnsBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.dns_ = bytes.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.url_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetPayload();
            case NEW_BUILDER:
                return new GetPayload.Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] fieldNames = {"dns_", "url_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", fieldNames);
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
    public String getUrl() {
        return this.url_;
    }

    @Override 
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    public static GetPayload.Builder newBuilder(GetPayload getPayload) {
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

    public static GetPayload parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetPayload, GetPayload.Builder> implements GetPayloadOrBuilder {
        // Used by dynamicMethod to create a new builder
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public GetPayload.Builder clearDns() {
            copyOnWrite();
            GetPayload.clearDnsOf(this.instance);
            return this;
        }

        public GetPayload.Builder clearUrl() {
            copyOnWrite();
            GetPayload.clearUrlOf(this.instance);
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
        public String getUrl() {
            return this.instance.getUrl();
        }

        @Override 
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public GetPayload.Builder setDns(String value) {
            copyOnWrite();
            GetPayload.setDnsOf(this.instance, value);
            return this;
        }

        public GetPayload.Builder setDnsBytes(ByteString bytes) {
            copyOnWrite();
            GetPayload.setDnsBytesOf(this.instance, bytes);
            return this;
        }

        public GetPayload.Builder setUrl(String value) {
            copyOnWrite();
            GetPayload.setUrlOf(this.instance, value);
            return this;
        }

        public GetPayload.Builder setUrlBytes(ByteString bytes) {
            copyOnWrite();
            GetPayload.setUrlBytesOf(this.instance, bytes);
            return this;
        }

        private Builder() {
            super(GetPayload.defaultInstance());
        }
    }
}
