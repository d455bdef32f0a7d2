package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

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

public final class FavoriteAlbumEvent extends GeneratedMessageLite<FavoriteAlbumEvent, FavoriteAlbumEvent.Builder> implements FavoriteAlbumEventOrBuilder {
    public static final int ALBUMNAME_FIELD_NUMBER = 4;
    public static final int ALBUMTHUMB_FIELD_NUMBER = 6;
    public static final int ALBUMURL_FIELD_NUMBER = 5;
    public static final int ARTISTDNS_FIELD_NUMBER = 3;
    public static final int ARTISTNAME_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final FavoriteAlbumEvent DEFAULT_INSTANCE;
    private static volatile Parser<FavoriteAlbumEvent> PARSER;
    private String albumName_ = "";
    private String albumThumb_ = "";
    private String albumURL_ = "";
    private int bitField0_;
    private Event baseEvent_;
    private String artistDNS_ = "";
    private String artistName_ = "";

    static {
        FavoriteAlbumEvent favoriteAlbumEvent = new FavoriteAlbumEvent();
        DEFAULT_INSTANCE = favoriteAlbumEvent;
        GeneratedMessageLite.registerDefaultInstance(FavoriteAlbumEvent.class, favoriteAlbumEvent);
    }

    private FavoriteAlbumEvent() {
    }

    private void clearAlbumName() {
        this.albumName_ = getDefaultInstance().getAlbumName();
    }

    private void clearAlbumThumb() {
        this.albumThumb_ = getDefaultInstance().getAlbumThumb();
    }

    private void clearAlbumURL() {
        this.albumURL_ = getDefaultInstance().getAlbumURL();
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    public static FavoriteAlbumEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoriteAlbumEvent message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static FavoriteAlbumEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteAlbumEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteAlbumEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbumEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteAlbumEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbumEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteAlbumEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbumEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteAlbumEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteAlbumEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteAlbumEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteAlbumEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<FavoriteAlbumEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAlbumName(String value) {
        value.getClass();
        this.albumName_ = value;
    }

    private void setAlbumNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.albumName_ = value.toStringUtf8();
    }

    private void setAlbumThumb(String value) {
        value.getClass();
        this.albumThumb_ = value;
    }

    private void setAlbumThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.albumThumb_ = value.toStringUtf8();
    }

    private void setAlbumURL(String value) {
        value.getClass();
        this.albumURL_ = value;
    }

    private void setAlbumURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.albumURL_ = value.toStringUtf8();
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeBaseEvent(Event value) {
        value.getClass();
        Event event = this.baseEvent_;
        if (event == null || event == Event.getDefaultInstance()) {
            this.baseEvent_ = value;
        } else {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    // Static accessors through which the Builder mutates its wrapped message.
    public static void clearAlbumName(FavoriteAlbumEvent message) {
        message.clearAlbumName();
    }

    public static void clearAlbumThumb(FavoriteAlbumEvent message) {
        message.clearAlbumThumb();
    }

    public static void clearAlbumURL(FavoriteAlbumEvent message) {
        message.clearAlbumURL();
    }

    public static void clearArtistDNS(FavoriteAlbumEvent message) {
        message.clearArtistDNS();
    }

    public static void clearArtistName(FavoriteAlbumEvent message) {
        message.clearArtistName();
    }

    public static void clearBaseEvent(FavoriteAlbumEvent message) {
        message.clearBaseEvent();
    }

    public static void mergeBaseEvent(FavoriteAlbumEvent message, Event value) {
        message.mergeBaseEvent(value);
    }

    public static void setAlbumName(FavoriteAlbumEvent message, String value) {
        message.setAlbumName(value);
    }

    public static void setAlbumNameBytes(FavoriteAlbumEvent message, ByteString value) {
        message.setAlbumNameBytes(value);
    }

    public static void setAlbumThumb(FavoriteAlbumEvent message, String value) {
        message.setAlbumThumb(value);
    }

    public static void setAlbumThumbBytes(FavoriteAlbumEvent message, ByteString value) {
        message.setAlbumThumbBytes(value);
    }

    public static void setAlbumURL(FavoriteAlbumEvent message, String value) {
        message.setAlbumURL(value);
    }

    public static void setAlbumURLBytes(FavoriteAlbumEvent message, ByteString value) {
        message.setAlbumURLBytes(value);
    }

    public static void setArtistDNS(FavoriteAlbumEvent message, String value) {
        message.setArtistDNS(value);
    }

    public static void setArtistDNSBytes(FavoriteAlbumEvent message, ByteString value) {
        message.setArtistDNSBytes(value);
    }

    public static void setArtistName(FavoriteAlbumEvent message, String value) {
        message.setArtistName(value);
    }

    public static void setArtistNameBytes(FavoriteAlbumEvent message, ByteString value) {
        message.setArtistNameBytes(value);
    }

    public static void setBaseEvent(FavoriteAlbumEvent message, Event value) {
        message.setBaseEvent(value);
    }

    public static FavoriteAlbumEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoriteAlbumEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "baseEvent_", "artistName_", "artistDNS_", "albumName_", "albumURL_", "albumThumb_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser object = PARSER;
                if (object == null) {
                    synchronized (FavoriteAlbumEvent.class) {
                        object = PARSER;
                        if (object == null) {
                            object = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = object;
                        }
                    }
                }
                return object;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Event getBaseEvent() {
        Event event = this.baseEvent_;
        return event == null ? Event.getDefaultInstance() : event;
    }

    @Override
    public String getArtistName() {
        return this.artistName_;
    }

    @Override
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    @Override
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override
    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    @Override
    public String getAlbumName() {
        return this.albumName_;
    }

    @Override
    public ByteString getAlbumNameBytes() {
        return ByteString.copyFromUtf8(this.albumName_);
    }

    @Override
    public String getAlbumURL() {
        return this.albumURL_;
    }

    @Override
    public ByteString getAlbumURLBytes() {
        return ByteString.copyFromUtf8(this.albumURL_);
    }

    @Override
    public String getAlbumThumb() {
        return this.albumThumb_;
    }

    @Override
    public ByteString getAlbumThumbBytes() {
        return ByteString.copyFromUtf8(this.albumThumb_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FavoriteAlbumEvent, Builder> implements FavoriteAlbumEventOrBuilder {
        private Builder() {
            super(FavoriteAlbumEvent.defaultInstance());
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        @Override
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            FavoriteAlbumEvent.setBaseEvent(this.instance, value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            FavoriteAlbumEvent.setBaseEvent(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            FavoriteAlbumEvent.mergeBaseEvent(this.instance, value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            FavoriteAlbumEvent.clearBaseEvent(this.instance);
            return this;
        }

        @Override
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            FavoriteAlbumEvent.setArtistName(this.instance, value);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            FavoriteAlbumEvent.clearArtistName(this.instance);
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            FavoriteAlbumEvent.setArtistNameBytes(this.instance, value);
            return this;
        }

        @Override
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            FavoriteAlbumEvent.setArtistDNS(this.instance, value);
            return this;
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            FavoriteAlbumEvent.clearArtistDNS(this.instance);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            FavoriteAlbumEvent.setArtistDNSBytes(this.instance, value);
            return this;
        }

        @Override
        public String getAlbumName() {
            return this.instance.getAlbumName();
        }

        @Override
        public ByteString getAlbumNameBytes() {
            return this.instance.getAlbumNameBytes();
        }

        public Builder setAlbumName(String value) {
            copyOnWrite();
            FavoriteAlbumEvent.setAlbumName(this.instance, value);
            return this;
        }

        public Builder clearAlbumName() {
            copyOnWrite();
            FavoriteAlbumEvent.clearAlbumName(this.instance);
            return this;
        }

        public Builder setAlbumNameBytes(ByteString value) {
            copyOnWrite();
            FavoriteAlbumEvent.setAlbumNameBytes(this.instance, value);
            return this;
        }

        @Override
        public String getAlbumURL() {
            return this.instance.getAlbumURL();
        }

        @Override
        public ByteString getAlbumURLBytes() {
            return this.instance.getAlbumURLBytes();
        }

        public Builder setAlbumURL(String value) {
            copyOnWrite();
            FavoriteAlbumEvent.setAlbumURL(this.instance, value);
            return this;
        }

        public Builder clearAlbumURL() {
            copyOnWrite();
            FavoriteAlbumEvent.clearAlbumURL(this.instance);
            return this;
        }

        public Builder setAlbumURLBytes(ByteString value) {
            copyOnWrite();
            FavoriteAlbumEvent.setAlbumURLBytes(this.instance, value);
            return this;
        }

        @Override
        public String getAlbumThumb() {
            return this.instance.getAlbumThumb();
        }

        @Override
        public ByteString getAlbumThumbBytes() {
            return this.instance.getAlbumThumbBytes();
        }

        public Builder setAlbumThumb(String value) {
            copyOnWrite();
            FavoriteAlbumEvent.setAlbumThumb(this.instance, value);
            return this;
        }

        public Builder clearAlbumThumb() {
            copyOnWrite();
            FavoriteAlbumEvent.clearAlbumThumb(this.instance);
            return this;
        }

        public Builder setAlbumThumbBytes(ByteString value) {
            copyOnWrite();
            FavoriteAlbumEvent.setAlbumThumbBytes(this.instance, value);
            return this;
        }
    }
}
