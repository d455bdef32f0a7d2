package com.fennenex.player.letras.backend.api.protobuf.home;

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

public final class GetPayload extends GeneratedMessageLite<GetPayload, GetPayload.Builder> implements GetPayloadOrBuilder {

    public static final int GENRESLUG_FIELD_NUMBER = 1;
    public static final int PERSONAID_FIELD_NUMBER = 2;
    private static final GetPayload DEFAULT_INSTANCE = new GetPayload();
    private static volatile Parser<GetPayload> PARSER;
    private String genreSlug_ = "";
    private int personaID_;

    static {
        GeneratedMessageLite.registerDefaultInstance(GetPayload.class, DEFAULT_INSTANCE);
    }

    private GetPayload() {
    }

    public static void resetGenreSlug(GetPayload payload) {
        payload.clearGenreSlug();
    }

    public static void resetPersonaID(GetPayload payload) {
        payload.clearPersonaID();
    }

    public static void setGenreSlugFor(GetPayload payload, String value) {
        payload.setGenreSlug(value);
    }

    private void clearGenreSlug() {
        this.genreSlug_ = getDefaultInstance().getGenreSlug();
    }

    private void clearPersonaID() {
        this.personaID_ = 0;
    }

    public static void setGenreSlugBytesFor(GetPayload payload, ByteString byteString) {
        payload.setGenreSlugBytes(byteString);
    }

    public static void setPersonaIDFor(GetPayload payload, int personaID) {
        payload.setPersonaID(personaID);
    }

    public static GetPayload defaultInstanceForBuilder() {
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

    private void setGenreSlug(String value) {
        value.getClass();
        this.genreSlug_ = value;
    }

    private void setGenreSlugBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.genreSlug_ = byteString.toStringUtf8();
    }

    private void setPersonaID(int personaID) {
        this.personaID_ = personaID;
    }

    @Override 
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetPayload();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] newMessageInfo = {"genreSlug_", "personaID_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u000b", newMessageInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser messageParser = PARSER;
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
    public String getGenreSlug() {
        return this.genreSlug_;
    }

    @Override 
    public ByteString getGenreSlugBytes() {
        return ByteString.copyFromUtf8(this.genreSlug_);
    }

    @Override 
    public int getPersonaID() {
        return this.personaID_;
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

    public static GetPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetPayload, Builder> implements GetPayloadOrBuilder {
        private Builder() {
            super(GetPayload.defaultInstanceForBuilder());
        }

        public Builder(DefaultConstructorMarker access) {
            this();
        }

        public Builder clearGenreSlug() {
            copyOnWrite();
            GetPayload.resetGenreSlug(this.instance);
            return this;
        }

        public Builder clearPersonaID() {
            copyOnWrite();
            GetPayload.resetPersonaID(this.instance);
            return this;
        }

        @Override 
        public String getGenreSlug() {
            return this.instance.getGenreSlug();
        }

        @Override 
        public ByteString getGenreSlugBytes() {
            return this.instance.getGenreSlugBytes();
        }

        @Override 
        public int getPersonaID() {
            return this.instance.getPersonaID();
        }

        public Builder setGenreSlug(String value) {
            copyOnWrite();
            GetPayload.setGenreSlugFor(this.instance, value);
            return this;
        }

        public Builder setGenreSlugBytes(ByteString byteString) {
            copyOnWrite();
            GetPayload.setGenreSlugBytesFor(this.instance, byteString);
            return this;
        }

        public Builder setPersonaID(int personaID) {
            copyOnWrite();
            GetPayload.setPersonaIDFor(this.instance, personaID);
            return this;
        }
    }
}
