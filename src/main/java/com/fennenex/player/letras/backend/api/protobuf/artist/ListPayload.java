package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ListPayload extends
        com.google.protobuf.GeneratedMessageLite<
                ListPayload, ListPayload.Builder> implements
        ListPayloadOrBuilder {
    private ListPayload() {
        query_ = "";
    }

    public static final int QUERY_FIELD_NUMBER = 1;
    private String query_;

    @Override
    public java.lang.String getQuery() {
        return query_;
    }

    @Override
    public ByteString
    getQueryBytes() {
        return ByteString.copyFromUtf8(query_);
    }

    private void setQuery(
            java.lang.String value) {
        value.getClass();

        query_ = value;
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void setQueryOf(ListPayload instance, String value) {
        instance.setQuery(value);
    }

    public static void clearQueryOf(ListPayload instance) {
        instance.clearQuery();
    }

    private void setQueryBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        query_ = value.toStringUtf8();
    }

    public static void setQueryBytesOf(ListPayload instance, ByteString value) {
        instance.setQueryBytes(value);
    }

    private void clearQuery() {

        query_ = getDefaultInstance().getQuery();
    }

    public static ListPayload parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListPayload parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListPayload parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListPayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListPayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListPayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListPayload parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListPayload parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListPayload parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ListPayload parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListPayload parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListPayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ListPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ListPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListPayload getDefaultInstance() {return DEFAULT_INSTANCE;}

    public static Parser<ListPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ListPayload, Builder> implements
            ListPayloadOrBuilder {
        private Builder() {
            super(ListPayload.defaultInstance());
        }

        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        @Override
        public java.lang.String getQuery() {
            return instance.getQuery();
        }

        @Override
        public ByteString
        getQueryBytes() {
            return instance.getQueryBytes();
        }

        public Builder setQuery(
                java.lang.String value) {
            copyOnWrite();
            ListPayload.setQueryOf(instance, value);
            return this;
        }

        public Builder clearQuery() {
            copyOnWrite();
            ListPayload.clearQueryOf(instance);
            return this;
        }

        public Builder setQueryBytes(
                ByteString value) {
            copyOnWrite();
            ListPayload.setQueryBytesOf(instance, value);
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ListPayload();
            }
            case NEW_BUILDER: {
                return new Builder(null);
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "query_",
                };
                java.lang.String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ListPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (ListPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ListPayload>(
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

    private static final ListPayload DEFAULT_INSTANCE;
    static {
        ListPayload instance = new ListPayload();
        GeneratedMessageLite.registerDefaultInstance(
                ListPayload.class, instance);
        DEFAULT_INSTANCE = instance;
    }

    private static volatile Parser<ListPayload> PARSER;
}
