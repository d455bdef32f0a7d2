package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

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

public final class Subtitle extends GeneratedMessageLite<Subtitle, Subtitle.Builder> implements SubtitleOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANG_FIELD_NUMBER = 5;
    private static volatile Parser<Subtitle> PARSER = null;
    public static final int SENTAT_FIELD_NUMBER = 9;
    public static final int SONGID_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 10;
    public static final int SUBTITLE_FIELD_NUMBER = 4;
    public static final int TRANSLATIONID_FIELD_NUMBER = 8;
    public static final int USERID_FIELD_NUMBER = 6;
    public static final int USERNAME_FIELD_NUMBER = 7;
    public static final int VIDEOID_FIELD_NUMBER = 3;
    private static final Subtitle DEFAULT_INSTANCE = new Subtitle();
    private int bitField0_;
    private int id_;
    private String lang_ = "";
    private String sentAt_ = "";
    private int songID_;
    private String status_ = "";
    private Text subtitle_;
    private int translationID_;
    private int userID_;
    private String userName_ = "";
    private String videoID_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Subtitle, Subtitle.Builder> implements SubtitleOrBuilder {
        private Builder() {
            super(Subtitle.defaultInstance());
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder clearId() {
            copyOnWrite();
            Subtitle.clearIdOf(this.instance);
            return this;
        }

        public Builder clearLang() {
            copyOnWrite();
            Subtitle.clearLangOf(this.instance);
            return this;
        }

        public Builder clearSentAt() {
            copyOnWrite();
            Subtitle.clearSentAtOf(this.instance);
            return this;
        }

        public Builder clearSongID() {
            copyOnWrite();
            Subtitle.clearSongIdOf(this.instance);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            Subtitle.clearStatusOf(this.instance);
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            Subtitle.clearSubtitleOf(this.instance);
            return this;
        }

        public Builder clearTranslationID() {
            copyOnWrite();
            Subtitle.clearTranslationIdOf(this.instance);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            Subtitle.clearUserIdOf(this.instance);
            return this;
        }

        public Builder clearUserName() {
            copyOnWrite();
            Subtitle.clearUserNameOf(this.instance);
            return this;
        }

        public Builder clearVideoID() {
            copyOnWrite();
            Subtitle.clearVideoIdOf(this.instance);
            return this;
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        @Override
        public String getLang() {
            return this.instance.getLang();
        }

        @Override
        public ByteString getLangBytes() {
            return this.instance.getLangBytes();
        }

        @Override
        public String getSentAt() {
            return this.instance.getSentAt();
        }

        @Override
        public ByteString getSentAtBytes() {
            return this.instance.getSentAtBytes();
        }

        @Override
        public int getSongID() {
            return this.instance.getSongID();
        }

        @Override
        public String getStatus() {
            return this.instance.getStatus();
        }

        @Override
        public ByteString getStatusBytes() {
            return this.instance.getStatusBytes();
        }

        @Override
        public Text getSubtitle() {
            return this.instance.getSubtitle();
        }

        @Override
        public int getTranslationID() {
            return this.instance.getTranslationID();
        }

        @Override
        public int getUserID() {
            return this.instance.getUserID();
        }

        @Override
        public String getUserName() {
            return this.instance.getUserName();
        }

        @Override
        public ByteString getUserNameBytes() {
            return this.instance.getUserNameBytes();
        }

        @Override
        public String getVideoID() {
            return this.instance.getVideoID();
        }

        @Override
        public ByteString getVideoIDBytes() {
            return this.instance.getVideoIDBytes();
        }

        @Override
        public boolean hasSubtitle() {
            return this.instance.hasSubtitle();
        }

        public Builder mergeSubtitle(Text value) {
            copyOnWrite();
            Subtitle.mergeSubtitleOf(this.instance, value);
            return this;
        }

        public Builder setId(int value) {
            copyOnWrite();
            Subtitle.setIdOf(this.instance, value);
            return this;
        }

        public Builder setLang(String value) {
            copyOnWrite();
            Subtitle.setLangOf(this.instance, value);
            return this;
        }

        public Builder setLangBytes(ByteString value) {
            copyOnWrite();
            Subtitle.setLangBytesOf(this.instance, value);
            return this;
        }

        public Builder setSentAt(String value) {
            copyOnWrite();
            Subtitle.setSentAtOf(this.instance, value);
            return this;
        }

        public Builder setSentAtBytes(ByteString value) {
            copyOnWrite();
            Subtitle.setSentAtBytesOf(this.instance, value);
            return this;
        }

        public Builder setSongID(int value) {
            copyOnWrite();
            Subtitle.setSongIdOf(this.instance, value);
            return this;
        }

        public Builder setStatus(String value) {
            copyOnWrite();
            Subtitle.setStatusOf(this.instance, value);
            return this;
        }

        public Builder setStatusBytes(ByteString value) {
            copyOnWrite();
            Subtitle.setStatusBytesOf(this.instance, value);
            return this;
        }

        public Builder setSubtitle(Text value) {
            copyOnWrite();
            Subtitle.setSubtitleOf(this.instance, value);
            return this;
        }

        public Builder setSubtitle(Text.Builder builderForValue) {
            copyOnWrite();
            Subtitle.setSubtitleOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder setTranslationID(int value) {
            copyOnWrite();
            Subtitle.setTranslationIdOf(this.instance, value);
            return this;
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            Subtitle.setUserIdOf(this.instance, value);
            return this;
        }

        public Builder setUserName(String value) {
            copyOnWrite();
            Subtitle.setUserNameOf(this.instance, value);
            return this;
        }

        public Builder setUserNameBytes(ByteString value) {
            copyOnWrite();
            Subtitle.setUserNameBytesOf(this.instance, value);
            return this;
        }

        public Builder setVideoID(String value) {
            copyOnWrite();
            Subtitle.setVideoIdOf(this.instance, value);
            return this;
        }

        public Builder setVideoIDBytes(ByteString value) {
            copyOnWrite();
            Subtitle.setVideoIdBytesOf(this.instance, value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Subtitle.class, DEFAULT_INSTANCE);
    }

    private Subtitle() {
    }

    public static Subtitle defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearIdOf(Subtitle $this) {
        $this.clearId();
    }

    public static void clearLangOf(Subtitle $this) {
        $this.clearLang();
    }

    public static void clearSentAtOf(Subtitle $this) {
        $this.clearSentAt();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearLang() {
        this.lang_ = getDefaultInstance().getLang();
    }

    private void clearSentAt() {
        this.sentAt_ = getDefaultInstance().getSentAt();
    }

    private void clearSongID() {
        this.songID_ = 0;
    }

    private void clearStatus() {
        this.status_ = getDefaultInstance().getStatus();
    }

    private void clearSubtitle() {
        this.subtitle_ = null;
        this.bitField0_ &= -2;
    }

    private void clearTranslationID() {
        this.translationID_ = 0;
    }

    private void clearUserID() {
        this.userID_ = 0;
    }

    private void clearUserName() {
        this.userName_ = getDefaultInstance().getUserName();
    }

    private void clearVideoID() {
        this.videoID_ = getDefaultInstance().getVideoID();
    }

    public static void clearSongIdOf(Subtitle $this) {
        $this.clearSongID();
    }

    public static void clearStatusOf(Subtitle $this) {
        $this.clearStatus();
    }

    public static void clearSubtitleOf(Subtitle $this) {
        $this.clearSubtitle();
    }

    public static void clearTranslationIdOf(Subtitle $this) {
        $this.clearTranslationID();
    }

    public static Subtitle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearUserIdOf(Subtitle $this) {
        $this.clearUserID();
    }

    public static void clearUserNameOf(Subtitle $this) {
        $this.clearUserName();
    }

    public static void clearVideoIdOf(Subtitle $this) {
        $this.clearVideoID();
    }

    public static void mergeSubtitleOf(Subtitle $this, Text value) {
        $this.mergeSubtitle(value);
    }

    public static void setIdOf(Subtitle $this, int value) {
        $this.setId(value);
    }

    public static void setLangOf(Subtitle $this, String value) {
        $this.setLang(value);
    }

    private void mergeSubtitle(Text value) {
        value.getClass();
        if (this.subtitle_ == null || this.subtitle_ == Text.getDefaultInstance()) {
            this.subtitle_ = value;
        } else {
            this.subtitle_ = Text.newBuilder(this.subtitle_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static void setLangBytesOf(Subtitle $this, ByteString value) {
        $this.setLangBytes(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSentAtOf(Subtitle $this, String value) {
        $this.setSentAt(value);
    }

    public static void setSentAtBytesOf(Subtitle $this, ByteString value) {
        $this.setSentAtBytes(value);
    }

    public static Subtitle parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Subtitle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Subtitle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setSongIdOf(Subtitle $this, int value) {
        $this.setSongID(value);
    }

    public static void setStatusOf(Subtitle $this, String value) {
        $this.setStatus(value);
    }

    public static void setStatusBytesOf(Subtitle $this, ByteString value) {
        $this.setStatusBytes(value);
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setLang(String value) {
        value.getClass();
        this.lang_ = value;
    }

    private void setLangBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lang_ = value.toStringUtf8();
    }

    private void setSentAt(String value) {
        value.getClass();
        this.sentAt_ = value;
    }

    private void setSentAtBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sentAt_ = value.toStringUtf8();
    }

    private void setSongID(int value) {
        this.songID_ = value;
    }

    private void setStatus(String value) {
        value.getClass();
        this.status_ = value;
    }

    private void setStatusBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.status_ = value.toStringUtf8();
    }

    private void setSubtitle(Text value) {
        value.getClass();
        this.subtitle_ = value;
        this.bitField0_ |= 1;
    }

    private void setTranslationID(int value) {
        this.translationID_ = value;
    }

    private void setUserID(int value) {
        this.userID_ = value;
    }

    private void setUserName(String value) {
        value.getClass();
        this.userName_ = value;
    }

    private void setUserNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userName_ = value.toStringUtf8();
    }

    private void setVideoID(String value) {
        value.getClass();
        this.videoID_ = value;
    }

    private void setVideoIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.videoID_ = value.toStringUtf8();
    }

    public static void setSubtitleOf(Subtitle $this, Text value) {
        $this.setSubtitle(value);
    }

    public static void setTranslationIdOf(Subtitle $this, int value) {
        $this.setTranslationID(value);
    }

    public static void setUserIdOf(Subtitle $this, int value) {
        $this.setUserID(value);
    }

    public static void setUserNameOf(Subtitle $this, String value) {
        $this.setUserName(value);
    }

    public static void setUserNameBytesOf(Subtitle $this, ByteString value) {
        $this.setUserNameBytes(value);
    }

    public static void setVideoIdOf(Subtitle $this, String value) {
        $this.setVideoID(value);
    }

    public static void setVideoIdBytesOf(Subtitle $this, ByteString value) {
        $this.setVideoIDBytes(value);
    }

    // Operations requested by the protobuf runtime; the parser is created lazily with double-checked locking.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Subtitle();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "id_", "songID_", "videoID_", "subtitle_", "lang_", "userID_",
                        "userName_", "translationID_", "sentAt_", "status_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\n\0\u0001\u0001\n\n\0\0\0\u0001\u000b\u0002\u000b\u0003\u0208\u0004\u1009\0\u0005\u0208\u0006\u000b\u0007\u0208\b\u000b\t\u0208\n\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Subtitle> parser = PARSER;
                if (parser == null) {
                    synchronized (Subtitle.class) {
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
    public int getId() {
        return this.id_;
    }

    @Override
    public String getLang() {
        return this.lang_;
    }

    @Override
    public ByteString getLangBytes() {
        return ByteString.copyFromUtf8(this.lang_);
    }

    @Override
    public String getSentAt() {
        return this.sentAt_;
    }

    @Override
    public ByteString getSentAtBytes() {
        return ByteString.copyFromUtf8(this.sentAt_);
    }

    @Override
    public int getSongID() {
        return this.songID_;
    }

    @Override
    public String getStatus() {
        return this.status_;
    }

    @Override
    public ByteString getStatusBytes() {
        return ByteString.copyFromUtf8(this.status_);
    }

    @Override
    public Text getSubtitle() {
        return this.subtitle_ == null ? Text.getDefaultInstance() : this.subtitle_;
    }

    @Override
    public int getTranslationID() {
        return this.translationID_;
    }

    @Override
    public int getUserID() {
        return this.userID_;
    }

    @Override
    public String getUserName() {
        return this.userName_;
    }

    @Override
    public ByteString getUserNameBytes() {
        return ByteString.copyFromUtf8(this.userName_);
    }

    @Override
    public String getVideoID() {
        return this.videoID_;
    }

    @Override
    public ByteString getVideoIDBytes() {
        return ByteString.copyFromUtf8(this.videoID_);
    }

    @Override
    public boolean hasSubtitle() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public static Builder newBuilder(Subtitle prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Subtitle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Subtitle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Subtitle parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Subtitle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Subtitle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Subtitle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Subtitle parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Subtitle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Subtitle parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Subtitle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
