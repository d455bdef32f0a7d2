package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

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

public final class RadioSongListened extends GeneratedMessageLite<RadioSongListened, RadioSongListened.Builder> implements RadioSongListenedOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 3;
    public static final int ARTISTNAME_FIELD_NUMBER = 2;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 1;
    private static final RadioSongListened DEFAULT_INSTANCE;
    private static volatile Parser<RadioSongListened> PARSER = null;
    public static final int RADIOID_FIELD_NUMBER = 6;
    public static final int RADIOLOGO_FIELD_NUMBER = 8;
    public static final int RADIONAME_FIELD_NUMBER = 7;
    public static final int SONGNAME_FIELD_NUMBER = 4;
    public static final int SONGURL_FIELD_NUMBER = 5;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";
    private String songName_ = "";
    private String songURL_ = "";
    private String radioID_ = "";
    private String radioName_ = "";
    private String radioLogo_ = "";

    private RadioSongListened() {
    }

    public static RadioSongListened getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RadioSongListened prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RadioSongListened parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RadioSongListened parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RadioSongListened parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RadioSongListened parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RadioSongListened parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RadioSongListened parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RadioSongListened parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RadioSongListened parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RadioSongListened parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RadioSongListened parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RadioSongListened parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RadioSongListened parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getArtistThumb() {
        return this.artistThumb_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }

    private void setArtistThumb(String value) {
        if (value != null) {
            this.artistThumb_ = value;
            return;
        }
        throw null;
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    private void setArtistThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getArtistName() {
        return this.artistName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    private void setArtistName(String value) {
        if (value != null) {
            this.artistName_ = value;
            return;
        }
        throw null;
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    private void setArtistDNS(String value) {
        if (value != null) {
            this.artistDNS_ = value;
            return;
        }
        throw null;
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getSongName() {
        return this.songName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }

    private void setSongName(String value) {
        if (value != null) {
            this.songName_ = value;
            return;
        }
        throw null;
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    private void setSongNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songName_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getSongURL() {
        return this.songURL_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }

    private void setSongURL(String value) {
        if (value != null) {
            this.songURL_ = value;
            return;
        }
        throw null;
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    private void setSongURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songURL_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getRadioID() {
        return this.radioID_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getRadioIDBytes() {
        return ByteString.copyFromUtf8(this.radioID_);
    }

    private void setRadioID(String value) {
        if (value != null) {
            this.radioID_ = value;
            return;
        }
        throw null;
    }

    private void clearRadioID() {
        this.radioID_ = getDefaultInstance().getRadioID();
    }

    private void setRadioIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.radioID_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getRadioName() {
        return this.radioName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getRadioNameBytes() {
        return ByteString.copyFromUtf8(this.radioName_);
    }

    private void setRadioName(String value) {
        if (value != null) {
            this.radioName_ = value;
            return;
        }
        throw null;
    }

    private void clearRadioName() {
        this.radioName_ = getDefaultInstance().getRadioName();
    }

    private void setRadioNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.radioName_ = value.toStringUtf8();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public String getRadioLogo() {
        return this.radioLogo_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
    public ByteString getRadioLogoBytes() {
        return ByteString.copyFromUtf8(this.radioLogo_);
    }

    private void setRadioLogo(String value) {
        if (value != null) {
            this.radioLogo_ = value;
            return;
        }
        throw null;
    }

    private void clearRadioLogo() {
        this.radioLogo_ = getDefaultInstance().getRadioLogo();
    }

    private void setRadioLogoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.radioLogo_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RadioSongListened();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208", new Object[]{"artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_", "radioID_", "radioName_", "radioLogo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RadioSongListened> parser = PARSER;
                if (parser == null) {
                    synchronized (RadioSongListened.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RadioSongListened, Builder> implements RadioSongListenedOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(RadioSongListened.defaultInstance());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            RadioSongListened.writeArtistThumb(this.instance, value);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            RadioSongListened.resetArtistThumb(this.instance);
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeArtistThumbBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            RadioSongListened.writeArtistName(this.instance, value);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            RadioSongListened.resetArtistName(this.instance);
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeArtistNameBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            RadioSongListened.writeArtistDNS(this.instance, value);
            return this;
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            RadioSongListened.resetArtistDNS(this.instance);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeArtistDNSBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getSongName() {
            return this.instance.getSongName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getSongNameBytes() {
            return this.instance.getSongNameBytes();
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            RadioSongListened.writeSongName(this.instance, value);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            RadioSongListened.resetSongName(this.instance);
            return this;
        }

        public Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeSongNameBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getSongURL() {
            return this.instance.getSongURL();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getSongURLBytes() {
            return this.instance.getSongURLBytes();
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            RadioSongListened.writeSongURL(this.instance, value);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            RadioSongListened.resetSongURL(this.instance);
            return this;
        }

        public Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeSongURLBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getRadioID() {
            return this.instance.getRadioID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getRadioIDBytes() {
            return this.instance.getRadioIDBytes();
        }

        public Builder setRadioID(String value) {
            copyOnWrite();
            RadioSongListened.writeRadioID(this.instance, value);
            return this;
        }

        public Builder clearRadioID() {
            copyOnWrite();
            RadioSongListened.resetRadioID(this.instance);
            return this;
        }

        public Builder setRadioIDBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeRadioIDBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getRadioName() {
            return this.instance.getRadioName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getRadioNameBytes() {
            return this.instance.getRadioNameBytes();
        }

        public Builder setRadioName(String value) {
            copyOnWrite();
            RadioSongListened.writeRadioName(this.instance, value);
            return this;
        }

        public Builder clearRadioName() {
            copyOnWrite();
            RadioSongListened.resetRadioName(this.instance);
            return this;
        }

        public Builder setRadioNameBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeRadioNameBytes(this.instance, value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public String getRadioLogo() {
            return this.instance.getRadioLogo();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RadioSongListenedOrBuilder
        public ByteString getRadioLogoBytes() {
            return this.instance.getRadioLogoBytes();
        }

        public Builder setRadioLogo(String value) {
            copyOnWrite();
            RadioSongListened.writeRadioLogo(this.instance, value);
            return this;
        }

        public Builder clearRadioLogo() {
            copyOnWrite();
            RadioSongListened.resetRadioLogo(this.instance);
            return this;
        }

        public Builder setRadioLogoBytes(ByteString value) {
            copyOnWrite();
            RadioSongListened.writeRadioLogoBytes(this.instance, value);
            return this;
        }
    }

    public static void resetArtistThumb(RadioSongListened instance) {
        instance.clearArtistThumb();
    }

    public static void resetArtistName(RadioSongListened instance) {
        instance.clearArtistName();
    }

    public static void resetArtistDNS(RadioSongListened instance) {
        instance.clearArtistDNS();
    }

    public static void resetSongName(RadioSongListened instance) {
        instance.clearSongName();
    }

    public static void resetSongURL(RadioSongListened instance) {
        instance.clearSongURL();
    }

    public static void resetRadioID(RadioSongListened instance) {
        instance.clearRadioID();
    }

    public static void resetRadioName(RadioSongListened instance) {
        instance.clearRadioName();
    }

    public static void resetRadioLogo(RadioSongListened instance) {
        instance.clearRadioLogo();
    }

    static {
        RadioSongListened defaultInstance = new RadioSongListened();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RadioSongListened.class, defaultInstance);
    }

    public static void writeArtistThumb(RadioSongListened instance, String value) {
        instance.setArtistThumb(value);
    }

    public static void writeArtistThumbBytes(RadioSongListened instance, ByteString value) {
        instance.setArtistThumbBytes(value);
    }

    public static void writeArtistName(RadioSongListened instance, String value) {
        instance.setArtistName(value);
    }

    public static void writeArtistNameBytes(RadioSongListened instance, ByteString value) {
        instance.setArtistNameBytes(value);
    }

    public static void writeArtistDNS(RadioSongListened instance, String value) {
        instance.setArtistDNS(value);
    }

    public static void writeArtistDNSBytes(RadioSongListened instance, ByteString value) {
        instance.setArtistDNSBytes(value);
    }

    public static void writeSongName(RadioSongListened instance, String value) {
        instance.setSongName(value);
    }

    public static void writeSongNameBytes(RadioSongListened instance, ByteString value) {
        instance.setSongNameBytes(value);
    }

    public static void writeSongURL(RadioSongListened instance, String value) {
        instance.setSongURL(value);
    }

    public static void writeSongURLBytes(RadioSongListened instance, ByteString value) {
        instance.setSongURLBytes(value);
    }

    public static void writeRadioID(RadioSongListened instance, String value) {
        instance.setRadioID(value);
    }

    public static void writeRadioIDBytes(RadioSongListened instance, ByteString value) {
        instance.setRadioIDBytes(value);
    }

    public static void writeRadioName(RadioSongListened instance, String value) {
        instance.setRadioName(value);
    }

    public static void writeRadioNameBytes(RadioSongListened instance, ByteString value) {
        instance.setRadioNameBytes(value);
    }

    public static void writeRadioLogo(RadioSongListened instance, String value) {
        instance.setRadioLogo(value);
    }

    public static void writeRadioLogoBytes(RadioSongListened instance, ByteString value) {
        instance.setRadioLogoBytes(value);
    }

    public static RadioSongListened defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RadioSongListened> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
