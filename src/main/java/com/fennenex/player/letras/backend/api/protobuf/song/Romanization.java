package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Romanization extends GeneratedMessageLite<Romanization, Romanization.Builder> implements RomanizationOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ISAUTOMATICROMANIZATION_FIELD_NUMBER = 4;
    public static final int LYRICS_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    private static final Romanization DEFAULT_INSTANCE = new Romanization();
    private static volatile Parser<Romanization> PARSER;
    private int id_;
    private boolean isAutomaticRomanization_;
    private String name_ = "";
    private String lyrics_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Romanization, Builder> implements RomanizationOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(Romanization.DEFAULT_INSTANCE);
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            Romanization.setIdOf(this.instance, value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            Romanization.clearIdOf(this.instance);
            return this;
        }

        @Override
        public String getName() {
            return this.instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            Romanization.setNameOf(this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            Romanization.setNameBytesOf(this.instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            Romanization.clearNameOf(this.instance);
            return this;
        }

        @Override
        public String getLyrics() {
            return this.instance.getLyrics();
        }

        @Override
        public ByteString getLyricsBytes() {
            return this.instance.getLyricsBytes();
        }

        public Builder setLyrics(String value) {
            copyOnWrite();
            Romanization.setLyricsOf(this.instance, value);
            return this;
        }

        public Builder setLyricsBytes(ByteString value) {
            copyOnWrite();
            Romanization.setLyricsBytesOf(this.instance, value);
            return this;
        }

        public Builder clearLyrics() {
            copyOnWrite();
            Romanization.clearLyricsOf(this.instance);
            return this;
        }

        @Override
        public boolean getIsAutomaticRomanization() {
            return this.instance.getIsAutomaticRomanization();
        }

        public Builder setIsAutomaticRomanization(boolean value) {
            copyOnWrite();
            Romanization.setIsAutomaticRomanizationOf(this.instance, value);
            return this;
        }

        public Builder clearIsAutomaticRomanization() {
            copyOnWrite();
            Romanization.clearIsAutomaticRomanizationOf(this.instance);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Romanization.class, DEFAULT_INSTANCE);
    }

    private Romanization() {
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    @Override
    public int getId() {
        return this.id_;
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    @Override
    public String getLyrics() {
        return this.lyrics_;
    }

    @Override
    public ByteString getLyricsBytes() {
        return ByteString.copyFromUtf8(this.lyrics_);
    }

    private void setLyrics(String value) {
        value.getClass();
        this.lyrics_ = value;
    }

    private void setLyricsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lyrics_ = value.toStringUtf8();
    }

    private void clearLyrics() {
        this.lyrics_ = getDefaultInstance().getLyrics();
    }

    @Override
    public boolean getIsAutomaticRomanization() {
        return this.isAutomaticRomanization_;
    }

    private void setIsAutomaticRomanization(boolean value) {
        this.isAutomaticRomanization_ = value;
    }

    private void clearIsAutomaticRomanization() {
        this.isAutomaticRomanization_ = false;
    }

    public static Romanization parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Romanization parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Romanization parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Romanization parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Romanization parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Romanization parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Romanization parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Romanization parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Romanization parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Romanization parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Romanization parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Romanization parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Romanization prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Romanization();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0007", new Object[]{"id_", "name_", "lyrics_", "isAutomaticRomanization_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Romanization> parser = PARSER;
                if (parser == null) {
                    synchronized (Romanization.class) {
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

    public static Romanization getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Romanization defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Romanization> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void clearIdOf(Romanization instance) {
        instance.clearId();
    }

    public static void setIdOf(Romanization instance, int value) {
        instance.setId(value);
    }

    public static void clearNameOf(Romanization instance) {
        instance.clearName();
    }

    public static void setNameBytesOf(Romanization instance, ByteString byteString) {
        instance.setNameBytes(byteString);
    }

    public static void setNameOf(Romanization instance, String value) {
        instance.setName(value);
    }

    public static void clearLyricsOf(Romanization instance) {
        instance.clearLyrics();
    }

    public static void setLyricsBytesOf(Romanization instance, ByteString byteString) {
        instance.setLyricsBytes(byteString);
    }

    public static void setLyricsOf(Romanization instance, String value) {
        instance.setLyrics(value);
    }

    public static void clearIsAutomaticRomanizationOf(Romanization instance) {
        instance.clearIsAutomaticRomanization();
    }

    public static void setIsAutomaticRomanizationOf(Romanization instance, boolean value) {
        instance.setIsAutomaticRomanization(value);
    }
}
