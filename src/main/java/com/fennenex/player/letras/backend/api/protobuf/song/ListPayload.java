package com.fennenex.player.letras.backend.api.protobuf.song;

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

public final class ListPayload extends GeneratedMessageLite<ListPayload, ListPayload.Builder> implements ListPayloadOrBuilder {
    private static final ListPayload DEFAULT_INSTANCE;
    public static final int Q_FIELD_NUMBER = 1;
    private static volatile Parser<ListPayload> PARSER;
    private String q_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ListPayload, Builder> implements ListPayloadOrBuilder {
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        public Builder clearQ() {
            copyOnWrite();
            this.instance.clearQ();
            return this;
        }

        @Override
        public String getQ() {
            return this.instance.getQ();
        }

        @Override
        public ByteString getQBytes() {
            return this.instance.getQBytes();
        }

        public Builder setQ(String value) {
            copyOnWrite();
            this.instance.setQ(value);
            return this;
        }

        public Builder setQBytes(ByteString bytes) {
            copyOnWrite();
            this.instance.setQBytes(bytes);
            return this;
        }

        private Builder() {
            super(ListPayload.DEFAULT_INSTANCE);
        }
    }

    static {
        ListPayload listPayload = new ListPayload();
        DEFAULT_INSTANCE = listPayload;
        GeneratedMessageLite.registerDefaultInstance(ListPayload.class, listPayload);
    }

    private ListPayload() {
    }

    public static void clearQOf(ListPayload payload) {
        payload.clearQ();
    }

    public static void setQOf(ListPayload payload, String value) {
        payload.setQ(value);
    }

    public static void setQBytesOf(ListPayload payload, ByteString bytes) {
        payload.setQBytes(bytes);
    }

    private void clearQ() {
        this.q_ = getDefaultInstance().getQ();
    }

    public static ListPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ListPayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ListPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setQ(String value) {
        value.getClass();
        this.q_ = value;
    }

    private void setQBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.q_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ListPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Schema descriptor consumed by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"q_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ListPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (ListPayload.class) {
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
    public String getQ() {
        return this.q_;
    }

    @Override
    public ByteString getQBytes() {
        return ByteString.copyFromUtf8(this.q_);
    }

    public static Builder newBuilder(ListPayload listPayload) {
        return DEFAULT_INSTANCE.createBuilder(listPayload);
    }

    public static ListPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ListPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ListPayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ListPayload parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ListPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ListPayload parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ListPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static ListPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
