package com.fennenex.player.letras.backend.api.protobuf.song;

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

public final class PendingSubtitledVideo extends GeneratedMessageLite<PendingSubtitledVideo, PendingSubtitledVideo.Builder> implements PendingSubtitledVideoOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANGUAGE_FIELD_NUMBER = 3;
    private static final PendingSubtitledVideo DEFAULT_INSTANCE;
    private static volatile Parser<PendingSubtitledVideo> PARSER;
    public static final int USERID_FIELD_NUMBER = 2;
    private String id_ = "";
    private String language_ = "";
    private int userID_;

    public static final class Builder extends GeneratedMessageLite.Builder<PendingSubtitledVideo, Builder> implements PendingSubtitledVideoOrBuilder {
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            this.instance.clearLanguage();
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            this.instance.clearUserID();
            return this;
        }

        @Override
        public String getId() {
            return this.instance.getId();
        }

        @Override
        public ByteString getIdBytes() {
            return this.instance.getIdBytes();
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
        public int getUserID() {
            return this.instance.getUserID();
        }

        public Builder setId(String value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder setIdBytes(ByteString bytes) {
            copyOnWrite();
            this.instance.setIdBytes(bytes);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            this.instance.setLanguage(value);
            return this;
        }

        public Builder setLanguageBytes(ByteString bytes) {
            copyOnWrite();
            this.instance.setLanguageBytes(bytes);
            return this;
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            this.instance.setUserID(value);
            return this;
        }

        private Builder() {
            super(PendingSubtitledVideo.DEFAULT_INSTANCE);
        }
    }

    static {
        PendingSubtitledVideo pendingSubtitledVideo = new PendingSubtitledVideo();
        DEFAULT_INSTANCE = pendingSubtitledVideo;
        GeneratedMessageLite.registerDefaultInstance(PendingSubtitledVideo.class, pendingSubtitledVideo);
    }

    private PendingSubtitledVideo() {
    }

    public static void clearIdOf(PendingSubtitledVideo video) {
        video.clearId();
    }

    public static void clearLanguageOf(PendingSubtitledVideo video) {
        video.clearLanguage();
    }

    public static void clearUserIDOf(PendingSubtitledVideo video) {
        video.clearUserID();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void clearUserID() {
        this.userID_ = 0;
    }

    public static void setIdOf(PendingSubtitledVideo video, String value) {
        video.setId(value);
    }

    public static void setIdBytesOf(PendingSubtitledVideo video, ByteString bytes) {
        video.setIdBytes(bytes);
    }

    public static void setLanguageOf(PendingSubtitledVideo video, String value) {
        video.setLanguage(value);
    }

    public static void setLanguageBytesOf(PendingSubtitledVideo video, ByteString bytes) {
        video.setLanguageBytes(bytes);
    }

    public static void setUserIDOf(PendingSubtitledVideo video, int value) {
        video.setUserID(value);
    }

    public static PendingSubtitledVideo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PendingSubtitledVideo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PendingSubtitledVideo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PendingSubtitledVideo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<PendingSubtitledVideo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String value) {
        value.getClass();
        this.id_ = value;
    }

    private void setIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.id_ = bytes.toStringUtf8();
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void setLanguageBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.language_ = bytes.toStringUtf8();
    }

    private void setUserID(int value) {
        this.userID_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PendingSubtitledVideo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Schema descriptor consumed by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u000b\u0003Ȉ", new Object[]{"id_", "userID_", "language_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PendingSubtitledVideo> parser = PARSER;
                if (parser == null) {
                    synchronized (PendingSubtitledVideo.class) {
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
    public String getId() {
        return this.id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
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
    public int getUserID() {
        return this.userID_;
    }

    public static Builder newBuilder(PendingSubtitledVideo pendingSubtitledVideo) {
        return DEFAULT_INSTANCE.createBuilder(pendingSubtitledVideo);
    }

    public static PendingSubtitledVideo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PendingSubtitledVideo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PendingSubtitledVideo parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static PendingSubtitledVideo parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static PendingSubtitledVideo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PendingSubtitledVideo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PendingSubtitledVideo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PendingSubtitledVideo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PendingSubtitledVideo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static PendingSubtitledVideo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
