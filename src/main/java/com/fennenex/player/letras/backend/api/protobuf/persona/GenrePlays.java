package com.fennenex.player.letras.backend.api.protobuf.persona;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GenrePlays extends GeneratedMessageLite<GenrePlays, GenrePlays.Builder> implements GenrePlaysOrBuilder {
    private static final GenrePlays DEFAULT_INSTANCE = new GenrePlays();
    public static final int GENREID_FIELD_NUMBER = 1;
    public static final int LASTUPDATE_FIELD_NUMBER = 3;
    private static volatile Parser<GenrePlays> PARSER = null;
    public static final int PLAYS_FIELD_NUMBER = 2;
    private int bitField0_;
    private int genreID_;
    private Timestamp lastUpdate_;
    private int plays_;

    private GenrePlays() {
    }

    public static void accessClearGenreID(GenrePlays plays) {
        plays.clearGenreID();
    }

    public static void accessClearLastUpdate(GenrePlays plays) {
        plays.clearLastUpdate();
    }

    public static void accessClearPlays(GenrePlays plays) {
        plays.clearPlays();
    }

    public static void accessMergeLastUpdate(GenrePlays plays, Timestamp value) {
        plays.mergeLastUpdate(value);
    }

    public static void accessSetGenreID(GenrePlays plays, int value) {
        plays.setGenreID(value);
    }

    public static void accessSetLastUpdate(GenrePlays plays, Timestamp value) {
        plays.setLastUpdate(value);
    }

    public static void accessSetPlays(GenrePlays plays, int value) {
        plays.setPlays(value);
    }

    public static GenrePlays builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
    public boolean hasLastUpdate() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
    public Timestamp getLastUpdate() {
        Timestamp lastUpdate = this.lastUpdate_;
        return lastUpdate == null ? Timestamp.getDefaultInstance() : lastUpdate;
    }

    private void setLastUpdate(Timestamp value) {
        value.getClass();
        this.lastUpdate_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeLastUpdate(Timestamp value) {
        value.getClass();
        Timestamp lastUpdate = this.lastUpdate_;
        if (lastUpdate == null || lastUpdate == Timestamp.getDefaultInstance()) {
            this.lastUpdate_ = value;
        } else {
            this.lastUpdate_ = Timestamp.newBuilder(this.lastUpdate_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearLastUpdate() {
        this.lastUpdate_ = null;
        this.bitField0_ &= ~1;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
    public int getGenreID() {
        return this.genreID_;
    }

    private void setGenreID(int value) {
        this.genreID_ = value;
    }

    private void clearGenreID() {
        this.genreID_ = 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
    public int getPlays() {
        return this.plays_;
    }

    private void setPlays(int value) {
        this.plays_ = value;
    }

    private void clearPlays() {
        this.plays_ = 0;
    }

    public static GenrePlays getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(GenrePlays prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GenrePlays, Builder> implements GenrePlaysOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
        public int getGenreID() {
            return this.instance.getGenreID();
        }

        public Builder setGenreID(int value) {
            copyOnWrite();
            GenrePlays.accessSetGenreID(this.instance, value);
            return this;
        }

        public Builder clearGenreID() {
            copyOnWrite();
            GenrePlays.accessClearGenreID(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
        public boolean hasLastUpdate() {
            return this.instance.hasLastUpdate();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
        public Timestamp getLastUpdate() {
            return this.instance.getLastUpdate();
        }

        public Builder setLastUpdate(Timestamp value) {
            copyOnWrite();
            GenrePlays.accessSetLastUpdate(this.instance, value);
            return this;
        }

        public Builder setLastUpdate(Timestamp.Builder builderForValue) {
            copyOnWrite();
            GenrePlays.accessSetLastUpdate(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeLastUpdate(Timestamp value) {
            copyOnWrite();
            GenrePlays.accessMergeLastUpdate(this.instance, value);
            return this;
        }

        public Builder clearLastUpdate() {
            copyOnWrite();
            GenrePlays.accessClearLastUpdate(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.persona.GenrePlaysOrBuilder
        public int getPlays() {
            return this.instance.getPlays();
        }

        public Builder setPlays(int value) {
            copyOnWrite();
            GenrePlays.accessSetPlays(this.instance, value);
            return this;
        }

        public Builder clearPlays() {
            copyOnWrite();
            GenrePlays.accessClearPlays(this.instance);
            return this;
        }

        private Builder() {
            super(GenrePlays.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GenrePlays();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "genreID_", "plays_", "lastUpdate_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u1009\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GenrePlays> parser = PARSER;
                if (parser == null) {
                    synchronized (GenrePlays.class) {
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

    public static GenrePlays parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GenrePlays parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GenrePlays parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GenrePlays parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GenrePlays parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GenrePlays parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GenrePlays parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GenrePlays parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GenrePlays parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GenrePlays parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GenrePlays parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GenrePlays parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<GenrePlays> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GenrePlays.class, DEFAULT_INSTANCE);
    }
}
