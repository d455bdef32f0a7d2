package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;
import com.fennenex.player.letras.backend.api.protobuf.songbase.SongOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class FavoriteSongs extends GeneratedMessageLite<FavoriteSongs, FavoriteSongs.Builder> implements FavoriteSongsOrBuilder {
    private static final FavoriteSongs DEFAULT_INSTANCE;
    private static volatile Parser<FavoriteSongs> PARSER;
    public static final int SONGS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Song> songs_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<FavoriteSongs, Builder> implements FavoriteSongsOrBuilder {
        // Lets the outer class create builders without touching the private constructor.
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        private Builder() {
            super(FavoriteSongs.defaultInstance());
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
            FavoriteSongs.setSongsAt(this.instance, index, value);
            return this;
        }

        public Builder setSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            FavoriteSongs.setSongsAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addSongs(Song value) {
            copyOnWrite();
            FavoriteSongs.addSongTo(this.instance, value);
            return this;
        }

        public Builder addSongs(int index, Song value) {
            copyOnWrite();
            FavoriteSongs.addSongsAt(this.instance, index, value);
            return this;
        }

        public Builder addSongs(Song.Builder builderForValue) {
            copyOnWrite();
            FavoriteSongs.addSongTo(this.instance, builderForValue.build());
            return this;
        }

        public Builder addSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            FavoriteSongs.addSongsAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllSongs(Iterable<? extends Song> values) {
            copyOnWrite();
            FavoriteSongs.addAllSongsTo(this.instance, values);
            return this;
        }

        public Builder clearSongs() {
            copyOnWrite();
            FavoriteSongs.clearSongsOf(this.instance);
            return this;
        }

        public Builder removeSongs(int index) {
            copyOnWrite();
            FavoriteSongs.removeSongsAt(this.instance, index);
            return this;
        }
    }

    public static FavoriteSongs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private FavoriteSongs() {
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

    public static FavoriteSongs parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteSongs parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteSongs parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteSongs parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteSongs parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteSongs parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteSongs parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteSongs parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteSongs parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteSongs parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteSongs parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteSongs parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoriteSongs prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoriteSongs();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"songs_", Song.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FavoriteSongs> parser = PARSER;
                if (parser == null) {
                    synchronized (FavoriteSongs.class) {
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

    static {
        FavoriteSongs defaultInstance = new FavoriteSongs();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FavoriteSongs.class, defaultInstance);
    }

    public static FavoriteSongs defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSongsAt(FavoriteSongs instance, int index, Song value) {
        instance.setSongs(index, value);
    }

    public static void addSongTo(FavoriteSongs instance, Song value) {
        instance.addSongs(value);
    }

    public static void addSongsAt(FavoriteSongs instance, int index, Song value) {
        instance.addSongs(index, value);
    }

    public static void addAllSongsTo(FavoriteSongs instance, Iterable<? extends Song> values) {
        instance.addAllSongs(values);
    }

    public static void clearSongsOf(FavoriteSongs instance) {
        instance.clearSongs();
    }

    public static void removeSongsAt(FavoriteSongs instance, int index) {
        instance.removeSongs(index);
    }

    public static Parser<FavoriteSongs> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
