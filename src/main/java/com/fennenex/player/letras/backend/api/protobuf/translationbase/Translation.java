package com.fennenex.player.letras.backend.api.protobuf.translationbase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Translation extends GeneratedMessageLite<Translation, Translation.Builder> implements TranslationOrBuilder {
    public static final int COLLABORATORID_FIELD_NUMBER = 7;
    public static final int COLLABORATORNICKNAME_FIELD_NUMBER = 8;
    private static final Translation DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANGID_FIELD_NUMBER = 4;
    public static final int LYRICS_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<Translation> PARSER = null;
    public static final int TOTALHITS_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 6;
    private int collaboratorID_;
    private String collaboratorNickname_ = "";
    private int id_;
    private int langID_;
    private String lyrics_ = "";
    private String name_ = "";
    private int totalHits_;
    private int type_;

    static {
        Translation translation = new Translation();
        DEFAULT_INSTANCE = translation;
        GeneratedMessageLite.registerDefaultInstance(Translation.class, translation);
    }

    private Translation() {
    }

    @Override
    public int getCollaboratorID() {
        return this.collaboratorID_;
    }

    private void setCollaboratorID(int value) {
        this.collaboratorID_ = value;
    }

    private void clearCollaboratorID() {
        this.collaboratorID_ = 0;
    }

    @Override
    public String getCollaboratorNickname() {
        return this.collaboratorNickname_;
    }

    @Override
    public ByteString getCollaboratorNicknameBytes() {
        return ByteString.copyFromUtf8(this.collaboratorNickname_);
    }

    private void clearCollaboratorNickname() {
        this.collaboratorNickname_ = getDefaultInstance().getCollaboratorNickname();
    }

    private void setCollaboratorNickname(String value) {
        value.getClass();
        this.collaboratorNickname_ = value;
    }

    private void setCollaboratorNicknameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.collaboratorNickname_ = bytes.toStringUtf8();
    }

    @Override
    public int getId() {
        return this.id_;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    @Override
    public int getLangID() {
        return this.langID_;
    }

    private void setLangID(int value) {
        this.langID_ = value;
    }

    private void clearLangID() {
        this.langID_ = 0;
    }

    @Override
    public String getLyrics() {
        return this.lyrics_;
    }

    @Override
    public ByteString getLyricsBytes() {
        return ByteString.copyFromUtf8(this.lyrics_);
    }

    private void clearLyrics() {
        this.lyrics_ = getDefaultInstance().getLyrics();
    }

    private void setLyrics(String value) {
        value.getClass();
        this.lyrics_ = value;
    }

    private void setLyricsBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.lyrics_ = bytes.toStringUtf8();
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.name_ = bytes.toStringUtf8();
    }

    @Override
    public int getTotalHits() {
        return this.totalHits_;
    }

    private void setTotalHits(int value) {
        this.totalHits_ = value;
    }

    private void clearTotalHits() {
        this.totalHits_ = 0;
    }

    @Override
    public int getType() {
        return this.type_;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static Translation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Translation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Translation parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Translation parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Translation parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Translation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Translation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Translation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Translation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Translation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Translation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Translation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Translation translation) {
        return DEFAULT_INSTANCE.createBuilder(translation);
    }

    public static Translation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Translation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Translation, Builder> implements TranslationOrBuilder {
        private Builder() {
            super(Translation.DEFAULT_INSTANCE);
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }

        @Override
        public String getName() {
            return this.instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            this.instance.setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            this.instance.clearName();
            return this;
        }

        public Builder setNameBytes(ByteString bytes) {
            copyOnWrite();
            this.instance.setNameBytes(bytes);
            return this;
        }

        @Override
        public String getLyrics() {
            return this.instance.getLyrics();
        }

        @Override
        public ByteString getLyricsBytes() {
            return this.instance.getLyricsBytes();
        }

        public Builder setLyrics(String value) {
            copyOnWrite();
            this.instance.setLyrics(value);
            return this;
        }

        public Builder clearLyrics() {
            copyOnWrite();
            this.instance.clearLyrics();
            return this;
        }

        public Builder setLyricsBytes(ByteString bytes) {
            copyOnWrite();
            this.instance.setLyricsBytes(bytes);
            return this;
        }

        @Override
        public int getLangID() {
            return this.instance.getLangID();
        }

        public Builder setLangID(int value) {
            copyOnWrite();
            this.instance.setLangID(value);
            return this;
        }

        public Builder clearLangID() {
            copyOnWrite();
            this.instance.clearLangID();
            return this;
        }

        @Override
        public int getTotalHits() {
            return this.instance.getTotalHits();
        }

        public Builder setTotalHits(int value) {
            copyOnWrite();
            this.instance.setTotalHits(value);
            return this;
        }

        public Builder clearTotalHits() {
            copyOnWrite();
            this.instance.clearTotalHits();
            return this;
        }

        @Override
        public int getType() {
            return this.instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            this.instance.clearType();
            return this;
        }

        @Override
        public int getCollaboratorID() {
            return this.instance.getCollaboratorID();
        }

        public Builder setCollaboratorID(int value) {
            copyOnWrite();
            this.instance.setCollaboratorID(value);
            return this;
        }

        public Builder clearCollaboratorID() {
            copyOnWrite();
            this.instance.clearCollaboratorID();
            return this;
        }

        @Override
        public String getCollaboratorNickname() {
            return this.instance.getCollaboratorNickname();
        }

        @Override
        public ByteString getCollaboratorNicknameBytes() {
            return this.instance.getCollaboratorNicknameBytes();
        }

        public Builder setCollaboratorNickname(String value) {
            copyOnWrite();
            this.instance.setCollaboratorNickname(value);
            return this;
        }

        public Builder clearCollaboratorNickname() {
            copyOnWrite();
            this.instance.clearCollaboratorNickname();
            return this;
        }

        public Builder setCollaboratorNicknameBytes(ByteString bytes) {
            copyOnWrite();
            this.instance.setCollaboratorNicknameBytes(bytes);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Translation();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b\b\u0208", new Object[]{"id_", "name_", "lyrics_", "langID_", "totalHits_", "type_", "collaboratorID_", "collaboratorNickname_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser using double-checked locking
                Parser<Translation> parse = PARSER;
                if (parse == null) {
                    synchronized (Translation.class) {
                        parse = PARSER;
                        if (parse == null) {
                            parse = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parse;
                        }
                    }
                }
                return parse;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
