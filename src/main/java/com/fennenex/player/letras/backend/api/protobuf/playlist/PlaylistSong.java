package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaylistSong extends GeneratedMessageLite<PlaylistSong, PlaylistSong.Builder> implements PlaylistSongOrBuilder {
    private static final PlaylistSong DEFAULT_INSTANCE;
    public static final int PLAYLISTSONGID_FIELD_NUMBER = 1;
    private static volatile Parser<PlaylistSong> PARSER;
    public static final int SONG_FIELD_NUMBER = 2;
    public static final int YOUTUBEID_FIELD_NUMBER = 3;
    private int bitField0_;
    private int playlistSongID_;
    private Song song_;
    private String youtubeID_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<PlaylistSong, Builder> implements PlaylistSongOrBuilder {
        // Tag-typed constructor that only delegates to the private one.
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        public Builder clearPlaylistSongID() {
            copyOnWrite();
            PlaylistSong.clearPlaylistSongIdOf(this.instance);
            return this;
        }

        public Builder clearSong() {
            copyOnWrite();
            PlaylistSong.clearSongOf(this.instance);
            return this;
        }

        public Builder clearYoutubeID() {
            copyOnWrite();
            PlaylistSong.clearYoutubeIdOf(this.instance);
            return this;
        }

        @Override
        public int getPlaylistSongID() {
            return this.instance.getPlaylistSongID();
        }

        @Override
        public Song getSong() {
            return this.instance.getSong();
        }

        @Override
        public String getYoutubeID() {
            return this.instance.getYoutubeID();
        }

        @Override
        public ByteString getYoutubeIDBytes() {
            return this.instance.getYoutubeIDBytes();
        }

        @Override
        public boolean hasSong() {
            return this.instance.hasSong();
        }

        public Builder mergeSong(Song value) {
            copyOnWrite();
            PlaylistSong.mergeSongInto(this.instance, value);
            return this;
        }

        public Builder setPlaylistSongID(int value) {
            copyOnWrite();
            PlaylistSong.setPlaylistSongIdTo(this.instance, value);
            return this;
        }

        public Builder setSong(Song value) {
            copyOnWrite();
            PlaylistSong.setSongOf(this.instance, value);
            return this;
        }

        public Builder setYoutubeID(String value) {
            copyOnWrite();
            PlaylistSong.setYoutubeIdTo(this.instance, value);
            return this;
        }

        public Builder setYoutubeIDBytes(ByteString value) {
            copyOnWrite();
            PlaylistSong.setYoutubeIdBytesTo(this.instance, value);
            return this;
        }

        public Builder setSong(
                com.fennenex.player.letras.backend.api.protobuf.songbase.Song.Builder builderForValue) {
            copyOnWrite();
            PlaylistSong.setSongOf(this.instance, builderForValue.build());
            return this;
        }

        private Builder() {
            super(PlaylistSong.defaultInstance());
        }
    }

    static {
        DEFAULT_INSTANCE = new PlaylistSong();
        GeneratedMessageLite.registerDefaultInstance(PlaylistSong.class, DEFAULT_INSTANCE);
    }

    private PlaylistSong() {
    }

    public static void clearPlaylistSongIdOf(PlaylistSong instance) {
        instance.clearPlaylistSongID();
    }

    public static void clearSongOf(PlaylistSong instance) {
        instance.clearSong();
    }

    public static void clearYoutubeIdOf(PlaylistSong instance) {
        instance.clearYoutubeID();
    }

    private void clearPlaylistSongID() {
        this.playlistSongID_ = 0;
    }

    private void clearSong() {
        this.song_ = null;
        this.bitField0_ &= -2;
    }

    private void clearYoutubeID() {
        this.youtubeID_ = getDefaultInstance().getYoutubeID();
    }

    public static void mergeSongInto(PlaylistSong instance, Song value) {
        instance.mergeSong(value);
    }

    public static void setPlaylistSongIdTo(PlaylistSong instance, int value) {
        instance.setPlaylistSongID(value);
    }

    public static void setSongOf(PlaylistSong instance, Song value) {
        instance.setSong(value);
    }

    public static void setYoutubeIdTo(PlaylistSong instance, String value) {
        instance.setYoutubeID(value);
    }

    public static PlaylistSong getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setYoutubeIdBytesTo(PlaylistSong instance, ByteString value) {
        instance.setYoutubeIDBytes(value);
    }

    public static PlaylistSong defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeSong(Song value) {
        value.getClass();
        Song song = this.song_;
        if (song == null || song == Song.getDefaultInstance()) {
            this.song_ = value;
        } else {
            this.song_ =
                    com.fennenex.player.letras.backend.api.protobuf.songbase.Song.newBuilder(this.song_)
                            .mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PlaylistSong parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistSong parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<PlaylistSong> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPlaylistSongID(int value) {
        this.playlistSongID_ = value;
    }

    private void setSong(Song value) {
        value.getClass();
        this.song_ = value;
        this.bitField0_ |= 1;
    }

    private void setYoutubeID(String value) {
        value.getClass();
        this.youtubeID_ = value;
    }

    private void setYoutubeIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.youtubeID_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaylistSong();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[4];
                objects[0] = "bitField0_";
                objects[1] = "playlistSongID_";
                objects[2] = "song_";
                objects[3] = "youtubeID_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u1009\u0000\u0003\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlaylistSong> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistSong.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    @Override
    public int getPlaylistSongID() {
        return this.playlistSongID_;
    }

    @Override
    public Song getSong() {
        Song song = this.song_;
        return song == null ? Song.getDefaultInstance() : song;
    }

    @Override
    public String getYoutubeID() {
        return this.youtubeID_;
    }

    @Override
    public ByteString getYoutubeIDBytes() {
        return ByteString.copyFromUtf8(this.youtubeID_);
    }

    @Override
    public boolean hasSong() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(PlaylistSong prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PlaylistSong parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistSong parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistSong parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistSong parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistSong parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistSong parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistSong parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistSong parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistSong parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistSong parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
