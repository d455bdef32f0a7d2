package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SongList extends GeneratedMessageLite<SongList, SongList.Builder> implements SongListOrBuilder {
    private static final SongList DEFAULT_INSTANCE = new SongList();
    private static volatile Parser<SongList> PARSER = null;
    public static final int SONGS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Song> songs_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SongList, Builder> implements SongListOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(SongList.DEFAULT_INSTANCE);
        }

        @Override
        public List<Song> getSongsList() {
            return Collections.unmodifiableList(this.instance.getSongsList());
        }

        @Override
        public int getSongsCount() {
            return this.instance.getSongsCount();
        }

        @Override
        public Song getSongs(int index) {
            return this.instance.getSongs(index);
        }

        public Builder setSongs(int index, Song value) {
            copyOnWrite();
            SongList.setSongAtIndexOf(this.instance, index, value);
            return this;
        }

        public Builder setSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            SongList.setSongAtIndexOf(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addSongs(Song value) {
            copyOnWrite();
            SongList.addSongOf(this.instance, value);
            return this;
        }

        public Builder addSongs(int index, Song value) {
            copyOnWrite();
            SongList.addSongAtIndexOf(this.instance, index, value);
            return this;
        }

        public Builder addSongs(Song.Builder builderForValue) {
            copyOnWrite();
            SongList.addSongOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder addSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            SongList.addSongAtIndexOf(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllSongs(Iterable<? extends Song> values) {
            copyOnWrite();
            SongList.addAllSongsOf(this.instance, values);
            return this;
        }

        public Builder clearSongs() {
            copyOnWrite();
            SongList.clearSongsOf(this.instance);
            return this;
        }

        public Builder removeSongs(int index) {
            copyOnWrite();
            SongList.removeSongAtIndexOf(this.instance, index);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SongList.class, DEFAULT_INSTANCE);
    }

    private SongList() {
    }

    @Override
    public List<Song> getSongsList() {
        return this.songs_;
    }

    public List<? extends SongOrBuilder> getSongsOrBuilderList() {
        return this.songs_;
    }

    @Override
    public int getSongsCount() {
        return this.songs_.size();
    }

    @Override
    public Song getSongs(int index) {
        return this.songs_.get(index);
    }

    public SongOrBuilder getSongsOrBuilder(int index) {
        return this.songs_.get(index);
    }

    private void ensureSongsIsMutable() {
        Internal.ProtobufList<Song> tmp = this.songs_;
        if (!tmp.isModifiable()) {
            this.songs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSongs(int index, Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.set(index, value);
    }

    private void addSongs(Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.add(value);
    }

    private void addSongs(int index, Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.add(index, value);
    }

    private void addAllSongs(Iterable<? extends Song> values) {
        ensureSongsIsMutable();
        AbstractMessageLite.addAll(values, this.songs_);
    }

    private void clearSongs() {
        this.songs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeSongs(int index) {
        ensureSongsIsMutable();
        this.songs_.remove(index);
    }

    public static SongList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SongList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SongList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SongList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SongList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SongList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SongList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SongList();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"songs_", Song.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SongList> parser = PARSER;
                if (parser == null) {
                    synchronized (SongList.class) {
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

    public static SongList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SongList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SongList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setSongAtIndexOf(SongList instance, int index, Song song) {
        instance.setSongs(index, song);
    }

    public static void addSongOf(SongList instance, Song song) {
        instance.addSongs(song);
    }

    public static void addSongAtIndexOf(SongList instance, int index, Song song) {
        instance.addSongs(index, song);
    }

    public static void addAllSongsOf(SongList instance, Iterable<? extends Song> iterable) {
        instance.addAllSongs(iterable);
    }

    public static void clearSongsOf(SongList instance) {
        instance.clearSongs();
    }

    public static void removeSongAtIndexOf(SongList instance, int index) {
        instance.removeSongs(index);
    }
}
