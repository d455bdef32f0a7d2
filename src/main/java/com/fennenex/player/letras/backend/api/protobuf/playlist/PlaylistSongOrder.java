package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class PlaylistSongOrder extends
        GeneratedMessageLite<PlaylistSongOrder, PlaylistSongOrder.Builder>
        implements PlaylistSongOrderOrBuilder {
    private PlaylistSongOrder() {
    }

    public static final int PLAYLISTSONGID_FIELD_NUMBER = 1;

    private int playlistSongID_;

    @Override
    public int getPlaylistSongID() {
        return playlistSongID_;
    }

    private void setPlaylistSongID(int arg) {
        playlistSongID_ = arg;
    }

    private void clearPlaylistSongID() {
        playlistSongID_ = 0;
    }


    public static final int ORDER_FIELD_NUMBER = 2;

    private int order_;

    @Override
    public int getOrder() {
        return order_;
    }

    private void setOrder(int arg) {
        order_ = arg;
    }

    private void clearOrder() {
        order_ = 0;
    }


    public static PlaylistSongOrder parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistSongOrder parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistSongOrder parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistSongOrder parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistSongOrder parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistSongOrder parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistSongOrder parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistSongOrder parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistSongOrder parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistSongOrder parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistSongOrder parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistSongOrder parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlaylistSongOrder prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PlaylistSongOrder, Builder>
            implements PlaylistSongOrderOrBuilder {
        private Builder()
        {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getPlaylistSongID() {
            return instance.getPlaylistSongID();
        }

        public Builder setPlaylistSongID(int value) {
            copyOnWrite();
            instance.setPlaylistSongID(value);
            return this;
        }

        public Builder clearPlaylistSongID() {
            copyOnWrite();
            instance.clearPlaylistSongID();
            return this;
        }

        @Override
        public int getOrder() {
            return instance.getOrder();
        }

        public Builder setOrder(int value) {
            copyOnWrite();
            instance.setOrder(value);
            return this;
        }

        public Builder clearOrder() {
            copyOnWrite();
            instance.clearOrder();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PlaylistSongOrder();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "playlistSongID_",
                        "order_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000"
                                + "\u0001\u000b\u0002\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Parser is created lazily with double-checked locking.
                Parser<PlaylistSongOrder> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistSongOrder.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PlaylistSongOrder>(DEFAULT_INSTANCE);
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


    private static final PlaylistSongOrder DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PlaylistSongOrder();
        GeneratedMessageLite.registerDefaultInstance(
                PlaylistSongOrder.class, DEFAULT_INSTANCE);
    }

    public static PlaylistSongOrder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PlaylistSongOrder> PARSER;

    public static Parser<PlaylistSongOrder> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
