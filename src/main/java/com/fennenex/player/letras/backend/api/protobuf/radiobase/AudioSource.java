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

public final class AudioSource extends GeneratedMessageLite<AudioSource, AudioSource.Builder> implements AudioSourceOrBuilder {
    public static final int CITY_FIELD_NUMBER = 4;
    private static final AudioSource DEFAULT_INSTANCE;
    public static final int LOGOURL_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<AudioSource> PARSER = null;
    public static final int RADIOID_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 5;
    public static final int STREAMINGURL_FIELD_NUMBER = 6;
    private String city_ = "";
    private String logoURL_ = "";
    private String name_ = "";
    private int radioID_;
    private String state_ = "";
    private String streamingURL_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AudioSource, Builder> implements AudioSourceOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(AudioSource.defaultInstance());
        }

        @Override
        public int getRadioID() {
            return this.instance.getRadioID();
        }

        public Builder setRadioID(int value) {
            copyOnWrite();
            AudioSource.setRadioIDOf(this.instance, value);
            return this;
        }

        public Builder clearRadioID() {
            copyOnWrite();
            AudioSource.clearRadioIDOf(this.instance);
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
            AudioSource.setNameOf(this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            AudioSource.setNameBytesOf(this.instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            AudioSource.clearNameOf(this.instance);
            return this;
        }

        @Override
        public String getLogoURL() {
            return this.instance.getLogoURL();
        }

        @Override
        public ByteString getLogoURLBytes() {
            return this.instance.getLogoURLBytes();
        }

        public Builder setLogoURL(String value) {
            copyOnWrite();
            AudioSource.setLogoURLOf(this.instance, value);
            return this;
        }

        public Builder setLogoURLBytes(ByteString value) {
            copyOnWrite();
            AudioSource.setLogoURLBytesOf(this.instance, value);
            return this;
        }

        public Builder clearLogoURL() {
            copyOnWrite();
            AudioSource.clearLogoURLOf(this.instance);
            return this;
        }

        @Override
        public String getCity() {
            return this.instance.getCity();
        }

        @Override
        public ByteString getCityBytes() {
            return this.instance.getCityBytes();
        }

        public Builder setCity(String value) {
            copyOnWrite();
            AudioSource.setCityOf(this.instance, value);
            return this;
        }

        public Builder setCityBytes(ByteString value) {
            copyOnWrite();
            AudioSource.setCityBytesOf(this.instance, value);
            return this;
        }

        public Builder clearCity() {
            copyOnWrite();
            AudioSource.clearCityOf(this.instance);
            return this;
        }

        @Override
        public String getState() {
            return this.instance.getState();
        }

        @Override
        public ByteString getStateBytes() {
            return this.instance.getStateBytes();
        }

        public Builder setState(String value) {
            copyOnWrite();
            AudioSource.setStateOf(this.instance, value);
            return this;
        }

        public Builder setStateBytes(ByteString value) {
            copyOnWrite();
            AudioSource.setStateBytesOf(this.instance, value);
            return this;
        }

        public Builder clearState() {
            copyOnWrite();
            AudioSource.clearStateOf(this.instance);
            return this;
        }

        @Override
        public String getStreamingURL() {
            return this.instance.getStreamingURL();
        }

        @Override
        public ByteString getStreamingURLBytes() {
            return this.instance.getStreamingURLBytes();
        }

        public Builder setStreamingURL(String value) {
            copyOnWrite();
            AudioSource.setStreamingURLOf(this.instance, value);
            return this;
        }

        public Builder setStreamingURLBytes(ByteString value) {
            copyOnWrite();
            AudioSource.setStreamingURLBytesOf(this.instance, value);
            return this;
        }

        public Builder clearStreamingURL() {
            copyOnWrite();
            AudioSource.clearStreamingURLOf(this.instance);
            return this;
        }
    }

    private AudioSource() {
    }

    @Override
    public int getRadioID() {
        return this.radioID_;
    }

    private void setRadioID(int value) {
        this.radioID_ = value;
    }

    private void clearRadioID() {
        this.radioID_ = 0;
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
        if (value != null) {
            this.name_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    @Override
    public String getLogoURL() {
        return this.logoURL_;
    }

    @Override
    public ByteString getLogoURLBytes() {
        return ByteString.copyFromUtf8(this.logoURL_);
    }

    private void setLogoURL(String value) {
        if (value != null) {
            this.logoURL_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLogoURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.logoURL_ = value.toStringUtf8();
    }

    private void clearLogoURL() {
        this.logoURL_ = getDefaultInstance().getLogoURL();
    }

    @Override
    public String getCity() {
        return this.city_;
    }

    @Override
    public ByteString getCityBytes() {
        return ByteString.copyFromUtf8(this.city_);
    }

    private void setCity(String value) {
        if (value != null) {
            this.city_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.city_ = value.toStringUtf8();
    }

    private void clearCity() {
        this.city_ = getDefaultInstance().getCity();
    }

    @Override
    public String getState() {
        return this.state_;
    }

    @Override
    public ByteString getStateBytes() {
        return ByteString.copyFromUtf8(this.state_);
    }

    private void setState(String value) {
        if (value != null) {
            this.state_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setStateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.state_ = value.toStringUtf8();
    }

    private void clearState() {
        this.state_ = getDefaultInstance().getState();
    }

    @Override
    public String getStreamingURL() {
        return this.streamingURL_;
    }

    @Override
    public ByteString getStreamingURLBytes() {
        return ByteString.copyFromUtf8(this.streamingURL_);
    }

    private void setStreamingURL(String value) {
        if (value != null) {
            this.streamingURL_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setStreamingURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.streamingURL_ = value.toStringUtf8();
    }

    private void clearStreamingURL() {
        this.streamingURL_ = getDefaultInstance().getStreamingURL();
    }

    public static AudioSource parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AudioSource parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AudioSource parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AudioSource parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AudioSource parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AudioSource parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AudioSource parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AudioSource parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AudioSource parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AudioSource parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AudioSource parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AudioSource parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AudioSource prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioSource();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", new Object[]{"radioID_", "name_", "logoURL_", "city_", "state_", "streamingURL_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser mp = PARSER;
                if (mp != null) {
                    return mp;
                }
                synchronized (AudioSource.class) {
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

    public static AudioSource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AudioSource> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        AudioSource defaultInstance = new AudioSource();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AudioSource.class, defaultInstance);
    }

    // Static accessors through which the builder reads and mutates the message.
    public static AudioSource defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setRadioIDOf(AudioSource source, int value) {
        source.setRadioID(value);
    }

    public static void clearRadioIDOf(AudioSource source) {
        source.clearRadioID();
    }

    public static void setNameOf(AudioSource source, String value) {
        source.setName(value);
    }

    public static void setNameBytesOf(AudioSource source, ByteString value) {
        source.setNameBytes(value);
    }

    public static void clearNameOf(AudioSource source) {
        source.clearName();
    }

    public static void setLogoURLOf(AudioSource source, String value) {
        source.setLogoURL(value);
    }

    public static void setLogoURLBytesOf(AudioSource source, ByteString value) {
        source.setLogoURLBytes(value);
    }

    public static void clearLogoURLOf(AudioSource source) {
        source.clearLogoURL();
    }

    public static void setCityOf(AudioSource source, String value) {
        source.setCity(value);
    }

    public static void setCityBytesOf(AudioSource source, ByteString value) {
        source.setCityBytes(value);
    }

    public static void clearCityOf(AudioSource source) {
        source.clearCity();
    }

    public static void setStateOf(AudioSource source, String value) {
        source.setState(value);
    }

    public static void setStateBytesOf(AudioSource source, ByteString value) {
        source.setStateBytes(value);
    }

    public static void clearStateOf(AudioSource source) {
        source.clearState();
    }

    public static void setStreamingURLOf(AudioSource source, String value) {
        source.setStreamingURL(value);
    }

    public static void setStreamingURLBytesOf(AudioSource source, ByteString value) {
        source.setStreamingURLBytes(value);
    }

    public static void clearStreamingURLOf(AudioSource source) {
        source.clearStreamingURL();
    }
}
