package com.fennenex.player.letras.backend.api.protobuf.scrobblebase;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SongAudition extends
        GeneratedMessageLite<SongAudition, SongAudition.Builder> implements
        SongAuditionOrBuilder {
    private SongAudition() {
    }

    public static void clearAuditionsOf(SongAudition instance) {
        instance.clearAuditions();
    }

    public static void clearSongOf(SongAudition instance) {
        instance.clearSong();
    }

    public static void clearSongIDOf(SongAudition instance) {
        instance.clearSongID();
    }

    public static void mergeSongInto(SongAudition instance, Song value) {
        instance.mergeSong(value);
    }

    public static void setAuditionsOf(SongAudition instance, int value) {
        instance.setAuditions(value);
    }

    public static void setSongOf(SongAudition instance, Song value) {
        instance.setSong(value);
    }

    public static void setSongIDOf(SongAudition instance, int value) {
        instance.setSongID(value);
    }

    public static SongAudition defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private int bitField0_;
    public static final int SONGID_FIELD_NUMBER = 1;
    private int songID_;
    @Override
    public int getSongID() {
        return songID_;
    }
    private void setSongID(int value) {

        songID_ = value;
    }
    private void clearSongID() {

        songID_ = 0;
    }

    public static final int AUDITIONS_FIELD_NUMBER = 2;
    private int auditions_;
    @Override
    public int getAuditions() {
        return auditions_;
    }
    private void setAuditions(int value) {

        auditions_ = value;
    }
    private void clearAuditions() {

        auditions_ = 0;
    }

    public static final int SONG_FIELD_NUMBER = 3;
    private Song song_;
    @Override
    public boolean hasSong() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public Song getSong() {
        return song_ == null ? Song.getDefaultInstance() : song_;
    }
    private void setSong(Song value) {
        value.getClass();
        song_ = value;
        bitField0_ |= 0x00000001;
    }
    private void mergeSong(Song value) {
        value.getClass();
        if (song_ != null &&
                song_ != Song.getDefaultInstance()) {
            song_ =
                    Song.newBuilder(song_).mergeFrom(value).buildPartial();
        } else {
            song_ = value;
        }
        bitField0_ |= 0x00000001;
    }
    private void clearSong() {  song_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static SongAudition parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SongAudition parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SongAudition parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SongAudition parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SongAudition parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SongAudition parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SongAudition parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SongAudition parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SongAudition parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SongAudition parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SongAudition parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SongAudition parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SongAudition prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SongAudition, Builder> implements
            SongAuditionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }


        @Override
        public int getSongID() {
            return instance.getSongID();
        }
        public Builder setSongID(int value) {
            copyOnWrite();
            instance.setSongID(value);
            return this;
        }
        public Builder clearSongID() {  copyOnWrite();
            instance.clearSongID();
            return this;
        }

        @Override
        public int getAuditions() {
            return instance.getAuditions();
        }
        public Builder setAuditions(int value) {
            copyOnWrite();
            instance.setAuditions(value);
            return this;
        }
        public Builder clearAuditions() {  copyOnWrite();
            instance.clearAuditions();
            return this;
        }

        @Override
        public boolean hasSong() {
            return instance.hasSong();
        }
        @Override
        public Song getSong() {
            return instance.getSong();
        }
        public Builder setSong(Song value) {
            copyOnWrite();
            instance.setSong(value);
            return this;
        }
        public Builder setSong(
                Song.Builder builderForValue) {
            copyOnWrite();
            instance.setSong(builderForValue.build());
            return this;
        }
        public Builder mergeSong(Song value) {
            copyOnWrite();
            instance.mergeSong(value);
            return this;
        }
        public Builder clearSong() {  copyOnWrite();
            instance.clearSong();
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
                return new SongAudition();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "songID_",
                        "auditions_",
                        "song_",
                };
                // Encoded field layout read by the lite runtime.
                String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002" +
                                "\u0004\u0003\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SongAudition> parser = PARSER;
                if (parser == null) {
                    synchronized (SongAudition.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser(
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


    private static final SongAudition DEFAULT_INSTANCE;
    static {
        SongAudition defaultInstance = new SongAudition();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SongAudition.class, defaultInstance);
    }

    public static SongAudition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SongAudition> PARSER;

    public static Parser<SongAudition> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
