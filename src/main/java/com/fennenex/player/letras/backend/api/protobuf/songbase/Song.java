package com.fennenex.player.letras.backend.api.protobuf.songbase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.hits.Hits;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Song extends GeneratedMessageLite<Song, Song.Builder> implements SongOrBuilder {
    public static final int ALBUM_FIELD_NUMBER = 4;
    public static final int ARTIST_FIELD_NUMBER = 8;
    public static final int COPYRIGHTSTRIKE_FIELD_NUMBER = 6;
    private static final Song DEFAULT_INSTANCE;
    public static final int HITSDETAILS_FIELD_NUMBER = 9;
    public static final int HITS_FIELD_NUMBER = 7;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LANGUAGE_FIELD_NUMBER = 5;
    public static final int NAME_FIELD_NUMBER = 3;
    private static volatile Parser<Song> PARSER = null;
    public static final int URL_FIELD_NUMBER = 2;
    private Album album_;
    private Artist artist_;
    private int bitField0_;
    private boolean copyrightStrike_;
    private Hits hitsDetails_;
    private int hits_;
    private int id_;
    private String url_ = "";
    private String name_ = "";
    private String language_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Song, Builder> implements SongOrBuilder {
        private Builder() {
            super(Song.DEFAULT_INSTANCE);
        }

        @Override
        public int getId() {
            return instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        @Override
        public boolean hasAlbum() {
            return instance.hasAlbum();
        }

        @Override
        public Album getAlbum() {
            return instance.getAlbum();
        }

        public Builder setAlbum(Album value) {
            copyOnWrite();
            instance.setAlbum(value);
            return this;
        }

        public Builder setAlbum(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.Builder builderForValue) {
            copyOnWrite();
            instance.setAlbum(builderForValue.build());
            return this;
        }

        public Builder mergeAlbum(Album value) {
            copyOnWrite();
            instance.mergeAlbum(value);
            return this;
        }

        public Builder clearAlbum() {
            copyOnWrite();
            instance.clearAlbum();
            return this;
        }

        @Override
        public String getLanguage() {
            return instance.getLanguage();
        }

        @Override
        public ByteString getLanguageBytes() {
            return instance.getLanguageBytes();
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            instance.setLanguage(value);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            instance.clearLanguage();
            return this;
        }

        public Builder setLanguageBytes(ByteString value) {
            copyOnWrite();
            instance.setLanguageBytes(value);
            return this;
        }

        @Override
        public boolean getCopyrightStrike() {
            return instance.getCopyrightStrike();
        }

        public Builder setCopyrightStrike(boolean value) {
            copyOnWrite();
            instance.setCopyrightStrike(value);
            return this;
        }

        public Builder clearCopyrightStrike() {
            copyOnWrite();
            instance.clearCopyrightStrike();
            return this;
        }

        @Override
        public int getHits() {
            return instance.getHits();
        }

        public Builder setHits(int value) {
            copyOnWrite();
            instance.setHits(value);
            return this;
        }

        public Builder clearHits() {
            copyOnWrite();
            instance.clearHits();
            return this;
        }

        @Override
        public boolean hasArtist() {
            return instance.hasArtist();
        }

        @Override
        public Artist getArtist() {
            return instance.getArtist();
        }

        public Builder setArtist(Artist value) {
            copyOnWrite();
            instance.setArtist(value);
            return this;
        }

        public Builder setArtist(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            instance.setArtist(builderForValue.build());
            return this;
        }

        public Builder mergeArtist(Artist value) {
            copyOnWrite();
            instance.mergeArtist(value);
            return this;
        }

        public Builder clearArtist() {
            copyOnWrite();
            instance.clearArtist();
            return this;
        }

        @Override
        public boolean hasHitsDetails() {
            return instance.hasHitsDetails();
        }

        @Override
        public Hits getHitsDetails() {
            return instance.getHitsDetails();
        }

        public Builder setHitsDetails(Hits value) {
            copyOnWrite();
            instance.setHitsDetails(value);
            return this;
        }

        public Builder setHitsDetails(com.fennenex.player.letras.backend.api.protobuf.hits.Hits.Builder builderForValue) {
            copyOnWrite();
            instance.setHitsDetails(builderForValue.build());
            return this;
        }

        public Builder mergeHitsDetails(Hits value) {
            copyOnWrite();
            instance.mergeHitsDetails(value);
            return this;
        }

        public Builder clearHitsDetails() {
            copyOnWrite();
            instance.clearHitsDetails();
            return this;
        }
    }

    private Song() {
    }

    @Override
    public int getId() {
        return this.id_;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    @Override
    public String getUrl() {
        return this.url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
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

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override
    public boolean hasAlbum() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Album getAlbum() {
        if (this.album_ == null) {
            return Album.getDefaultInstance();
        }
        return this.album_;
    }

    private void setAlbum(Album value) {
        value.getClass();
        this.album_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeAlbum(Album value) {
        value.getClass();
        if (this.album_ == null || this.album_ == Album.getDefaultInstance()) {
            this.album_ = value;
        } else {
            this.album_ = Album.newBuilder(this.album_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearAlbum() {
        this.album_ = null;
        this.bitField0_ &= -2;
    }

    @Override
    public String getLanguage() {
        return this.language_;
    }

    @Override
    public ByteString getLanguageBytes() {
        return ByteString.copyFromUtf8(this.language_);
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void setLanguageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.language_ = value.toStringUtf8();
    }

    @Override
    public boolean getCopyrightStrike() {
        return this.copyrightStrike_;
    }

    private void setCopyrightStrike(boolean value) {
        this.copyrightStrike_ = value;
    }

    private void clearCopyrightStrike() {
        this.copyrightStrike_ = false;
    }

    @Override
    public int getHits() {
        return this.hits_;
    }

    private void setHits(int value) {
        this.hits_ = value;
    }

    private void clearHits() {
        this.hits_ = 0;
    }

    @Override
    public boolean hasArtist() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public Artist getArtist() {
        if (this.artist_ == null) {
            return Artist.getDefaultInstance();
        }
        return this.artist_;
    }

    private void setArtist(Artist value) {
        value.getClass();
        this.artist_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeArtist(Artist value) {
        value.getClass();
        if (this.artist_ == null || this.artist_ == Artist.getDefaultInstance()) {
            this.artist_ = value;
        } else {
            this.artist_ = Artist.newBuilder(this.artist_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearArtist() {
        this.artist_ = null;
        this.bitField0_ &= -3;
    }

    @Override
    public boolean hasHitsDetails() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public Hits getHitsDetails() {
        if (this.hitsDetails_ == null) {
            return Hits.getDefaultInstance();
        }
        return this.hitsDetails_;
    }

    private void setHitsDetails(Hits value) {
        value.getClass();
        this.hitsDetails_ = value;
        this.bitField0_ |= 4;
    }

    private void mergeHitsDetails(Hits value) {
        value.getClass();
        if (this.hitsDetails_ == null || this.hitsDetails_ == Hits.getDefaultInstance()) {
            this.hitsDetails_ = value;
        } else {
            this.hitsDetails_ = Hits.newBuilder(this.hitsDetails_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearHitsDetails() {
        this.hitsDetails_ = null;
        this.bitField0_ &= -5;
    }

    public static Song getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Song prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<Song> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Song parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Song parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Song parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Song parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Song parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Song parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Song parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Song parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Song parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Song parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Song parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Song parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Song();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout for the lite runtime, listed in field-number order
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\t\t\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u1009\0\u0005\u0208\u0006\u0007\u0007\u000b\b\u1009\u0001\t\u1009\u0002", new Object[]{"bitField0_", "id_", "url_", "name_", "album_", "language_", "copyrightStrike_", "hits_", "artist_", "hitsDetails_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Song> parser = PARSER;
                if (parser == null) {
                    synchronized (Song.class) {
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
        DEFAULT_INSTANCE = new Song();
        GeneratedMessageLite.registerDefaultInstance(Song.class, DEFAULT_INSTANCE);
    }
}
