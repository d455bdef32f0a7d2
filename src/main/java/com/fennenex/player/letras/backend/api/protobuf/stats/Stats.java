package com.fennenex.player.letras.backend.api.protobuf.stats;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Stats extends GeneratedMessageLite<Stats, Stats.Builder> implements StatsOrBuilder {
    public static final int TOTALALBUNS_FIELD_NUMBER = 4;
    public static final int TOTALARTISTS_FIELD_NUMBER = 2;
    public static final int TOTALGENRES_FIELD_NUMBER = 5;
    public static final int TOTALPLAYLISTS_FIELD_NUMBER = 6;
    public static final int TOTALSONGS_FIELD_NUMBER = 1;
    public static final int TOTALUSERS_FIELD_NUMBER = 3;
    private static final Stats DEFAULT_INSTANCE = new Stats();
    private static volatile Parser<Stats> PARSER;
    private int totalAlbuns_;
    private int totalArtists_;
    private int totalGenres_;
    private int totalPlaylists_;
    private int totalSongs_;
    private int totalUsers_;

    public static final class Builder extends GeneratedMessageLite.Builder<Stats, Builder> implements StatsOrBuilder {
        private Builder() {
            super(Stats.defaultInstance());
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Builder(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @Override
        public int getTotalSongs() {
            return this.instance.getTotalSongs();
        }

        public Builder setTotalSongs(int value) {
            copyOnWrite();
            Stats.setTotalSongs(this.instance, value);
            return this;
        }

        public Builder clearTotalSongs() {
            copyOnWrite();
            Stats.clearTotalSongs(this.instance);
            return this;
        }

        @Override
        public int getTotalArtists() {
            return this.instance.getTotalArtists();
        }

        public Builder setTotalArtists(int value) {
            copyOnWrite();
            Stats.setTotalArtists(this.instance, value);
            return this;
        }

        public Builder clearTotalArtists() {
            copyOnWrite();
            Stats.clearTotalArtists(this.instance);
            return this;
        }

        @Override
        public int getTotalUsers() {
            return this.instance.getTotalUsers();
        }

        public Builder setTotalUsers(int value) {
            copyOnWrite();
            Stats.setTotalUsers(this.instance, value);
            return this;
        }

        public Builder clearTotalUsers() {
            copyOnWrite();
            Stats.clearTotalUsers(this.instance);
            return this;
        }

        @Override
        public int getTotalAlbuns() {
            return this.instance.getTotalAlbuns();
        }

        public Builder setTotalAlbuns(int value) {
            copyOnWrite();
            Stats.setTotalAlbuns(this.instance, value);
            return this;
        }

        public Builder clearTotalAlbuns() {
            copyOnWrite();
            Stats.clearTotalAlbuns(this.instance);
            return this;
        }

        @Override
        public int getTotalGenres() {
            return this.instance.getTotalGenres();
        }

        public Builder setTotalGenres(int value) {
            copyOnWrite();
            Stats.setTotalGenres(this.instance, value);
            return this;
        }

        public Builder clearTotalGenres() {
            copyOnWrite();
            Stats.clearTotalGenres(this.instance);
            return this;
        }

        @Override
        public int getTotalPlaylists() {
            return this.instance.getTotalPlaylists();
        }

        public Builder setTotalPlaylists(int value) {
            copyOnWrite();
            Stats.setTotalPlaylists(this.instance, value);
            return this;
        }

        public Builder clearTotalPlaylists() {
            copyOnWrite();
            Stats.clearTotalPlaylists(this.instance);
            return this;
        }
    }

    private Stats() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Stats.class, DEFAULT_INSTANCE);
    }

    @Override
    public int getTotalSongs() {
        return this.totalSongs_;
    }

    private void setTotalSongs(int value) {
        this.totalSongs_ = value;
    }

    private void clearTotalSongs() {
        this.totalSongs_ = 0;
    }

    @Override
    public int getTotalArtists() {
        return this.totalArtists_;
    }

    private void setTotalArtists(int value) {
        this.totalArtists_ = value;
    }

    private void clearTotalArtists() {
        this.totalArtists_ = 0;
    }

    @Override
    public int getTotalUsers() {
        return this.totalUsers_;
    }

    private void setTotalUsers(int value) {
        this.totalUsers_ = value;
    }

    private void clearTotalUsers() {
        this.totalUsers_ = 0;
    }

    @Override
    public int getTotalAlbuns() {
        return this.totalAlbuns_;
    }

    private void setTotalAlbuns(int value) {
        this.totalAlbuns_ = value;
    }

    private void clearTotalAlbuns() {
        this.totalAlbuns_ = 0;
    }

    @Override
    public int getTotalGenres() {
        return this.totalGenres_;
    }

    private void setTotalGenres(int value) {
        this.totalGenres_ = value;
    }

    private void clearTotalGenres() {
        this.totalGenres_ = 0;
    }

    @Override
    public int getTotalPlaylists() {
        return this.totalPlaylists_;
    }

    private void setTotalPlaylists(int value) {
        this.totalPlaylists_ = value;
    }

    private void clearTotalPlaylists() {
        this.totalPlaylists_ = 0;
    }

    // Static accessors through which the Builder mutates its copied instance.
    public static void clearTotalAlbuns(Stats stats) {
        stats.clearTotalAlbuns();
    }

    public static void clearTotalArtists(Stats stats) {
        stats.clearTotalArtists();
    }

    public static void clearTotalGenres(Stats stats) {
        stats.clearTotalGenres();
    }

    public static void clearTotalPlaylists(Stats stats) {
        stats.clearTotalPlaylists();
    }

    public static void clearTotalSongs(Stats stats) {
        stats.clearTotalSongs();
    }

    public static void clearTotalUsers(Stats stats) {
        stats.clearTotalUsers();
    }

    public static void setTotalAlbuns(Stats stats, int value) {
        stats.setTotalAlbuns(value);
    }

    public static void setTotalArtists(Stats stats, int value) {
        stats.setTotalArtists(value);
    }

    public static void setTotalGenres(Stats stats, int value) {
        stats.setTotalGenres(value);
    }

    public static void setTotalPlaylists(Stats stats, int value) {
        stats.setTotalPlaylists(value);
    }

    public static void setTotalSongs(Stats stats, int value) {
        stats.setTotalSongs(value);
    }

    public static void setTotalUsers(Stats stats, int value) {
        stats.setTotalUsers(value);
    }

    public static Stats defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Stats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Stats prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Stats();

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"totalSongs_", "totalArtists_", "totalUsers_", "totalAlbuns_", "totalGenres_", "totalPlaylists_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u000b", objects);

            case GET_PARSER:
                Parser<Stats> parser = PARSER;
                if (parser == null) {
                    synchronized (Stats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);

            case NEW_BUILDER:
                return new Builder(null);

            case SET_MEMOIZED_IS_INITIALIZED:
                return null;

            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Stats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Stats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Stats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Stats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Stats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Stats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Stats parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Stats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Stats parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Stats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Stats parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Stats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<Stats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
