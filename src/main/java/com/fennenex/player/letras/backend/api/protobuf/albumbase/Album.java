package com.fennenex.player.letras.backend.api.protobuf.albumbase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Album extends GeneratedMessageLite<Album, Album.Builder> implements AlbumOrBuilder {
    public static final int ARTISTNAME_FIELD_NUMBER = 7;
    private static final Album DEFAULT_INSTANCE;
    public static final int DNS_FIELD_NUMBER = 2;
    public static final int IMAGE_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<Album> PARSER = null;
    public static final int RELEASEYEAR_FIELD_NUMBER = 4;
    public static final int TITLE_FIELD_NUMBER = 3;
    public static final int TOTALSONGSRELATED_FIELD_NUMBER = 9;
    public static final int TOTALSONGS_FIELD_NUMBER = 6;
    public static final int URL_FIELD_NUMBER = 8;
    private int bitField0_;
    private int id_;
    private AlbumImage image_;
    private int releaseYear_;
    private int totalSongsRelated_;
    private int totalSongs_;
    private String dns_ = "";
    private String title_ = "";
    private String artistName_ = "";
    private String url_ = "";

    private Album() {
    }

    public static void clearArtistNameOf(Album album) {
        album.clearArtistName();
    }

    public static void clearDnsOf(Album album) {
        album.clearDns();
    }

    public static void clearIdOf(Album album) {
        album.clearId();
    }

    public static void clearImageOf(Album album) {
        album.clearImage();
    }

    public static void clearReleaseYearOf(Album album) {
        album.clearReleaseYear();
    }

    public static void clearTitleOf(Album album) {
        album.clearTitle();
    }

    public static void clearTotalSongsOf(Album album) {
        album.clearTotalSongs();
    }

    public static void clearTotalSongsRelatedOf(Album album) {
        album.clearTotalSongsRelated();
    }

    public static void clearUrlOf(Album album) {
        album.clearUrl();
    }

    public static void mergeImageOf(Album album, AlbumImage albumImage) {
        album.mergeImage(albumImage);
    }

    public static void setArtistNameBytesOf(Album album, ByteString byteString) {
        album.setArtistNameBytes(byteString);
    }

    public static void setArtistNameOf(Album album, String value) {
        album.setArtistName(value);
    }

    public static void setDnsBytesOf(Album album, ByteString byteString) {
        album.setDnsBytes(byteString);
    }

    public static void setDnsOf(Album album, String value) {
        album.setDns(value);
    }

    public static void setIdOf(Album album, int value) {
        album.setId(value);
    }

    public static void setImageOf(Album album, AlbumImage albumImage) {
        album.setImage(albumImage);
    }

    public static void setReleaseYearOf(Album album, int value) {
        album.setReleaseYear(value);
    }

    public static void setTitleBytesOf(Album album, ByteString byteString) {
        album.setTitleBytes(byteString);
    }

    public static void setTitleOf(Album album, String value) {
        album.setTitle(value);
    }

    public static void setTotalSongsOf(Album album, int value) {
        album.setTotalSongs(value);
    }

    public static void setTotalSongsRelatedOf(Album album, int value) {
        album.setTotalSongsRelated(value);
    }

    public static void setUrlBytesOf(Album album, ByteString byteString) {
        album.setUrlBytes(byteString);
    }

    public static void setUrlOf(Album album, String value) {
        album.setUrl(value);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Album();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "id_", "dns_", "title_", "releaseYear_", "image_", "totalSongs_", "artistName_", "url_", "totalSongsRelated_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\t\0\u0001\u0001\t\t\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u1009\0\u0006\u000b\u0007\u0208\b\u0208\t\u000b",
                        objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    synchronized (Album.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                break;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return parser;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public String getArtistName() {
        return this.artistName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public String getDns() {
        return this.dns_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public ByteString getDnsBytes() {
        return ByteString.copyFromUtf8(this.dns_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public int getId() {
        return this.id_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public AlbumImage getImage() {
        AlbumImage albumImage = this.image_;
        return albumImage == null ? AlbumImage.getDefaultInstance() : albumImage;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public int getReleaseYear() {
        return this.releaseYear_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public int getTotalSongs() {
        return this.totalSongs_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public int getTotalSongsRelated() {
        return this.totalSongsRelated_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public String getUrl() {
        return this.url_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
    public boolean hasImage() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Album parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Album parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Album> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setArtistName(String value) {
        Objects.requireNonNull(value);
        this.artistName_ = value;
    }

    private void setArtistNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.artistName_ = byteString.toStringUtf8();
    }

    private void setDns(String value) {
        Objects.requireNonNull(value);
        this.dns_ = value;
    }

    private void setDnsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.dns_ = byteString.toStringUtf8();
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setImage(AlbumImage albumImage) {
        Objects.requireNonNull(albumImage);
        this.image_ = albumImage;
        this.bitField0_ |= 1;
    }

    private void setReleaseYear(int value) {
        this.releaseYear_ = value;
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    private void setTotalSongs(int value) {
        this.totalSongs_ = value;
    }

    private void setTotalSongsRelated(int value) {
        this.totalSongsRelated_ = value;
    }

    private void setUrl(String value) {
        Objects.requireNonNull(value);
        this.url_ = value;
    }

    private void setUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.url_ = byteString.toStringUtf8();
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void clearDns() {
        this.dns_ = getDefaultInstance().getDns();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearImage() {
        this.image_ = null;
        this.bitField0_ &= -2;
    }

    private void clearReleaseYear() {
        this.releaseYear_ = 0;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearTotalSongs() {
        this.totalSongs_ = 0;
    }

    private void clearTotalSongsRelated() {
        this.totalSongsRelated_ = 0;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void mergeImage(AlbumImage albumImage) {
        Objects.requireNonNull(albumImage);
        AlbumImage albumImage2 = this.image_;
        if (albumImage2 == null || albumImage2 == AlbumImage.getDefaultInstance()) {
            this.image_ = albumImage;
        } else {
            this.image_ = AlbumImage.newBuilder(this.image_).mergeFrom(albumImage).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder(Album album) {
        return DEFAULT_INSTANCE.createBuilder(album);
    }

    public static Album parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Album parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Album getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Album parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Album parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Album parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Album parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Album parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Album parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Album parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Album parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Album, Builder> implements AlbumOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder clearArtistName() {
            copyOnWrite();
            Album.clearArtistNameOf(this.instance);
            return this;
        }

        public Builder clearDns() {
            copyOnWrite();
            Album.clearDnsOf(this.instance);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            Album.clearIdOf(this.instance);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            Album.clearImageOf(this.instance);
            return this;
        }

        public Builder clearReleaseYear() {
            copyOnWrite();
            Album.clearReleaseYearOf(this.instance);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            Album.clearTitleOf(this.instance);
            return this;
        }

        public Builder clearTotalSongs() {
            copyOnWrite();
            Album.clearTotalSongsOf(this.instance);
            return this;
        }

        public Builder clearTotalSongsRelated() {
            copyOnWrite();
            Album.clearTotalSongsRelatedOf(this.instance);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            Album.clearUrlOf(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public String getDns() {
            return this.instance.getDns();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public ByteString getDnsBytes() {
            return this.instance.getDnsBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public int getId() {
            return this.instance.getId();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public AlbumImage getImage() {
            return this.instance.getImage();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public int getReleaseYear() {
            return this.instance.getReleaseYear();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public int getTotalSongs() {
            return this.instance.getTotalSongs();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public int getTotalSongsRelated() {
            return this.instance.getTotalSongsRelated();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public String getUrl() {
            return this.instance.getUrl();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder
        public boolean hasImage() {
            return this.instance.hasImage();
        }

        public Builder mergeImage(AlbumImage albumImage) {
            copyOnWrite();
            Album.mergeImageOf(this.instance, albumImage);
            return this;
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            Album.setArtistNameOf(this.instance, value);
            return this;
        }

        public Builder setArtistNameBytes(ByteString byteString) {
            copyOnWrite();
            Album.setArtistNameBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setDns(String value) {
            copyOnWrite();
            Album.setDnsOf(this.instance, value);
            return this;
        }

        public Builder setDnsBytes(ByteString byteString) {
            copyOnWrite();
            Album.setDnsBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setId(int value) {
            copyOnWrite();
            Album.setIdOf(this.instance, value);
            return this;
        }

        public Builder setImage(AlbumImage albumImage) {
            copyOnWrite();
            Album.setImageOf(this.instance, albumImage);
            return this;
        }

        public Builder setImage(AlbumImage.Builder builder) {
            copyOnWrite();
            Album.setImageOf(this.instance, builder.build());
            return this;
        }

        public Builder setReleaseYear(int value) {
            copyOnWrite();
            Album.setReleaseYearOf(this.instance, value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            Album.setTitleOf(this.instance, value);
            return this;
        }

        public Builder setTitleBytes(ByteString byteString) {
            copyOnWrite();
            Album.setTitleBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setTotalSongs(int value) {
            copyOnWrite();
            Album.setTotalSongsOf(this.instance, value);
            return this;
        }

        public Builder setTotalSongsRelated(int value) {
            copyOnWrite();
            Album.setTotalSongsRelatedOf(this.instance, value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            Album.setUrlOf(this.instance, value);
            return this;
        }

        public Builder setUrlBytes(ByteString byteString) {
            copyOnWrite();
            Album.setUrlBytesOf(this.instance, byteString);
            return this;
        }

        private Builder() {
            super(Album.getInstanceForBuilder());
        }
    }

    public static Album getInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static {
        Album album = new Album();
        DEFAULT_INSTANCE = album;
        GeneratedMessageLite.registerDefaultInstance(Album.class, album);
    }
}
