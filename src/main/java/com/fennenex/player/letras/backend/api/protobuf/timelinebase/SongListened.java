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
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SongListened extends GeneratedMessageLite<SongListened, SongListened.Builder> implements SongListenedOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 3;
    public static final int ARTISTNAME_FIELD_NUMBER = 2;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 1;
    private static final SongListened DEFAULT_INSTANCE;
    public static final int PLAYLISTID_FIELD_NUMBER = 6;
    private static volatile Parser<SongListened> PARSER = null;
    public static final int SONGNAME_FIELD_NUMBER = 4;
    public static final int SONGURL_FIELD_NUMBER = 5;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";
    private String songName_ = "";
    private String songURL_ = "";
    private String playlistID_ = "";

    static {
        SongListened songListened = new SongListened();
        DEFAULT_INSTANCE = songListened;
        GeneratedMessageLite.registerDefaultInstance(SongListened.class, songListened);
    }

    private SongListened() {
    }

    public static void clearArtistDNSOf(SongListened songListened) {
        songListened.clearArtistDNS();
    }

    public static void clearArtistNameOf(SongListened songListened) {
        songListened.clearArtistName();
    }

    public static void clearArtistThumbOf(SongListened songListened) {
        songListened.clearArtistThumb();
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    private void clearPlaylistID() {
        this.playlistID_ = getDefaultInstance().getPlaylistID();
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    public static void clearPlaylistIDOf(SongListened songListened) {
        songListened.clearPlaylistID();
    }

    public static void clearSongNameOf(SongListened songListened) {
        songListened.clearSongName();
    }

    public static void clearSongURLOf(SongListened songListened) {
        songListened.clearSongURL();
    }

    public static void setArtistDNSOf(SongListened songListened, String value) {
        songListened.setArtistDNS(value);
    }

    public static SongListened getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setArtistDNSBytesOf(SongListened songListened, ByteString value) {
        songListened.setArtistDNSBytes(value);
    }

    public static void setArtistNameOf(SongListened songListened, String value) {
        songListened.setArtistName(value);
    }

    public static void setArtistNameBytesOf(SongListened songListened, ByteString value) {
        songListened.setArtistNameBytes(value);
    }

    public static void setArtistThumbOf(SongListened songListened, String value) {
        songListened.setArtistThumb(value);
    }

    public static void setArtistThumbBytesOf(SongListened songListened, ByteString value) {
        songListened.setArtistThumbBytes(value);
    }

    public static void setPlaylistIDOf(SongListened songListened, String value) {
        songListened.setPlaylistID(value);
    }

    public static void setPlaylistIDBytesOf(SongListened songListened, ByteString value) {
        songListened.setPlaylistIDBytes(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSongNameOf(SongListened songListened, String value) {
        songListened.setSongName(value);
    }

    public static void setSongNameBytesOf(SongListened songListened, ByteString value) {
        songListened.setSongNameBytes(value);
    }

    public static SongListened parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SongListened parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<SongListened> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setSongURLOf(SongListened songListened, String value) {
        songListened.setSongURL(value);
    }

    public static void setSongURLBytesOf(SongListened songListened, ByteString value) {
        songListened.setSongURLBytes(value);
    }

    public static SongListened defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }

    private void setArtistThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }

    private void setPlaylistID(String value) {
        value.getClass();
        this.playlistID_ = value;
    }

    private void setPlaylistIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.playlistID_ = value.toStringUtf8();
    }

    private void setSongName(String value) {
        value.getClass();
        this.songName_ = value;
    }

    private void setSongNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songName_ = value.toStringUtf8();
    }

    private void setSongURL(String value) {
        value.getClass();
        this.songURL_ = value;
    }

    private void setSongURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songURL_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SongListened();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ", new Object[]{"artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_", "playlistID_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SongListened> parser;
                Parser<SongListened> parserForType = PARSER;
                if (parserForType == null) {
                    synchronized (SongListened.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    parserForType = parser;
                }
                return parserForType;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override
    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    @Override
    public String getArtistName() {
        return this.artistName_;
    }

    @Override
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    @Override
    public String getArtistThumb() {
        return this.artistThumb_;
    }

    @Override
    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }

    @Override
    public String getPlaylistID() {
        return this.playlistID_;
    }

    @Override
    public ByteString getPlaylistIDBytes() {
        return ByteString.copyFromUtf8(this.playlistID_);
    }

    @Override
    public String getSongName() {
        return this.songName_;
    }

    @Override
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }

    @Override
    public String getSongURL() {
        return this.songURL_;
    }

    @Override
    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }

    public static Builder newBuilder(SongListened songListened) {
        return DEFAULT_INSTANCE.createBuilder(songListened);
    }

    public static SongListened parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SongListened parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SongListened parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongListened parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongListened parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongListened parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongListened parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SongListened parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SongListened parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SongListened parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SongListened, Builder> implements SongListenedOrBuilder {
        private Builder() {
            super(SongListened.defaultInstance());
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            SongListened.clearArtistDNSOf(this.instance);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            SongListened.clearArtistNameOf(this.instance);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            SongListened.clearArtistThumbOf(this.instance);
            return this;
        }

        public Builder clearPlaylistID() {
            copyOnWrite();
            SongListened.clearPlaylistIDOf(this.instance);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            SongListened.clearSongNameOf(this.instance);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            SongListened.clearSongURLOf(this.instance);
            return this;
        }

        @Override
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        @Override
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        @Override
        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        @Override
        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        @Override
        public String getPlaylistID() {
            return this.instance.getPlaylistID();
        }

        @Override
        public ByteString getPlaylistIDBytes() {
            return this.instance.getPlaylistIDBytes();
        }

        @Override
        public String getSongName() {
            return this.instance.getSongName();
        }

        @Override
        public ByteString getSongNameBytes() {
            return this.instance.getSongNameBytes();
        }

        @Override
        public String getSongURL() {
            return this.instance.getSongURL();
        }

        @Override
        public ByteString getSongURLBytes() {
            return this.instance.getSongURLBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            SongListened.setArtistDNSOf(this.instance, value);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            SongListened.setArtistDNSBytesOf(this.instance, value);
            return this;
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            SongListened.setArtistNameOf(this.instance, value);
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            SongListened.setArtistNameBytesOf(this.instance, value);
            return this;
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            SongListened.setArtistThumbOf(this.instance, value);
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            SongListened.setArtistThumbBytesOf(this.instance, value);
            return this;
        }

        public Builder setPlaylistID(String value) {
            copyOnWrite();
            SongListened.setPlaylistIDOf(this.instance, value);
            return this;
        }

        public Builder setPlaylistIDBytes(ByteString value) {
            copyOnWrite();
            SongListened.setPlaylistIDBytesOf(this.instance, value);
            return this;
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            SongListened.setSongNameOf(this.instance, value);
            return this;
        }

        public Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            SongListened.setSongNameBytesOf(this.instance, value);
            return this;
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            SongListened.setSongURLOf(this.instance, value);
            return this;
        }

        public Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            SongListened.setSongURLBytesOf(this.instance, value);
            return this;
        }

        // Used by dynamicMethod to create a new builder.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
