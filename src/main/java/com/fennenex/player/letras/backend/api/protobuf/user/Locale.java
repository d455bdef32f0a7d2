package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Locale extends
        GeneratedMessageLite<Locale, Locale.Builder> implements
        LocaleOrBuilder {
    private Locale() {
        language_ = "";
        locale_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    private int iD_;
    @java.lang.Override
    public int getID() {
        return iD_;
    }

    private void setID(int value) {

        iD_ = value;
    }

    private void clearID() {

        iD_ = 0;
    }

    public static final int LANGUAGE_FIELD_NUMBER = 2;
    private java.lang.String language_;
    @java.lang.Override
    public java.lang.String getLanguage() {
        return language_;
    }

    @java.lang.Override
    public ByteString
    getLanguageBytes() {
        return ByteString.copyFromUtf8(language_);
    }

    private void setLanguage(
            java.lang.String value) {
        value.getClass();
        language_ = value;
    }

    private void clearLanguage() {

        language_ = getDefaultInstance().getLanguage();
    }

    private void setLanguageBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        language_ = value.toStringUtf8();
    }

    public static final int LOCALE_FIELD_NUMBER = 3;
    private java.lang.String locale_;
    @java.lang.Override
    public java.lang.String getLocale() {
        return locale_;
    }

    @java.lang.Override
    public ByteString
    getLocaleBytes() {
        return ByteString.copyFromUtf8(locale_);
    }

    private void setLocale(
            java.lang.String value) {
        value.getClass();
        locale_ = value;
    }

    private void clearLocale() {

        locale_ = getDefaultInstance().getLocale();
    }

    private void setLocaleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        locale_ = value.toStringUtf8();
    }

    public static Locale parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Locale parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Locale parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Locale parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Locale parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Locale parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Locale parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Locale parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Locale parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Locale parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Locale parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Locale parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Locale prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Locale, Builder> implements
            LocaleOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * @return The iD.
         */
        @java.lang.Override
        public int getID() {
            return instance.getID();
        }
        /**
         * @param value The iD to set.
         * @return This builder for chaining.
         */
        public Builder setID(int value) {
            copyOnWrite();
            instance.setID(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearID() {
            copyOnWrite();
            instance.clearID();
            return this;
        }

        /**
         * @return The language.
         */
        @java.lang.Override
        public java.lang.String getLanguage() {
            return instance.getLanguage();
        }
        /**
         * @return The bytes for language.
         */
        @java.lang.Override
        public ByteString
        getLanguageBytes() {
            return instance.getLanguageBytes();
        }
        /**
         * @param value The language to set.
         * @return This builder for chaining.
         */
        public Builder setLanguage(
                java.lang.String value) {
            copyOnWrite();
            instance.setLanguage(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearLanguage() {
            copyOnWrite();
            instance.clearLanguage();
            return this;
        }
        /**
         * @param value The bytes for language to set.
         * @return This builder for chaining.
         */
        public Builder setLanguageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLanguageBytes(value);
            return this;
        }

        /**
         * @return The locale.
         */
        @java.lang.Override
        public java.lang.String getLocale() {
            return instance.getLocale();
        }
        /**
         * @return The bytes for locale.
         */
        @java.lang.Override
        public ByteString
        getLocaleBytes() {
            return instance.getLocaleBytes();
        }
        /**
         * @param value The locale to set.
         * @return This builder for chaining.
         */
        public Builder setLocale(
                java.lang.String value) {
            copyOnWrite();
            instance.setLocale(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearLocale() {
            copyOnWrite();
            instance.clearLocale();
            return this;
        }
        /**
         * @param value The bytes for locale to set.
         * @return This builder for chaining.
         */
        public Builder setLocaleBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLocaleBytes(value);
            return this;
        }

    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Locale();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "iD_",
                        "language_",
                        "locale_",
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002" +
                                "\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Locale> parser = PARSER;
                if (parser == null) {
                    synchronized (Locale.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Locale>(
                                            DEFAULT_INSTANCE);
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


    private static final Locale DEFAULT_INSTANCE;
    static {
        Locale defaultInstance = new Locale();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Locale.class, defaultInstance);
    }

    public static Locale getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Locale> PARSER;

    public static Parser<Locale> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
