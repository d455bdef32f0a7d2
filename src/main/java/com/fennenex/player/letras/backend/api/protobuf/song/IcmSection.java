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

public final class IcmSection extends GeneratedMessageLite<IcmSection, IcmSection.Builder> implements IcmSectionOrBuilder {
    private static final IcmSection DEFAULT_INSTANCE = new IcmSection();
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANGUAGECODE_FIELD_NUMBER = 5;
    public static final int LANGUAGESLUG_FIELD_NUMBER = 4;
    public static final int LANGUAGE_FIELD_NUMBER = 3;
    private static volatile Parser<IcmSection> PARSER = null;
    public static final int THUMB_FIELD_NUMBER = 2;
    private int id_;
    private String languageCode_ = "";
    private String languageSlug_ = "";
    private String language_ = "";
    private String thumb_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IcmSection, Builder> implements IcmSectionOrBuilder {
        // Access constructor; the marker argument is unused.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(IcmSection.getDefaultInstanceForBuilder());
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            IcmSection.setIdOf(this.instance, value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            IcmSection.clearIdOf(this.instance);
            return this;
        }

        @Override
        public String getThumb() {
            return this.instance.getThumb();
        }

        @Override
        public ByteString getThumbBytes() {
            return this.instance.getThumbBytes();
        }

        public Builder setThumb(String value) {
            copyOnWrite();
            IcmSection.setThumbOf(this.instance, value);
            return this;
        }

        public Builder clearThumb() {
            copyOnWrite();
            IcmSection.clearThumbOf(this.instance);
            return this;
        }

        public Builder setThumbBytes(ByteString value) {
            copyOnWrite();
            IcmSection.setThumbBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getLanguage() {
            return this.instance.getLanguage();
        }

        @Override
        public ByteString getLanguageBytes() {
            return this.instance.getLanguageBytes();
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            IcmSection.setLanguageOf(this.instance, value);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            IcmSection.clearLanguageOf(this.instance);
            return this;
        }

        public Builder setLanguageBytes(ByteString value) {
            copyOnWrite();
            IcmSection.setLanguageBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getLanguageSlug() {
            return this.instance.getLanguageSlug();
        }

        @Override
        public ByteString getLanguageSlugBytes() {
            return this.instance.getLanguageSlugBytes();
        }

        public Builder setLanguageSlug(String value) {
            copyOnWrite();
            IcmSection.setLanguageSlugOf(this.instance, value);
            return this;
        }

        public Builder clearLanguageSlug() {
            copyOnWrite();
            IcmSection.clearLanguageSlugOf(this.instance);
            return this;
        }

        public Builder setLanguageSlugBytes(ByteString value) {
            copyOnWrite();
            IcmSection.setLanguageSlugBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getLanguageCode() {
            return this.instance.getLanguageCode();
        }

        @Override
        public ByteString getLanguageCodeBytes() {
            return this.instance.getLanguageCodeBytes();
        }

        public Builder setLanguageCode(String value) {
            copyOnWrite();
            IcmSection.setLanguageCodeOf(this.instance, value);
            return this;
        }

        public Builder clearLanguageCode() {
            copyOnWrite();
            IcmSection.clearLanguageCodeOf(this.instance);
            return this;
        }

        public Builder setLanguageCodeBytes(ByteString value) {
            copyOnWrite();
            IcmSection.setLanguageCodeBytesOf(this.instance, value);
            return this;
        }
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void setThumb(String value) {
        value.getClass();
        this.thumb_ = value;
    }

    private void clearThumb() {
        this.thumb_ = getDefaultInstance().getThumb();
    }

    private void setThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.thumb_ = value.toStringUtf8();
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void setLanguageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.language_ = value.toStringUtf8();
    }

    private void setLanguageSlug(String value) {
        value.getClass();
        this.languageSlug_ = value;
    }

    private void clearLanguageSlug() {
        this.languageSlug_ = getDefaultInstance().getLanguageSlug();
    }

    private void setLanguageSlugBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.languageSlug_ = value.toStringUtf8();
    }

    private void setLanguageCode(String value) {
        value.getClass();
        this.languageCode_ = value;
    }

    private void clearLanguageCode() {
        this.languageCode_ = getDefaultInstance().getLanguageCode();
    }

    private void setLanguageCodeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.languageCode_ = value.toStringUtf8();
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void clearIdOf(IcmSection section) {
        section.clearId();
    }

    public static void clearLanguageOf(IcmSection section) {
        section.clearLanguage();
    }

    public static void clearLanguageCodeOf(IcmSection section) {
        section.clearLanguageCode();
    }

    public static void clearLanguageSlugOf(IcmSection section) {
        section.clearLanguageSlug();
    }

    public static void clearThumbOf(IcmSection section) {
        section.clearThumb();
    }

    public static void setIdOf(IcmSection section, int value) {
        section.setId(value);
    }

    public static void setLanguageOf(IcmSection section, String value) {
        section.setLanguage(value);
    }

    public static void setLanguageBytesOf(IcmSection section, ByteString value) {
        section.setLanguageBytes(value);
    }

    public static void setLanguageCodeOf(IcmSection section, String value) {
        section.setLanguageCode(value);
    }

    public static void setLanguageCodeBytesOf(IcmSection section, ByteString value) {
        section.setLanguageCodeBytes(value);
    }

    public static void setLanguageSlugOf(IcmSection section, String value) {
        section.setLanguageSlug(value);
    }

    public static void setLanguageSlugBytesOf(IcmSection section, ByteString value) {
        section.setLanguageSlugBytes(value);
    }

    public static void setThumbOf(IcmSection section, String value) {
        section.setThumb(value);
    }

    public static void setThumbBytesOf(IcmSection section, ByteString value) {
        section.setThumbBytes(value);
    }

    public static IcmSection getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static IcmSection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IcmSection prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IcmSection parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IcmSection parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IcmSection parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IcmSection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IcmSection parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IcmSection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IcmSection parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IcmSection parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IcmSection parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IcmSection parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IcmSection parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IcmSection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<IcmSection> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private IcmSection() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IcmSection();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"id_", "thumb_", "language_", "languageSlug_", "languageCode_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IcmSection> parser = PARSER;
                if (parser == null) {
                    synchronized (IcmSection.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        GeneratedMessageLite.registerDefaultInstance(IcmSection.class, DEFAULT_INSTANCE);
    }

    @Override
    public int getId() {
        return this.id_;
    }

    @Override
    public String getThumb() {
        return this.thumb_;
    }

    @Override
    public ByteString getThumbBytes() {
        return ByteString.copyFromUtf8(this.thumb_);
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
    public String getLanguageSlug() {
        return this.languageSlug_;
    }

    @Override
    public ByteString getLanguageSlugBytes() {
        return ByteString.copyFromUtf8(this.languageSlug_);
    }

    @Override
    public String getLanguageCode() {
        return this.languageCode_;
    }

    @Override
    public ByteString getLanguageCodeBytes() {
        return ByteString.copyFromUtf8(this.languageCode_);
    }
}
