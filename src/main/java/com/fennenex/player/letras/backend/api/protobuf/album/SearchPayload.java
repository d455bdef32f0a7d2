package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public  final class SearchPayload extends
        GeneratedMessageLite<SearchPayload, SearchPayload.Builder> implements
        SearchPayloadOrBuilder {
    private static final SearchPayload DEFAULT_INSTANCE;
    private static volatile Parser<SearchPayload> PARSER;
    public static final int QUERY_FIELD_NUMBER = 1;
    private String query_ = "";

    static {
        SearchPayload searchPayload = new SearchPayload();
        DEFAULT_INSTANCE = searchPayload;
        GeneratedMessageLite.registerDefaultInstance(SearchPayload.class, searchPayload);
    }

    private SearchPayload() {
    }

    public static void clearQueryOf(SearchPayload searchPayload) {
        searchPayload.clearQuery();
    }

    public static void setQueryOf(SearchPayload searchPayload, String value) {
        searchPayload.setQuery(value);
    }

    public static void setQueryBytesOf(SearchPayload searchPayload, ByteString bytes) {
        searchPayload.setQueryBytes(bytes);
    }

    private void clearQuery() {
        this.query_ = getDefaultInstance().getQuery();
    }

    public static SearchPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SearchPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SearchPayload.Builder newBuilder() {
        return (SearchPayload.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SearchPayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SearchPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<SearchPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setQuery(String value) {
        value.getClass();
        this.query_ = value;
    }

    private void setQueryBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.query_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SearchPayload();
            case NEW_BUILDER:
                return new SearchPayload.Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] fieldNames = {"query_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", fieldNames);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SearchPayload.class) {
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
    public String getQuery() {
        return this.query_;
    }

    @Override 
    public ByteString getQueryBytes() {
        return ByteString.copyFromUtf8(this.query_);
    }

    public static SearchPayload.Builder newBuilder(SearchPayload searchPayload) {
        return DEFAULT_INSTANCE.createBuilder(searchPayload);
    }

    public static SearchPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SearchPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SearchPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SearchPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SearchPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SearchPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SearchPayload parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SearchPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SearchPayload, SearchPayload.Builder> implements SearchPayloadOrBuilder {
        // Used by dynamicMethod to create a new builder
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public SearchPayload.Builder clearQuery() {
            copyOnWrite();
            SearchPayload.clearQueryOf(this.instance);
            return this;
        }

        @Override 
        public String getQuery() {
            return this.instance.getQuery();
        }

        @Override 
        public ByteString getQueryBytes() {
            return this.instance.getQueryBytes();
        }

        public SearchPayload.Builder setQuery(String value) {
            copyOnWrite();
            SearchPayload.setQueryOf(this.instance, value);
            return this;
        }

        public SearchPayload.Builder setQueryBytes(ByteString bytes) {
            copyOnWrite();
            SearchPayload.setQueryBytesOf(this.instance, bytes);
            return this;
        }

        private Builder() {
            super(SearchPayload.defaultInstance());
        }
    }
}
