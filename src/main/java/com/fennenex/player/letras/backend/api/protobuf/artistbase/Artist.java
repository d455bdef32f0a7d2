package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Artist extends GeneratedMessageLite<Artist, Artist.Builder> implements ArtistOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int DNS_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int IMAGE_FIELD_NUMBER = 4;
    public static final int GENRE_FIELD_NUMBER = 5;
    public static final int METADATA_FIELD_NUMBER = 6;
    public static final int FEATUREDALBUMS_FIELD_NUMBER = 7;
    public static final int HEAD_IMAGE_FIELD_NUMBER = 8;
    public static final int ISSUSPENDED_FIELD_NUMBER = 9;
    private static final Artist DEFAULT_INSTANCE;
    private static volatile Parser<Artist> PARSER;
    private int bitField0_;
    private int id_;
    private String dns_;
    private String name_;
    private ArtistImage image_;
    private Genre genre_;
    private ArtistMetadata metadata_;
    private Internal.ProtobufList<Album> featuredAlbums_;
    private ArtistImage headImage_;
    private boolean isSuspended_;

    static {
        DEFAULT_INSTANCE = new Artist();
        GeneratedMessageLite.registerDefaultInstance(Artist.class, DEFAULT_INSTANCE);
    }

    private Artist() {
        this.dns_ = "";
        this.name_ = "";
        this.featuredAlbums_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllFeaturedAlbums(Iterable<? extends Album> values) {
        ensureFeaturedAlbumsIsMutable();
        AbstractMessageLite.addAll(values, featuredAlbums_);
    }

    private void addFeaturedAlbums(Album value) {
        value.getClass();
        ensureFeaturedAlbumsIsMutable();
        featuredAlbums_.add(value);
    }

    private void addFeaturedAlbums(int index, Album value) {
        value.getClass();
        ensureFeaturedAlbumsIsMutable();
        featuredAlbums_.add(index, value);
    }

    private void clearDns() {
        dns_ = getDefaultInstance().getDns();
    }

    private void clearFeaturedAlbums() {
        featuredAlbums_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearGenre() {
        genre_ = null;
        bitField0_ &= ~2;
    }

    private void clearHeadImage() {
        headImage_ = null;
        bitField0_ &= ~8;
    }

    private void clearId() {
        id_ = 0;
    }

    private void clearImage() {
        image_ = null;
        bitField0_ &= ~1;
    }

    private void clearIsSuspended() {
        isSuspended_ = false;
    }

    private void clearMetadata() {
        metadata_ = null;
        bitField0_ &= ~4;
    }

    private void clearName() {
        name_ = getDefaultInstance().getName();
    }

    private void ensureFeaturedAlbumsIsMutable() {
        if (!featuredAlbums_.isModifiable()) {
            featuredAlbums_ = GeneratedMessageLite.mutableCopy(featuredAlbums_);
        }
    }

    public static Artist getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeGenre(Genre value) {
        value.getClass();
        if ((genre_ == null) || (genre_ == Genre.getDefaultInstance())) {
            genre_ = value;
        } else {
            genre_ = Genre.newBuilder(genre_).mergeFrom(value).buildPartial();
        }
        bitField0_ |= 2;
    }

    private void mergeHeadImage(ArtistImage value) {
        value.getClass();
        if ((headImage_ == null) || (headImage_ == ArtistImage.getDefaultInstance())) {
            headImage_ = value;
        } else {
            headImage_ = ArtistImage.newBuilder(headImage_).mergeFrom(value).buildPartial();
        }
        bitField0_ |= 8;
    }

    private void mergeImage(ArtistImage value) {
        value.getClass();
        if ((image_ == null) || (image_ == ArtistImage.getDefaultInstance())) {
            image_ = value;
        } else {
            image_ = ArtistImage.newBuilder(image_).mergeFrom(value).buildPartial();
        }
        bitField0_ |= 1;
    }

    private void mergeMetadata(ArtistMetadata value) {
        value.getClass();
        if ((metadata_ == null) || (metadata_ == ArtistMetadata.getDefaultInstance())) {
            metadata_ = value;
        } else {
            metadata_ = ArtistMetadata.newBuilder(metadata_).mergeFrom(value).buildPartial();
        }
        bitField0_ |= 4;
    }

    public static Artist.Builder newBuilder() {
        return (Artist.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Artist.Builder newBuilder(Artist prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Artist parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Artist parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Artist parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Artist parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Artist parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Artist parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Artist parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Artist parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Artist parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Artist parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Artist parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Artist parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<Artist> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeFeaturedAlbums(int index) {
        ensureFeaturedAlbumsIsMutable();
        featuredAlbums_.remove(index);
    }

    private void setDns(String value) {
        value.getClass();
        dns_ = value;
    }

    private void setDnsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        dns_ = value.toStringUtf8();
    }

    private void setFeaturedAlbums(int index, Album value) {
        value.getClass();
        ensureFeaturedAlbumsIsMutable();
        featuredAlbums_.set(index, value);
    }

    private void setGenre(Genre value) {
        value.getClass();
        genre_ = value;
        bitField0_ |= 2;
    }

    private void setHeadImage(ArtistImage value) {
        value.getClass();
        headImage_ = value;
        bitField0_ |= 8;
    }

    private void setId(int value) {
        id_ = value;
    }

    private void setImage(ArtistImage value) {
        value.getClass();
        image_ = value;
        bitField0_ |= 1;
    }

    private void setIsSuspended(boolean value) {
        isSuspended_ = value;
    }

    private void setMetadata(ArtistMetadata value) {
        value.getClass();
        metadata_ = value;
        bitField0_ |= 4;
    }

    private void setName(String value) {
        value.getClass();
        name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Artist();
            }
            case NEW_BUILDER: {
                return new Artist.Builder(null);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "id_", "dns_", "name_", "image_", "genre_", "metadata_", "featuredAlbums_", Album.class, "headImage_", "isSuspended_"};
                String info = "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0001\u0000\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u1009\u0000\u0005\u1009\u0001\u0006\u1009\u0002\u0007\u001b\b\u1009\u0003\t\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Artist> parser = PARSER;
                if (parser == null) {
                    synchronized (Artist.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Artist>(DEFAULT_INSTANCE);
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

    @Override
    public String getDns() {
        return dns_;
    }

    @Override
    public ByteString getDnsBytes() {
        return ByteString.copyFromUtf8(dns_);
    }

    @Override
    public Album getFeaturedAlbums(int index) {
        return featuredAlbums_.get(index);
    }

    @Override
    public int getFeaturedAlbumsCount() {
        return featuredAlbums_.size();
    }

    @Override
    public List<Album> getFeaturedAlbumsList() {
        return featuredAlbums_;
    }

    public AlbumOrBuilder getFeaturedAlbumsOrBuilder(int index) {
        return featuredAlbums_.get(index);
    }

    public List<? extends AlbumOrBuilder> getFeaturedAlbumsOrBuilderList() {
        return featuredAlbums_;
    }

    @Override
    public Genre getGenre() {
        return genre_ == null ? Genre.getDefaultInstance() : genre_;
    }

    @Override
    public ArtistImage getHeadImage() {
        return headImage_ == null ? ArtistImage.getDefaultInstance() : headImage_;
    }

    @Override
    public int getId() {
        return id_;
    }

    @Override
    public ArtistImage getImage() {
        return image_ == null ? ArtistImage.getDefaultInstance() : image_;
    }

    @Override
    public boolean getIsSuspended() {
        return isSuspended_;
    }

    @Override
    public ArtistMetadata getMetadata() {
        return metadata_ == null ? ArtistMetadata.getDefaultInstance() : metadata_;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    @Override
    public boolean hasGenre() {
        return (bitField0_ & 0x2) != 0;
    }

    @Override
    public boolean hasHeadImage() {
        return (bitField0_ & 0x8) != 0;
    }

    @Override
    public boolean hasImage() {
        return (bitField0_ & 0x1) != 0;
    }

    @Override
    public boolean hasMetadata() {
        return (bitField0_ & 0x4) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Artist, Artist.Builder> implements ArtistOrBuilder {
        private Builder() {
            super(Artist.getDefaultInstance());
        }

        public Builder(DefaultConstructorMarker value) {
            this();
        }

        public Artist.Builder addAllFeaturedAlbums(Iterable<? extends Album> values) {
            copyOnWrite();
            instance.addAllFeaturedAlbums(values);
            return this;
        }

        public Artist.Builder addFeaturedAlbums(Album value) {
            copyOnWrite();
            instance.addFeaturedAlbums(value);
            return this;
        }

        public Artist.Builder addFeaturedAlbums(int index, Album value) {
            copyOnWrite();
            instance.addFeaturedAlbums(index, value);
            return this;
        }

        public Artist.Builder addFeaturedAlbums(Album.Builder builderForValue) {
            copyOnWrite();
            instance.addFeaturedAlbums(builderForValue.build());
            return this;
        }

        public Artist.Builder addFeaturedAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            instance.addFeaturedAlbums(index, builderForValue.build());
            return this;
        }

        public Artist.Builder clearDns() {
            copyOnWrite();
            instance.clearDns();
            return this;
        }

        public Artist.Builder clearFeaturedAlbums() {
            copyOnWrite();
            instance.clearFeaturedAlbums();
            return this;
        }

        public Artist.Builder clearGenre() {
            copyOnWrite();
            instance.clearGenre();
            return this;
        }

        public Artist.Builder clearHeadImage() {
            copyOnWrite();
            instance.clearHeadImage();
            return this;
        }

        public Artist.Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        public Artist.Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }

        public Artist.Builder clearIsSuspended() {
            copyOnWrite();
            instance.clearIsSuspended();
            return this;
        }

        public Artist.Builder clearMetadata() {
            copyOnWrite();
            instance.clearMetadata();
            return this;
        }

        public Artist.Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        @Override
        public String getDns() {
            return instance.getDns();
        }

        @Override
        public ByteString getDnsBytes() {
            return instance.getDnsBytes();
        }

        @Override
        public Album getFeaturedAlbums(int index) {
            return instance.getFeaturedAlbums(index);
        }

        @Override
        public int getFeaturedAlbumsCount() {
            return instance.getFeaturedAlbumsCount();
        }

        @Override
        public List<Album> getFeaturedAlbumsList() {
            return Collections.unmodifiableList(instance.getFeaturedAlbumsList());
        }

        @Override
        public Genre getGenre() {
            return instance.getGenre();
        }

        @Override
        public ArtistImage getHeadImage() {
            return instance.getHeadImage();
        }

        @Override
        public int getId() {
            return instance.getId();
        }

        @Override
        public ArtistImage getImage() {
            return instance.getImage();
        }

        @Override
        public boolean getIsSuspended() {
            return instance.getIsSuspended();
        }

        @Override
        public ArtistMetadata getMetadata() {
            return instance.getMetadata();
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        @Override
        public boolean hasGenre() {
            return instance.hasGenre();
        }

        @Override
        public boolean hasHeadImage() {
            return instance.hasHeadImage();
        }

        @Override
        public boolean hasImage() {
            return instance.hasImage();
        }

        @Override
        public boolean hasMetadata() {
            return instance.hasMetadata();
        }

        public Artist.Builder mergeGenre(Genre value) {
            copyOnWrite();
            instance.mergeGenre(value);
            return this;
        }

        public Artist.Builder mergeHeadImage(ArtistImage value) {
            copyOnWrite();
            instance.mergeHeadImage(value);
            return this;
        }

        public Artist.Builder mergeImage(ArtistImage value) {
            copyOnWrite();
            instance.mergeImage(value);
            return this;
        }

        public Artist.Builder mergeMetadata(ArtistMetadata value) {
            copyOnWrite();
            instance.mergeMetadata(value);
            return this;
        }

        public Artist.Builder removeFeaturedAlbums(int index) {
            copyOnWrite();
            instance.removeFeaturedAlbums(index);
            return this;
        }

        public Artist.Builder setDns(String value) {
            copyOnWrite();
            instance.setDns(value);
            return this;
        }

        public Artist.Builder setDnsBytes(ByteString value) {
            copyOnWrite();
            instance.setDnsBytes(value);
            return this;
        }

        public Artist.Builder setFeaturedAlbums(int index, Album value) {
            copyOnWrite();
            instance.setFeaturedAlbums(index, value);
            return this;
        }

        public Artist.Builder setFeaturedAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            instance.setFeaturedAlbums(index, builderForValue.build());
            return this;
        }

        public Artist.Builder setGenre(Genre value) {
            copyOnWrite();
            instance.setGenre(value);
            return this;
        }

        public Artist.Builder setGenre(Genre.Builder builderForValue) {
            copyOnWrite();
            instance.setGenre(builderForValue.build());
            return this;
        }

        public Artist.Builder setHeadImage(ArtistImage value) {
            copyOnWrite();
            instance.setHeadImage(value);
            return this;
        }

        public Artist.Builder setHeadImage(ArtistImage.Builder builderForValue) {
            copyOnWrite();
            instance.setHeadImage(builderForValue.build());
            return this;
        }

        public Artist.Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Artist.Builder setImage(ArtistImage value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }

        public Artist.Builder setImage(ArtistImage.Builder builderForValue) {
            copyOnWrite();
            instance.setImage(builderForValue.build());
            return this;
        }

        public Artist.Builder setIsSuspended(boolean value) {
            copyOnWrite();
            instance.setIsSuspended(value);
            return this;
        }

        public Artist.Builder setMetadata(ArtistMetadata value) {
            copyOnWrite();
            instance.setMetadata(value);
            return this;
        }

        public Artist.Builder setMetadata(ArtistMetadata.Builder builderForValue) {
            copyOnWrite();
            instance.setMetadata(builderForValue.build());
            return this;
        }

        public Artist.Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Artist.Builder setNameBytes(ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }
    }
}
