package com.fennenex.player.letras.backend.api.protobuf.contact;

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

public final class FAQPayload extends
        GeneratedMessageLite<FAQPayload, FAQPayload.Builder> implements
        FAQPayloadOrBuilder {
    private FAQPayload() {
        language_ = "";
    }

    public static final int LANGUAGE_FIELD_NUMBER = 1;
    private String language_;

    @Override
    public String getLanguage() {
        return language_;
    }

    @Override
    public ByteString getLanguageBytes() {
        return ByteString.copyFromUtf8(language_);
    }

    private void setLanguage(String value) {
        value.getClass();

        language_ = value;
    }

    private void setLanguageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        language_ = value.toStringUtf8();
    }

    private void clearLanguage() {
        language_ = getDefaultInstance().getLanguage();
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void clearLanguageOf(FAQPayload payload) {
        payload.clearLanguage();
    }

    public static void setLanguageOf(FAQPayload payload, String value) {
        payload.setLanguage(value);
    }

    public static void setLanguageBytesOf(FAQPayload payload, ByteString value) {
        payload.setLanguageBytes(value);
    }

    public static FAQPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FAQPayload parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static FAQPayload parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FAQPayload parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static FAQPayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FAQPayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static FAQPayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FAQPayload parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static FAQPayload parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FAQPayload parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FAQPayload parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FAQPayload parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static FAQPayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FAQPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FAQPayload, Builder> implements
            FAQPayloadOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(FAQPayload.defaultInstance());
        }

        /**
         * <code>string language = 1;</code>
         */
        @Override
        public String getLanguage() {
            return instance.getLanguage();
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            FAQPayload.setLanguageOf(instance, value);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            FAQPayload.clearLanguageOf(instance);
            return this;
        }

        /**
         * <code>string language = 1;</code>
         */
        @Override
        public ByteString getLanguageBytes() {
            return instance.getLanguageBytes();
        }

        /**
         * <code>string language = 1;</code>
         */
        public Builder setLanguageBytes(
                ByteString value) {
            copyOnWrite();
            FAQPayload.setLanguageBytesOf(instance, value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FAQPayload();
            }
            case NEW_BUILDER: {
                return new Builder(null);
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000" +
                                "\u0001\u0208";
                Object[] objects =
                        new Object[]{
                                "language_",
                        };
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FAQPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (FAQPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final FAQPayload DEFAULT_INSTANCE;

    static {
        FAQPayload defaultInstance = new FAQPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                FAQPayload.class, defaultInstance);
    }

    public static FAQPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FAQPayload> PARSER;

    public static Parser<FAQPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
