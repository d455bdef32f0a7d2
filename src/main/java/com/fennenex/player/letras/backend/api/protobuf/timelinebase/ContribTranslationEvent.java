package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class ContribTranslationEvent extends
        GeneratedMessageLite<
                ContribTranslationEvent, ContribTranslationEvent.Builder> implements
        ContribTranslationEventOrBuilder {
    public static final class Builder
    extends GeneratedMessageLite.Builder<ContribTranslationEvent, ContribTranslationEvent.Builder>
    implements ContribTranslationEventOrBuilder {
        private Builder() {
            super(ContribTranslationEvent.DEFAULT_INSTANCE);
        }

        public ContribTranslationEvent.Builder clearArtistDNS() {
            copyOnWrite();
            instance.clearArtistDNS();
            return this;
        }

        public ContribTranslationEvent.Builder clearArtistName() {
            copyOnWrite();
            instance.clearArtistName();
            return this;
        }

        public ContribTranslationEvent.Builder clearArtistThumb() {
            copyOnWrite();
            instance.clearArtistThumb();
            return this;
        }

        public ContribTranslationEvent.Builder clearBaseEvent() {
            copyOnWrite();
            instance.clearBaseEvent();
            return this;
        }

        public ContribTranslationEvent.Builder clearSongName() {
            copyOnWrite();
            instance.clearSongName();
            return this;
        }

        public ContribTranslationEvent.Builder clearSongURL() {
            copyOnWrite();
            instance.clearSongURL();
            return this;
        }

        @Override
        public String getArtistDNS() {
            return instance.getArtistDNS();
        }

        @Override
        public ByteString getArtistDNSBytes() {
            return instance.getArtistDNSBytes();
        }

        @Override
        public String getArtistName() {
            return instance.getArtistName();
        }

        @Override
        public ByteString getArtistNameBytes() {
            return instance.getArtistNameBytes();
        }

        @Override
        public String getArtistThumb() {
            return instance.getArtistThumb();
        }

        @Override
        public ByteString getArtistThumbBytes() {
            return instance.getArtistThumbBytes();
        }

        @Override
        public Event getBaseEvent() {
            return instance.getBaseEvent();
        }

        @Override
        public String getSongName() {
            return instance.getSongName();
        }

        @Override
        public ByteString getSongNameBytes() {
            return instance.getSongNameBytes();
        }

        @Override
        public String getSongURL() {
            return instance.getSongURL();
        }

        @Override
        public ByteString getSongURLBytes() {
            return instance.getSongURLBytes();
        }

        @Override
        public boolean hasBaseEvent() {
            return instance.hasBaseEvent();
        }

        public ContribTranslationEvent.Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            instance.mergeBaseEvent(value);
            return this;
        }

        public ContribTranslationEvent.Builder setArtistDNS(String value) {
            copyOnWrite();
            instance.setArtistDNS(value);
            return this;
        }

        public ContribTranslationEvent.Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            instance.setArtistDNSBytes(value);
            return this;
        }

        public ContribTranslationEvent.Builder setArtistName(String value) {
            copyOnWrite();
            instance.setArtistName(value);
            return this;
        }

        public ContribTranslationEvent.Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            instance.setArtistNameBytes(value);
            return this;
        }

        public ContribTranslationEvent.Builder setArtistThumb(String value) {
            copyOnWrite();
            instance.setArtistThumb(value);
            return this;
        }

        public ContribTranslationEvent.Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            instance.setArtistThumbBytes(value);
            return this;
        }

        public ContribTranslationEvent.Builder setBaseEvent(Event value) {
            copyOnWrite();
            instance.setBaseEvent(value);
            return this;
        }

        public ContribTranslationEvent.Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            instance.setBaseEvent(builderForValue.build());
            return this;
        }

        public ContribTranslationEvent.Builder setSongName(String value) {
            copyOnWrite();
            instance.setSongName(value);
            return this;
        }

        public ContribTranslationEvent.Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            instance.setSongNameBytes(value);
            return this;
        }

        public ContribTranslationEvent.Builder setSongURL(String value) {
            copyOnWrite();
            instance.setSongURL(value);
            return this;
        }

        public ContribTranslationEvent.Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            instance.setSongURLBytes(value);
            return this;
        }
    }
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final ContribTranslationEvent DEFAULT_INSTANCE;
    private static volatile Parser<ContribTranslationEvent> PARSER;
    public static final int SONGNAME_FIELD_NUMBER = 5;
    public static final int SONGURL_FIELD_NUMBER = 6;
    private Event baseEvent_;
    private int bitField0_;
    private String artistDNS_;
    private String artistName_;
    private String artistThumb_;
    private String songName_;
    private String songURL_;
    static {
        DEFAULT_INSTANCE = new ContribTranslationEvent();
        GeneratedMessageLite.registerDefaultInstance(
                com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribTranslationEvent.class,
                com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribTranslationEvent.DEFAULT_INSTANCE);
    }
    private ContribTranslationEvent() {
        this.artistThumb_ = "";
        this.artistName_ = "";
        this.artistDNS_ = "";
        this.songName_ = "";
        this.songURL_ = "";
    }
    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }
    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }
    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }
    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }
    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }
    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }
    public static ContribTranslationEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private void mergeBaseEvent(Event value) {
        value.getClass();
        if (this.baseEvent_ != null && this.baseEvent_ != Event.getDefaultInstance()) {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(value).buildPartial();
        } else {
            this.baseEvent_ = value;
        }
        this.bitField0_ |= 1;
    }
    public static ContribTranslationEvent.Builder newBuilder() {
        return (ContribTranslationEvent.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ContribTranslationEvent.Builder newBuilder(ContribTranslationEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static ContribTranslationEvent parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ContribTranslationEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ContribTranslationEvent parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContribTranslationEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContribTranslationEvent parseFrom(CodedInputStream data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContribTranslationEvent parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContribTranslationEvent parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContribTranslationEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ContribTranslationEvent parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContribTranslationEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContribTranslationEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContribTranslationEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Parser<ContribTranslationEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }
    private void setArtistDNSBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }
    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }
    private void setArtistNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }
    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }
    private void setArtistThumbBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }
    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }
    private void setSongName(String value) {
        value.getClass();
        this.songName_ = value;
    }
    private void setSongNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.songName_ = value.toStringUtf8();
    }
    private void setSongURL(String value) {
        value.getClass();
        this.songURL_ = value;
    }
    private void setSongURLBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.songURL_ = value.toStringUtf8();
    }
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribTranslationEvent();
            }
            case NEW_BUILDER: {
                return new ContribTranslationEvent.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects=new Object[]{
                        "bitField0_",
                        "baseEvent_",
                        "artistThumb_",
                        "artistName_",
                        "artistDNS_",
                        "songName_",
                        "songURL_",
                };
                final String info=
                        "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0208"
                                + "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribTranslationEvent> parser=PARSER;
                if (parser==null) {
                    synchronized (com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribTranslationEvent.class) {
                        parser=PARSER;
                        if (parser==null) {
                            parser=new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER=parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte)1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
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
    public String getArtistName() {
        return this.artistName_;
    }
    @Override
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }
    @Override
    public String getArtistThumb() {
        return this.artistThumb_;
    }
    @Override
    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }
    @Override
    public Event getBaseEvent() {
        return this.baseEvent_ == null ? Event.getDefaultInstance() : this.baseEvent_;
    }
    @Override
    public String getSongName() {
        return this.songName_;
    }
    @Override
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }
    @Override
    public String getSongURL() {
        return this.songURL_;
    }
    @Override
    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }
    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 0x1) != 0;
    }

}
