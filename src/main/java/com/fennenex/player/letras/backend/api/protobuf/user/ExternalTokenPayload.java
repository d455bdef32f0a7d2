package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ExternalTokenPayload extends GeneratedMessageLite<ExternalTokenPayload, ExternalTokenPayload.Builder> implements ExternalTokenPayloadOrBuilder {
    private static final ExternalTokenPayload DEFAULT_INSTANCE = new ExternalTokenPayload();
    public static final int ISSUER_FIELD_NUMBER = 2;
    public static final int JWT_FIELD_NUMBER = 1;
    private static volatile Parser<ExternalTokenPayload> PARSER;
    private String issuer_ = "";
    private String jWT_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ExternalTokenPayload, Builder> implements ExternalTokenPayloadOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(ExternalTokenPayload.DEFAULT_INSTANCE);
        }

        @Override
        public String getJWT() {
            return this.instance.getJWT();
        }

        @Override
        public ByteString getJWTBytes() {
            return this.instance.getJWTBytes();
        }

        public Builder setJWT(String value) {
            copyOnWrite();
            this.instance.setJWT(value);
            return this;
        }

        public Builder clearJWT() {
            copyOnWrite();
            this.instance.clearJWT();
            return this;
        }

        public Builder setJWTBytes(ByteString value) {
            copyOnWrite();
            this.instance.setJWTBytes(value);
            return this;
        }

        @Override
        public String getIssuer() {
            return this.instance.getIssuer();
        }

        @Override
        public ByteString getIssuerBytes() {
            return this.instance.getIssuerBytes();
        }

        public Builder setIssuer(String value) {
            copyOnWrite();
            this.instance.setIssuer(value);
            return this;
        }

        public Builder clearIssuer() {
            copyOnWrite();
            this.instance.clearIssuer();
            return this;
        }

        public Builder setIssuerBytes(ByteString value) {
            copyOnWrite();
            this.instance.setIssuerBytes(value);
            return this;
        }
    }

    private ExternalTokenPayload() {
    }

    private void clearJWT() {
        this.jWT_ = getDefaultInstance().getJWT();
    }

    private void setJWT(String value) {
        if (value != null) {
            this.jWT_ = value;
            return;
        }
        throw null;
    }

    @Override
    public String getJWT() {
        return this.jWT_;
    }

    private void setJWTBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.jWT_ = value.toStringUtf8();
    }

    @Override
    public ByteString getJWTBytes() {
        return ByteString.copyFromUtf8(this.jWT_);
    }

    private void clearIssuer() {
        this.issuer_ = getDefaultInstance().getIssuer();
    }

    private void setIssuer(String value) {
        if (value != null) {
            this.issuer_ = value;
            return;
        }
        throw null;
    }

    @Override
    public String getIssuer() {
        return this.issuer_;
    }

    private void setIssuerBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.issuer_ = value.toStringUtf8();
    }

    @Override
    public ByteString getIssuerBytes() {
        return ByteString.copyFromUtf8(this.issuer_);
    }

    public static ExternalTokenPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExternalTokenPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExternalTokenPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExternalTokenPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExternalTokenPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExternalTokenPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExternalTokenPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ExternalTokenPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExternalTokenPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExternalTokenPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExternalTokenPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExternalTokenPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ExternalTokenPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Handles the operations the protobuf runtime requests for this message type.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExternalTokenPayload();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"jWT_", "issuer_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ExternalTokenPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (ExternalTokenPayload.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(ExternalTokenPayload.class, DEFAULT_INSTANCE);
    }

    public static ExternalTokenPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ExternalTokenPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
