package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

public final class Playlists extends
        GeneratedMessageLite<Playlists, Playlists.Builder>
        implements PlaylistsOrBuilder {
    private Playlists() {
    }

    public static final int PLAYLISTS_FIELD_NUMBER = 1;

    private Internal.ProtobufList<
            com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist> playlists_ =
            emptyProtobufList();

    @Override
    public List<com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist> getPlaylistsList() {
        return playlists_;
    }

    public List<? extends com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder>
    getPlaylistsOrBuilderList() {
        return playlists_;
    }

    @Override
    public int getPlaylistsCount() {
        return playlists_.size();
    }

    @Override
    public com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getPlaylists(int index) {
        return playlists_.get(index);
    }

    public com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder getPlaylistsOrBuilder(
            int index) {
        return playlists_.get(index);
    }

    private void setPlaylists(
            int index,
            com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        playlists_.set(index, value);
    }

    private void addPlaylists(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        playlists_.add(value);
    }

    private void addPlaylists(
            int index,
            com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        playlists_.add(index, value);
    }

    private void addAllPlaylists(
            Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist> values) {
        ensurePlaylistsIsMutable();
        AbstractMessageLite.addAll(
                values, playlists_);
    }

    private void clearPlaylists() {
        playlists_ = emptyProtobufList();
    }

    private void removePlaylists(int index) {
        ensurePlaylistsIsMutable();
        playlists_.remove(index);
    }

    private void ensurePlaylistsIsMutable() {
        Internal.ProtobufList<
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist> tmp =
                playlists_;
        if (!tmp.isModifiable()) {
            playlists_ = mutableCopy(tmp);
        }
    }

    public static final int FALLBACK_FIELD_NUMBER = 2;

    private boolean fallback_;

    @Override
    public boolean getFallback() {
        return fallback_;
    }

    private void setFallback(boolean arg) {
        fallback_ = arg;
    }

    private void clearFallback() {
        fallback_ = false;
    }


    public static final int AUTOMATICGENREPLAYLIST_FIELD_NUMBER = 3;

    // Bit 0 marks automaticGenrePlaylist_ as set.
    private int bitField0_;

    private com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist automaticGenrePlaylist_;

    @Override
    public boolean hasAutomaticGenrePlaylist() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getAutomaticGenrePlaylist() {
        return automaticGenrePlaylist_ == null
                ? com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.getDefaultInstance()
                : automaticGenrePlaylist_;
    }

    private void setAutomaticGenrePlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist arg) {
        arg.getClass();
        automaticGenrePlaylist_ = arg;
        bitField0_ |= 0x00000001;
    }

    private void mergeAutomaticGenrePlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist arg) {
        arg.getClass();
        if (automaticGenrePlaylist_ != null &&
                automaticGenrePlaylist_ != com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.getDefaultInstance()) {
            automaticGenrePlaylist_ =
                    com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.newBuilder(automaticGenrePlaylist_).mergeFrom(arg)
                            .buildPartial();
        } else {
            automaticGenrePlaylist_ = arg;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearAutomaticGenrePlaylist() {
        automaticGenrePlaylist_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }


    public static Playlists parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Playlists parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Playlists parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Playlists parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Playlists parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Playlists parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Playlists parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Playlists parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Playlists parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Playlists parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Playlists parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Playlists parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Playlists prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Playlists, Builder>
            implements PlaylistsOrBuilder {
        private Builder()
        {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist> getPlaylistsList() {
            return Collections.unmodifiableList(
                    instance.getPlaylistsList());
        }

        @Override
        public int getPlaylistsCount() {
            return instance.getPlaylistsCount();
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getPlaylists(int index) {
            return instance.getPlaylists(index);
        }

        public Builder setPlaylists(
                int index,
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
            copyOnWrite();
            instance.setPlaylists(index, value);
            return this;
        }

        public Builder setPlaylists(
                int index,
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.Builder builderForValue) {
            copyOnWrite();
            instance.setPlaylists(
                    index, builderForValue.build());
            return this;
        }

        public Builder addPlaylists(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
            copyOnWrite();
            instance.addPlaylists(value);
            return this;
        }

        public Builder addPlaylists(
                int index,
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
            copyOnWrite();
            instance.addPlaylists(index, value);
            return this;
        }

        public Builder addPlaylists(
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.Builder builderForValue) {
            copyOnWrite();
            instance.addPlaylists(builderForValue.build());
            return this;
        }

        public Builder addPlaylists(
                int index,
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.Builder builderForValue) {
            copyOnWrite();
            instance.addPlaylists(
                    index, builderForValue.build());
            return this;
        }

        public Builder addAllPlaylists(
                Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist> values) {
            copyOnWrite();
            instance.addAllPlaylists(values);
            return this;
        }

        public Builder clearPlaylists() {
            copyOnWrite();
            instance.clearPlaylists();
            return this;
        }

        public Builder removePlaylists(int index) {
            copyOnWrite();
            instance.removePlaylists(index);
            return this;
        }

        @Override
        public boolean getFallback() {
            return instance.getFallback();
        }

        public Builder setFallback(boolean value) {
            copyOnWrite();
            instance.setFallback(value);
            return this;
        }

        public Builder clearFallback() {
            copyOnWrite();
            instance.clearFallback();
            return this;
        }

        @Override
        public boolean hasAutomaticGenrePlaylist() {
            return instance.hasAutomaticGenrePlaylist();
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getAutomaticGenrePlaylist() {
            return instance.getAutomaticGenrePlaylist();
        }

        public Builder setAutomaticGenrePlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
            copyOnWrite();
            instance.setAutomaticGenrePlaylist(value);
            return this;
        }

        public Builder setAutomaticGenrePlaylist(
                com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.Builder builderForValue) {
            copyOnWrite();
            instance.setAutomaticGenrePlaylist(builderForValue.build());
            return this;
        }

        public Builder mergeAutomaticGenrePlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
            copyOnWrite();
            instance.mergeAutomaticGenrePlaylist(value);
            return this;
        }

        public Builder clearAutomaticGenrePlaylist() {
            copyOnWrite();
            instance.clearAutomaticGenrePlaylist();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Playlists();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "playlists_",
                        com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.class,
                        "fallback_",
                        "automaticGenrePlaylist_",
                };
                String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000"
                                + "\u0001\u001b\u0002\u0007\u0003\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Parser is created lazily with double-checked locking.
                Parser<Playlists> parser = PARSER;
                if (parser == null) {
                    synchronized (Playlists.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Playlists>(DEFAULT_INSTANCE);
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


    private static final Playlists DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Playlists();
        GeneratedMessageLite.registerDefaultInstance(
                Playlists.class, DEFAULT_INSTANCE);
    }

    public static Playlists getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Playlists> PARSER;

    public static Parser<Playlists> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
