package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GetTimelinePostPayload extends GeneratedMessageLite<GetTimelinePostPayload, GetTimelinePostPayload.Builder> implements GetTimelinePostPayloadOrBuilder {
    public static final int POSTID_FIELD_NUMBER = 2;
    public static final int USERID_FIELD_NUMBER = 1;
    private static volatile Parser<GetTimelinePostPayload> PARSER;
    private static final GetTimelinePostPayload DEFAULT_INSTANCE;
    private int postID_;
    private int userID_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetTimelinePostPayload, Builder> implements GetTimelinePostPayloadOrBuilder {
        // Used by dynamicMethod when a new builder is requested.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getUserID() {
            return instance.getUserID();
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            instance.setUserID(value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            instance.clearUserID();
            return this;
        }

        @Override
        public int getPostID() {
            return instance.getPostID();
        }

        public Builder setPostID(int value) {
            copyOnWrite();
            instance.setPostID(value);
            return this;
        }

        public Builder clearPostID() {
            copyOnWrite();
            instance.clearPostID();
            return this;
        }
    }

    private GetTimelinePostPayload() {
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

    @Override
    public int getPostID() {
        return this.postID_;
    }

    private void setPostID(int value) {
        this.postID_ = value;
    }

    private void clearPostID() {
        this.postID_ = 0;
    }

    public static GetTimelinePostPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetTimelinePostPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetTimelinePostPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetTimelinePostPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetTimelinePostPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetTimelinePostPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetTimelinePostPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetTimelinePostPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetTimelinePostPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetTimelinePostPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetTimelinePostPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetTimelinePostPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetTimelinePostPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetTimelinePostPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\u000b", new Object[]{"userID_", "postID_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetTimelinePostPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (GetTimelinePostPayload.class) {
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
        GetTimelinePostPayload defaultInstance = new GetTimelinePostPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetTimelinePostPayload.class, defaultInstance);
    }

    public static GetTimelinePostPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetTimelinePostPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
