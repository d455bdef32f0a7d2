package com.fennenex.player.letras.backend.api.protobuf.subtitle;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GetPayload extends GeneratedMessageLite<GetPayload, GetPayload.Builder>
        implements GetPayloadOrBuilder {

    private static volatile Parser<GetPayload> PARSER;

    public static final int SONGID_FIELD_NUMBER = 1;

    public static final int VIDEOID_FIELD_NUMBER = 2;

    private static final GetPayload DEFAULT_INSTANCE;

    private int songID_;

    private String videoID_ = "";

    static {
        GetPayload getPayload = new GetPayload();
        DEFAULT_INSTANCE = getPayload;
        GeneratedMessageLite.registerDefaultInstance(GetPayload.class, getPayload);
    }

    private GetPayload() {
    }

    private void clearSongID() {
        this.songID_ = 0;
    }

    private void clearVideoID() {
        this.videoID_ = getDefaultInstance().getVideoID();
    }

    public static GetPayload getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public static GetPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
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

    public static void assignSongID(GetPayload getPayload, int value) {
        getPayload.setSongID(value);
    }

    public static void resetSongID(GetPayload getPayload) {
        getPayload.clearSongID();
    }

    public static void assignVideoID(GetPayload getPayload, String value) {
        getPayload.setVideoID(value);
    }

    public static void resetVideoID(GetPayload getPayload) {
        getPayload.clearVideoID();
    }

    public static void assignVideoIDBytes(GetPayload getPayload, ByteString byteString) {
        getPayload.setVideoIDBytes(byteString);
    }

    private void setVideoID(String value) {
        Objects.requireNonNull(value);
        this.videoID_ = value;
    }

    private void setVideoIDBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.videoID_ = byteString.toStringUtf8();
    }

    private void setSongID(int value) {
        this.songID_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"songID_", "videoID_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002Ȉ", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetPayload> messageParser = PARSER;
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
    public int getSongID() {
        return this.songID_;
    }

    @Override
    public String getVideoID() {
        return this.videoID_;
    }

    @Override
    public ByteString getVideoIDBytes() {
        return ByteString.copyFromUtf8(this.videoID_);
    }

    public static Builder newBuilder(GetPayload getPayload) {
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

    public static GetPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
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

    public static final class Builder extends GeneratedMessageLite.Builder<GetPayload, Builder>
            implements GetPayloadOrBuilder {
        private Builder() {
            super(GetPayload.getDefaultInstanceRef());
        }

        public Builder clearSongID() {
            copyOnWrite();
            GetPayload.resetSongID(this.instance);
            return this;
        }

        public Builder clearVideoID() {
            copyOnWrite();
            GetPayload.resetVideoID(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitle.GetPayloadOrBuilder
        public int getSongID() {
            return this.instance.getSongID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitle.GetPayloadOrBuilder
        public String getVideoID() {
            return this.instance.getVideoID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitle.GetPayloadOrBuilder
        public ByteString getVideoIDBytes() {
            return this.instance.getVideoIDBytes();
        }

        public Builder setSongID(int value) {
            copyOnWrite();
            GetPayload.assignSongID(this.instance, value);
            return this;
        }

        public Builder setVideoID(String value) {
            copyOnWrite();
            GetPayload.assignVideoID(this.instance, value);
            return this;
        }

        public Builder setVideoIDBytes(ByteString byteString) {
            copyOnWrite();
            GetPayload.assignVideoIDBytes(this.instance, byteString);
            return this;
        }

        public Builder(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
