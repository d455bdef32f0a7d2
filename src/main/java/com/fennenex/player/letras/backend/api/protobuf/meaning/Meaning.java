package com.fennenex.player.letras.backend.api.protobuf.meaning;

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

public final class Meaning extends GeneratedMessageLite<Meaning, Meaning.Builder> implements MeaningOrBuilder {
    public static final int CREATEDAT_FIELD_NUMBER = 8;
    private static final Meaning DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANGUAGE_FIELD_NUMBER = 3;
    public static final int LOCALEID_FIELD_NUMBER = 4;
    public static final int MEANING_FIELD_NUMBER = 6;
    public static final int ORIGIN_FIELD_NUMBER = 7;
    private static volatile Parser<Meaning> PARSER = null;
    public static final int SONGID_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 5;
    public static final int UPDATEDAT_FIELD_NUMBER = 9;
    private int id_;
    private String language_ = "";
    private int localeID_;
    private String meaning_ = "";
    private String origin_ = "";
    private int songID_;
    private String title_ = "";
    private String createdAt_ = "";
    private String updatedAt_ = "";

    static {
        Meaning instance = new Meaning();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Meaning.class, instance);
    }

    private Meaning() {
    }

    private void clearCreatedAt() {
        this.createdAt_ = getDefaultInstance().getCreatedAt();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void clearLocaleID() {
        this.localeID_ = 0;
    }

    private void clearMeaning() {
        this.meaning_ = getDefaultInstance().getMeaning();
    }

    private void clearOrigin() {
        this.origin_ = getDefaultInstance().getOrigin();
    }

    private void clearSongID() {
        this.songID_ = 0;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearUpdatedAt() {
        this.updatedAt_ = getDefaultInstance().getUpdatedAt();
    }

    public static Meaning getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setCreatedAt(String value) {
        value.getClass();
        this.createdAt_ = value;
    }

    private void setCreatedAtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.createdAt_ = byteString.toStringUtf8();
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void setLanguageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.language_ = byteString.toStringUtf8();
    }

    private void setLocaleID(int value) {
        this.localeID_ = value;
    }

    private void setMeaning(String value) {
        value.getClass();
        this.meaning_ = value;
    }

    private void setMeaningBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.meaning_ = byteString.toStringUtf8();
    }

    private void setOrigin(String value) {
        value.getClass();
        this.origin_ = value;
    }

    private void setOriginBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.origin_ = byteString.toStringUtf8();
    }

    private void setSongID(int value) {
        this.songID_ = value;
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    private void setUpdatedAt(String value) {
        value.getClass();
        this.updatedAt_ = value;
    }

    private void setUpdatedAtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.updatedAt_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_MUTABLE_INSTANCE:
                return new Meaning();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003Ȉ\u0004\u000b\u0005Ȉ\u0006Ȉ\u0007Ȉ\bȈ\tȈ", new Object[]{"id_", "songID_", "language_", "localeID_", "title_", "meaning_", "origin_", "createdAt_", "updatedAt_"});
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<Meaning> parser = PARSER;
                if (parser == null) {
                    synchronized (Meaning.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getCreatedAt() {
        return this.createdAt_;
    }

    @Override
    public ByteString getCreatedAtBytes() {
        return ByteString.copyFromUtf8(this.createdAt_);
    }

    @Override
    public int getId() {
        return this.id_;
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
    public int getLocaleID() {
        return this.localeID_;
    }

    @Override
    public String getMeaning() {
        return this.meaning_;
    }

    @Override
    public ByteString getMeaningBytes() {
        return ByteString.copyFromUtf8(this.meaning_);
    }

    @Override
    public String getOrigin() {
        return this.origin_;
    }

    @Override
    public ByteString getOriginBytes() {
        return ByteString.copyFromUtf8(this.origin_);
    }

    @Override
    public int getSongID() {
        return this.songID_;
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    @Override
    public String getUpdatedAt() {
        return this.updatedAt_;
    }

    @Override
    public ByteString getUpdatedAtBytes() {
        return ByteString.copyFromUtf8(this.updatedAt_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Meaning, Builder> implements MeaningOrBuilder {
        private Builder() {
            super(Meaning.defaultInstance());
        }

        public Builder clearCreatedAt() {
            copyOnWrite();
            Meaning.resetCreatedAt(this.instance);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            Meaning.resetId(this.instance);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            Meaning.resetLanguage(this.instance);
            return this;
        }

        public Builder clearLocaleID() {
            copyOnWrite();
            Meaning.resetLocaleId(this.instance);
            return this;
        }

        public Builder clearMeaning() {
            copyOnWrite();
            Meaning.resetMeaning(this.instance);
            return this;
        }

        public Builder clearOrigin() {
            copyOnWrite();
            Meaning.resetOrigin(this.instance);
            return this;
        }

        public Builder clearSongID() {
            copyOnWrite();
            Meaning.resetSongId(this.instance);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            Meaning.resetTitle(this.instance);
            return this;
        }

        public Builder clearUpdatedAt() {
            copyOnWrite();
            Meaning.resetUpdatedAt(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public String getCreatedAt() {
            return this.instance.getCreatedAt();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public ByteString getCreatedAtBytes() {
            return this.instance.getCreatedAtBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public int getId() {
            return this.instance.getId();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public String getLanguage() {
            return this.instance.getLanguage();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public ByteString getLanguageBytes() {
            return this.instance.getLanguageBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public int getLocaleID() {
            return this.instance.getLocaleID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public String getMeaning() {
            return this.instance.getMeaning();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public ByteString getMeaningBytes() {
            return this.instance.getMeaningBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public String getOrigin() {
            return this.instance.getOrigin();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public ByteString getOriginBytes() {
            return this.instance.getOriginBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public int getSongID() {
            return this.instance.getSongID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public String getUpdatedAt() {
            return this.instance.getUpdatedAt();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.meaning.MeaningOrBuilder
        public ByteString getUpdatedAtBytes() {
            return this.instance.getUpdatedAtBytes();
        }

        public Builder setCreatedAt(String value) {
            copyOnWrite();
            Meaning.assignCreatedAt(this.instance, value);
            return this;
        }

        public Builder setCreatedAtBytes(ByteString byteString) {
            copyOnWrite();
            Meaning.assignCreatedAtBytes(this.instance, byteString);
            return this;
        }

        public Builder setId(int value) {
            copyOnWrite();
            Meaning.assignId(this.instance, value);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            Meaning.assignLanguage(this.instance, value);
            return this;
        }

        public Builder setLanguageBytes(ByteString byteString) {
            copyOnWrite();
            Meaning.assignLanguageBytes(this.instance, byteString);
            return this;
        }

        public Builder setLocaleID(int value) {
            copyOnWrite();
            Meaning.assignLocaleId(this.instance, value);
            return this;
        }

        public Builder setMeaning(String value) {
            copyOnWrite();
            Meaning.assignMeaning(this.instance, value);
            return this;
        }

        public Builder setMeaningBytes(ByteString byteString) {
            copyOnWrite();
            Meaning.assignMeaningBytes(this.instance, byteString);
            return this;
        }

        public Builder setOrigin(String value) {
            copyOnWrite();
            Meaning.assignOrigin(this.instance, value);
            return this;
        }

        public Builder setOriginBytes(ByteString byteString) {
            copyOnWrite();
            Meaning.assignOriginBytes(this.instance, byteString);
            return this;
        }

        public Builder setSongID(int value) {
            copyOnWrite();
            Meaning.assignSongId(this.instance, value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            Meaning.assignTitle(this.instance, value);
            return this;
        }

        public Builder setTitleBytes(ByteString byteString) {
            copyOnWrite();
            Meaning.assignTitleBytes(this.instance, byteString);
            return this;
        }

        public Builder setUpdatedAt(String value) {
            copyOnWrite();
            Meaning.assignUpdatedAt(this.instance, value);
            return this;
        }

        public Builder setUpdatedAtBytes(ByteString byteString) {
            copyOnWrite();
            Meaning.assignUpdatedAtBytes(this.instance, byteString);
            return this;
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Meaning meaning) {
        return DEFAULT_INSTANCE.createBuilder(meaning);
    }

    public static Meaning parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static void resetCreatedAt(Meaning meaning) {
        meaning.clearCreatedAt();
    }

    public static void resetId(Meaning meaning) {
        meaning.clearId();
    }

    public static void resetLanguage(Meaning meaning) {
        meaning.clearLanguage();
    }

    public static void resetLocaleId(Meaning meaning) {
        meaning.clearLocaleID();
    }

    public static void resetMeaning(Meaning meaning) {
        meaning.clearMeaning();
    }

    public static void resetOrigin(Meaning meaning) {
        meaning.clearOrigin();
    }

    public static void resetSongId(Meaning meaning) {
        meaning.clearSongID();
    }

    public static void resetTitle(Meaning meaning) {
        meaning.clearTitle();
    }

    public static void resetUpdatedAt(Meaning meaning) {
        meaning.clearUpdatedAt();
    }

    public static void assignCreatedAt(Meaning meaning, String value) {
        meaning.setCreatedAt(value);
    }

    public static void assignCreatedAtBytes(Meaning meaning, ByteString byteString) {
        meaning.setCreatedAtBytes(byteString);
    }

    public static void assignId(Meaning meaning, int value) {
        meaning.setId(value);
    }

    public static void assignLanguage(Meaning meaning, String value) {
        meaning.setLanguage(value);
    }

    public static void assignLanguageBytes(Meaning meaning, ByteString byteString) {
        meaning.setLanguageBytes(byteString);
    }

    public static void assignLocaleId(Meaning meaning, int value) {
        meaning.setLocaleID(value);
    }

    public static void assignMeaning(Meaning meaning, String value) {
        meaning.setMeaning(value);
    }

    public static void assignMeaningBytes(Meaning meaning, ByteString byteString) {
        meaning.setMeaningBytes(byteString);
    }

    public static void assignOrigin(Meaning meaning, String value) {
        meaning.setOrigin(value);
    }

    public static void assignOriginBytes(Meaning meaning, ByteString byteString) {
        meaning.setOriginBytes(byteString);
    }

    public static void assignSongId(Meaning meaning, int value) {
        meaning.setSongID(value);
    }

    public static void assignTitle(Meaning meaning, String value) {
        meaning.setTitle(value);
    }

    public static void assignTitleBytes(Meaning meaning, ByteString byteString) {
        meaning.setTitleBytes(byteString);
    }

    public static void assignUpdatedAt(Meaning meaning, String value) {
        meaning.setUpdatedAt(value);
    }

    public static void assignUpdatedAtBytes(Meaning meaning, ByteString byteString) {
        meaning.setUpdatedAtBytes(byteString);
    }

    public static Meaning defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Meaning parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Meaning parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Meaning> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Meaning parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Meaning parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Meaning parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Meaning parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Meaning parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Meaning parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Meaning parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Meaning parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Meaning parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
