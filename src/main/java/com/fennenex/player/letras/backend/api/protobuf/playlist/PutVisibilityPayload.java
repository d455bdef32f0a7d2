package com.fennenex.player.letras.backend.api.protobuf.playlist;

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

public final class PutVisibilityPayload extends GeneratedMessageLite<PutVisibilityPayload, PutVisibilityPayload.Builder> implements PutVisibilityPayloadOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int VISIBILITY_FIELD_NUMBER = 2;
    private int id_;
    private String visibility_ = "";
    private static final PutVisibilityPayload DEFAULT_INSTANCE = new PutVisibilityPayload();
    private static volatile Parser<PutVisibilityPayload> PARSER;

    public static void accessClearId(PutVisibilityPayload payload) {
        payload.clearId();
    }

    public static void accessClearVisibility(PutVisibilityPayload payload) {
        payload.clearVisibility();
    }

    public static void accessSetId(PutVisibilityPayload payload, int value) {
        payload.setId(value);
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearVisibility() {
        this.visibility_ = getDefaultInstance().getVisibility();
    }

    public static void accessSetVisibility(PutVisibilityPayload payload, String value) {
        payload.setVisibility(value);
    }

    public static void accessSetVisibilityBytes(PutVisibilityPayload payload, ByteString value) {
        payload.setVisibilityBytes(value);
    }

    public static PutVisibilityPayload accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PutVisibilityPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PutVisibilityPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PutVisibilityPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<PutVisibilityPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setVisibility(String value) {
        value.getClass();
        this.visibility_ = value;
    }

    private void setVisibilityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.visibility_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PutVisibilityPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\u0208", new Object[]{"id_", "visibility_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PutVisibilityPayload> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (PutVisibilityPayload.class) {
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutVisibilityPayloadOrBuilder
    public int getId() {
        return this.id_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutVisibilityPayloadOrBuilder
    public String getVisibility() {
        return this.visibility_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutVisibilityPayloadOrBuilder
    public ByteString getVisibilityBytes() {
        return ByteString.copyFromUtf8(this.visibility_);
    }

    public static Builder newBuilder(PutVisibilityPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PutVisibilityPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PutVisibilityPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PutVisibilityPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PutVisibilityPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PutVisibilityPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PutVisibilityPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PutVisibilityPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PutVisibilityPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PutVisibilityPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PutVisibilityPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PutVisibilityPayload, Builder> implements PutVisibilityPayloadOrBuilder {
        public Builder(DefaultConstructorMarker accessor) {
            this();
        }

        public Builder clearId() {
            copyOnWrite();
            PutVisibilityPayload.accessClearId(this.instance);
            return this;
        }

        public Builder clearVisibility() {
            copyOnWrite();
            PutVisibilityPayload.accessClearVisibility(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutVisibilityPayloadOrBuilder
        public int getId() {
            return this.instance.getId();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutVisibilityPayloadOrBuilder
        public String getVisibility() {
            return this.instance.getVisibility();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutVisibilityPayloadOrBuilder
        public ByteString getVisibilityBytes() {
            return this.instance.getVisibilityBytes();
        }

        public Builder setId(int value) {
            copyOnWrite();
            PutVisibilityPayload.accessSetId(this.instance, value);
            return this;
        }

        public Builder setVisibility(String value) {
            copyOnWrite();
            PutVisibilityPayload.accessSetVisibility(this.instance, value);
            return this;
        }

        public Builder setVisibilityBytes(ByteString value) {
            copyOnWrite();
            PutVisibilityPayload.accessSetVisibilityBytes(this.instance, value);
            return this;
        }

        private Builder() {
            super(PutVisibilityPayload.accessDefaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PutVisibilityPayload.class, DEFAULT_INSTANCE);
    }

    private PutVisibilityPayload() {
    }
}
