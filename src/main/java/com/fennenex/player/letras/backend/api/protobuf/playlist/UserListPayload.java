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

public final class UserListPayload extends GeneratedMessageLite<UserListPayload, UserListPayload.Builder> implements UserListPayloadOrBuilder {
    public static final int USERID_FIELD_NUMBER = 1;
    private int userID_;
    private static final UserListPayload DEFAULT_INSTANCE = new UserListPayload();
    private static volatile Parser<UserListPayload> PARSER;

    public static void accessClearUserID(UserListPayload payload) {
        payload.clearUserID();
    }

    public static void accessSetUserID(UserListPayload payload, int value) {
        payload.setUserID(value);
    }

    public static UserListPayload accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearUserID() {
        this.userID_ = 0;
    }

    public static UserListPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserListPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserListPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<UserListPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setUserID(int value) {
        this.userID_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserListPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u000b", new Object[]{"userID_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserListPayload> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (UserListPayload.class) {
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.UserListPayloadOrBuilder
    public int getUserID() {
        return this.userID_;
    }

    public static Builder newBuilder(UserListPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserListPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserListPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserListPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserListPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserListPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserListPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserListPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserListPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserListPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserListPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserListPayload, Builder> implements UserListPayloadOrBuilder {
        public Builder(DefaultConstructorMarker accessor) {
            this();
        }

        public Builder clearUserID() {
            copyOnWrite();
            UserListPayload.accessClearUserID(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.UserListPayloadOrBuilder
        public int getUserID() {
            return this.instance.getUserID();
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            UserListPayload.accessSetUserID(this.instance, value);
            return this;
        }

        private Builder() {
            super(UserListPayload.accessDefaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UserListPayload.class, DEFAULT_INSTANCE);
    }

    private UserListPayload() {
    }
}
