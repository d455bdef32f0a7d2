package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

/**
 * Mensagem protobuf FavoriteSongEvent.
 *
 * Estrutura é a seguinte:
 * message FavoriteSongEvent {
 *     Event        baseEvent   = 1;
 *     string       artistThumb = 2;
 *     string       artistName  = 3;
 *     string       artistDNS   = 4;
 *     string       songName    = 5;
 *     string       songURL     = 6;
 * }
 */
public final class FavoriteSongEvent extends
        GeneratedMessageLite<FavoriteSongEvent,
                FavoriteSongEvent.Builder>  implements FavoriteSongEventOrBuilder {
    private int bitField0_;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private Event baseEvent_;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    private String artistThumb_ = "";
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    private String artistName_ = "";
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    private String artistDNS_ = "";
    public static final int SONGNAME_FIELD_NUMBER = 5;
    private String songName_ = "";
    public static final int SONGURL_FIELD_NUMBER = 6;
    private String songURL_ = "";
    private static final FavoriteSongEvent DEFAULT_INSTANCE;
    private static volatile Parser<FavoriteSongEvent> PARSER;

    private FavoriteSongEvent() {}

    public boolean hasBaseEvent() {
        return ((this.bitField0_ & 1) != 0);
    }

    public Event getBaseEvent() {
        return (this.baseEvent_ == null) ? Event.getDefaultInstance() : this.baseEvent_;
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeBaseEvent(Event value) {
        value.getClass();
        if (this.baseEvent_ != null && this.baseEvent_ != Event.getDefaultInstance()) {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(value).buildPartial();
        } else {
            this.baseEvent_ = value;
        }
        this.bitField0_ |= 1;
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= 0xFFFFFFFE;
    }

    public String getArtistThumb() {
        return this.artistThumb_;
    }

    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }

    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    private void setArtistThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }

    public String getArtistName() {
        return this.artistName_;
    }

    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    public String getArtistDNS() {
        return this.artistDNS_;
    }

    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    public String getSongName() {
        return this.songName_;
    }

    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }

    private void setSongName(String value) {
        value.getClass();
        this.songName_ = value;
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    private void setSongNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songName_ = value.toStringUtf8();
    }

    public String getSongURL() {
        return this.songURL_;
    }

    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }

    private void setSongURL(String value) {
        value.getClass();
        this.songURL_ = value;
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    private void setSongURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songURL_ = value.toStringUtf8();
    }

    public static FavoriteSongEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FavoriteSongEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FavoriteSongEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteSongEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteSongEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteSongEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteSongEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteSongEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteSongEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteSongEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteSongEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteSongEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteSongEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteSongEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoriteSongEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FavoriteSongEvent, Builder> implements FavoriteSongEventOrBuilder {
        private Builder() {
            super(FavoriteSongEvent.DEFAULT_INSTANCE);
        }

        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            this.instance.setBaseEvent(value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBaseEvent(builderForValue.build());
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            this.instance.mergeBaseEvent(value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            this.instance.clearBaseEvent();
            return this;
        }

        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            this.instance.setArtistThumb(value);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            this.instance.clearArtistThumb();
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            this.instance.setArtistThumbBytes(value);
            return this;
        }

        public String getArtistName() {
            return this.instance.getArtistName();
        }

        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            this.instance.setArtistName(value);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            this.instance.clearArtistName();
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setArtistNameBytes(value);
            return this;
        }

        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            this.instance.setArtistDNS(value);
            return this;
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            this.instance.clearArtistDNS();
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            this.instance.setArtistDNSBytes(value);
            return this;
        }

        public String getSongName() {
            return this.instance.getSongName();
        }

        public ByteString getSongNameBytes() {
            return this.instance.getSongNameBytes();
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            this.instance.setSongName(value);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            this.instance.clearSongName();
            return this;
        }

        public Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSongNameBytes(value);
            return this;
        }

        public String getSongURL() {
            return this.instance.getSongURL();
        }

        public ByteString getSongURLBytes() {
            return this.instance.getSongURLBytes();
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            this.instance.setSongURL(value);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            this.instance.clearSongURL();
            return this;
        }

        public Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSongURLBytes(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<FavoriteSongEvent> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoriteSongEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208",
                        new Object[] { "bitField0_", "baseEvent_", "artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_" });
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null)
                    synchronized (FavoriteSongEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        DEFAULT_INSTANCE = new FavoriteSongEvent();
        GeneratedMessageLite.registerDefaultInstance(FavoriteSongEvent.class, DEFAULT_INSTANCE);
    }
}
