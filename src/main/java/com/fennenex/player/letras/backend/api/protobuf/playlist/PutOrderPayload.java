package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PutOrderPayload extends GeneratedMessageLite<PutOrderPayload, PutOrderPayload.Builder> implements PutOrderPayloadOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ORDER_FIELD_NUMBER = 3;
    public static final int PLAYLISTSONGID_FIELD_NUMBER = 2;
    private int id_;
    private int order_;
    private int playlistSongID_;
    private static final PutOrderPayload DEFAULT_INSTANCE = new PutOrderPayload();
    private static volatile Parser<PutOrderPayload> PARSER;

    public static void accessClearId(PutOrderPayload payload) {
        payload.clearId();
    }

    public static void accessClearOrder(PutOrderPayload payload) {
        payload.clearOrder();
    }

    public static void accessClearPlaylistSongID(PutOrderPayload payload) {
        payload.clearPlaylistSongID();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearOrder() {
        this.order_ = 0;
    }

    private void clearPlaylistSongID() {
        this.playlistSongID_ = 0;
    }

    public static void accessSetId(PutOrderPayload payload, int value) {
        payload.setId(value);
    }

    public static void accessSetOrder(PutOrderPayload payload, int value) {
        payload.setOrder(value);
    }

    public static void accessSetPlaylistSongID(PutOrderPayload payload, int value) {
        payload.setPlaylistSongID(value);
    }

    public static PutOrderPayload accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PutOrderPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PutOrderPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PutOrderPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<PutOrderPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setOrder(int value) {
        this.order_ = value;
    }

    private void setPlaylistSongID(int value) {
        this.playlistSongID_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PutOrderPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u000b\u0002\u000b\u0003\u000b", new Object[]{"id_", "playlistSongID_", "order_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PutOrderPayload> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (PutOrderPayload.class) {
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutOrderPayloadOrBuilder
    public int getId() {
        return this.id_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutOrderPayloadOrBuilder
    public int getOrder() {
        return this.order_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutOrderPayloadOrBuilder
    public int getPlaylistSongID() {
        return this.playlistSongID_;
    }

    public static Builder newBuilder(PutOrderPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PutOrderPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PutOrderPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PutOrderPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PutOrderPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PutOrderPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PutOrderPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PutOrderPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PutOrderPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PutOrderPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PutOrderPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PutOrderPayload, Builder> implements PutOrderPayloadOrBuilder {
        public Builder(DefaultConstructorMarker accessor) {
            this();
        }

        public Builder clearId() {
            copyOnWrite();
            PutOrderPayload.accessClearId(this.instance);
            return this;
        }

        public Builder clearOrder() {
            copyOnWrite();
            PutOrderPayload.accessClearOrder(this.instance);
            return this;
        }

        public Builder clearPlaylistSongID() {
            copyOnWrite();
            PutOrderPayload.accessClearPlaylistSongID(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutOrderPayloadOrBuilder
        public int getId() {
            return this.instance.getId();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutOrderPayloadOrBuilder
        public int getOrder() {
            return this.instance.getOrder();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.PutOrderPayloadOrBuilder
        public int getPlaylistSongID() {
            return this.instance.getPlaylistSongID();
        }

        public Builder setId(int value) {
            copyOnWrite();
            PutOrderPayload.accessSetId(this.instance, value);
            return this;
        }

        public Builder setOrder(int value) {
            copyOnWrite();
            PutOrderPayload.accessSetOrder(this.instance, value);
            return this;
        }

        public Builder setPlaylistSongID(int value) {
            copyOnWrite();
            PutOrderPayload.accessSetPlaylistSongID(this.instance, value);
            return this;
        }

        private Builder() {
            super(PutOrderPayload.accessDefaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PutOrderPayload.class, DEFAULT_INSTANCE);
    }

    private PutOrderPayload() {
    }
}
