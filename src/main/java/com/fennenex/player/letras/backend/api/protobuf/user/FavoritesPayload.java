package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class FavoritesPayload extends GeneratedMessageLite<FavoritesPayload, FavoritesPayload.Builder> implements FavoritesPayloadOrBuilder {
    private static final FavoritesPayload DEFAULT_INSTANCE;
    private static volatile Parser<FavoritesPayload> PARSER = null;
    public static final int USERID_FIELD_NUMBER = 1;
    private int userID_;

    public static final class Builder extends GeneratedMessageLite.Builder<FavoritesPayload, Builder> implements FavoritesPayloadOrBuilder {
        // Lets the outer class create builders without touching the private constructor.
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        private Builder() {
            super(FavoritesPayload.defaultInstance());
        }

        @Override
        public int getUserID() {
            return this.instance.getUserID();
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            FavoritesPayload.setUserIDOf(this.instance, value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            FavoritesPayload.clearUserIDOf(this.instance);
            return this;
        }
    }

    public static FavoritesPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private FavoritesPayload() {
    }

    @Override
    public int getUserID() {
        return this.userID_;
    }

    private void setUserID(int value) {
        this.userID_ = value;
    }

    private void clearUserID() {
        this.userID_ = 0;
    }

    public static FavoritesPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoritesPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoritesPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoritesPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoritesPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoritesPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoritesPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoritesPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoritesPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoritesPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoritesPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoritesPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoritesPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoritesPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b", new Object[]{"userID_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FavoritesPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (FavoritesPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        FavoritesPayload defaultInstance = new FavoritesPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FavoritesPayload.class, defaultInstance);
    }

    public static FavoritesPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setUserIDOf(FavoritesPayload instance, int value) {
        instance.setUserID(value);
    }

    public static void clearUserIDOf(FavoritesPayload instance) {
        instance.clearUserID();
    }

    public static Parser<FavoritesPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
