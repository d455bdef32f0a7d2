package com.fennenex.player.letras.backend.api.protobuf.radiobase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class FavoriteRadio extends GeneratedMessageLite<FavoriteRadio, FavoriteRadio.Builder> implements FavoriteRadioOrBuilder {
    public static final int AUDIOSOURCE_FIELD_NUMBER = 1;
    public static final int DATE_FIELD_NUMBER = 2;
    private static final FavoriteRadio DEFAULT_INSTANCE;
    private static volatile Parser<FavoriteRadio> PARSER;
    private AudioSource audioSource_;
    private int bitField0_;
    private String date_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FavoriteRadio, Builder> implements FavoriteRadioOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(FavoriteRadio.defaultInstance());
        }

        @Override
        public boolean hasAudioSource() {
            return this.instance.hasAudioSource();
        }

        @Override
        public AudioSource getAudioSource() {
            return this.instance.getAudioSource();
        }

        public Builder setAudioSource(AudioSource value) {
            copyOnWrite();
            FavoriteRadio.setAudioSourceOf(this.instance, value);
            return this;
        }

        public Builder setAudioSource(AudioSource.Builder builderForValue) {
            copyOnWrite();
            FavoriteRadio.setAudioSourceOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeAudioSource(AudioSource value) {
            copyOnWrite();
            FavoriteRadio.mergeAudioSourceOf(this.instance, value);
            return this;
        }

        public Builder clearAudioSource() {
            copyOnWrite();
            FavoriteRadio.clearAudioSourceOf(this.instance);
            return this;
        }

        @Override
        public String getDate() {
            return this.instance.getDate();
        }

        @Override
        public ByteString getDateBytes() {
            return this.instance.getDateBytes();
        }

        public Builder setDate(String value) {
            copyOnWrite();
            FavoriteRadio.setDateOf(this.instance, value);
            return this;
        }

        public Builder setDateBytes(ByteString value) {
            copyOnWrite();
            FavoriteRadio.setDateBytesOf(this.instance, value);
            return this;
        }

        public Builder clearDate() {
            copyOnWrite();
            FavoriteRadio.clearDateOf(this.instance);
            return this;
        }
    }

    private FavoriteRadio() {
    }

    @Override
    public boolean hasAudioSource() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public AudioSource getAudioSource() {
        AudioSource audioSource = this.audioSource_;
        return audioSource == null ? AudioSource.getDefaultInstance() : audioSource;
    }

    private void setAudioSource(AudioSource value) {
        if (value != null) {
            this.audioSource_ = value;
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeAudioSource(AudioSource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        AudioSource audioSource = this.audioSource_;
        if (audioSource == null || audioSource == AudioSource.getDefaultInstance()) {
            this.audioSource_ = value;
        } else {
            this.audioSource_ = AudioSource.newBuilder(this.audioSource_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearAudioSource() {
        this.audioSource_ = null;
        this.bitField0_ &= -2;
    }

    @Override
    public String getDate() {
        return this.date_;
    }

    @Override
    public ByteString getDateBytes() {
        return ByteString.copyFromUtf8(this.date_);
    }

    private void setDate(String value) {
        if (value != null) {
            this.date_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setDateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.date_ = value.toStringUtf8();
    }

    private void clearDate() {
        this.date_ = getDefaultInstance().getDate();
    }

    public static FavoriteRadio parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteRadio parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteRadio parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteRadio parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteRadio parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteRadio parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteRadio parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteRadio parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteRadio parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteRadio parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteRadio parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteRadio parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoriteRadio prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoriteRadio();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0208", new Object[]{"bitField0_", "audioSource_", "date_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser mp = PARSER;
                if (mp != null) {
                    return mp;
                }
                synchronized (FavoriteRadio.class) {
                    mp = PARSER;
                    if (mp == null) {
                        mp = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = mp;
                    }
                }
                return mp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static FavoriteRadio getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FavoriteRadio> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        FavoriteRadio defaultInstance = new FavoriteRadio();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FavoriteRadio.class, defaultInstance);
    }

    // Static accessors through which the builder reads and mutates the message.
    public static FavoriteRadio defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setAudioSourceOf(FavoriteRadio radio, AudioSource value) {
        radio.setAudioSource(value);
    }

    public static void mergeAudioSourceOf(FavoriteRadio radio, AudioSource value) {
        radio.mergeAudioSource(value);
    }

    public static void clearAudioSourceOf(FavoriteRadio radio) {
        radio.clearAudioSource();
    }

    public static void setDateOf(FavoriteRadio radio, String value) {
        radio.setDate(value);
    }

    public static void setDateBytesOf(FavoriteRadio radio, ByteString value) {
        radio.setDateBytes(value);
    }

    public static void clearDateOf(FavoriteRadio radio) {
        radio.clearDate();
    }
}
