package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Album extends GeneratedMessageLite<Album, Album.Builder> implements AlbumOrBuilder {
    public static final int ALBUM_FIELD_NUMBER = 1;
    private static final Album DEFAULT_INSTANCE;
    public static final int DISCS_FIELD_NUMBER = 3;
    private static volatile Parser<Album> PARSER = null;
    public static final int RECORDCOMPANY_FIELD_NUMBER = 2;
    private com.fennenex.player.letras.backend.api.protobuf.albumbase.Album album_;
    private int bitField0_;
    private String recordCompany_ = "";
    private Internal.ProtobufList<AlbumDisc> discs_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<Album, Builder> implements AlbumOrBuilder {
        public Builder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Builder addAllDiscs(Iterable<? extends AlbumDisc> value) {
            copyOnWrite();
            Album.addAllDiscsTo(instance, value);
            return this;
        }

        public Builder addDiscs(AlbumDisc value) {
            copyOnWrite();
            Album.addDiscTo(instance, value);
            return this;
        }

        public Builder addDiscs(AlbumDisc.Builder builderForValue) {
            copyOnWrite();
            Album.addDiscTo(instance, builderForValue.build());
            return this;
        }

        public Builder clearAlbum() {
            copyOnWrite();
            Album.clearAlbumOf(instance);
            return this;
        }

        public Builder clearDiscs() {
            copyOnWrite();
            Album.clearDiscsOf(instance);
            return this;
        }

        public Builder clearRecordCompany() {
            copyOnWrite();
            Album.clearRecordCompanyOf(instance);
            return this;
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.albumbase.Album getAlbum() {
            return instance.getAlbum();
        }

        @Override
        public AlbumDisc getDiscs(int index) {
            return instance.getDiscs(index);
        }

        @Override
        public int getDiscsCount() {
            return instance.getDiscsCount();
        }

        @Override
        public List<AlbumDisc> getDiscsList() {
            return Collections.unmodifiableList(instance.getDiscsList());
        }

        @Override
        public String getRecordCompany() {
            return instance.getRecordCompany();
        }

        @Override
        public ByteString getRecordCompanyBytes() {
            return instance.getRecordCompanyBytes();
        }

        @Override
        public boolean hasAlbum() {
            return instance.hasAlbum();
        }

        public Builder mergeAlbum(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album value) {
            copyOnWrite();
            Album.mergeAlbumOf(instance, value);
            return this;
        }

        public Builder removeDiscs(int index) {
            copyOnWrite();
            Album.removeDiscsAt(instance, index);
            return this;
        }

        public Builder setAlbum(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album value) {
            copyOnWrite();
            Album.setAlbumOf(instance, value);
            return this;
        }

        public Builder setAlbum(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.Builder builderForValue) {
            copyOnWrite();
            Album.setAlbumOf(instance, builderForValue.build());
            return this;
        }

        public Builder setDiscs(int index, AlbumDisc value) {
            copyOnWrite();
            Album.setDiscsAt(instance, index, value);
            return this;
        }

        public Builder setDiscs(int index, AlbumDisc.Builder builderForValue) {
            copyOnWrite();
            Album.setDiscsAt(instance, index, builderForValue.build());
            return this;
        }

        public Builder setRecordCompany(String value) {
            copyOnWrite();
            Album.setRecordCompanyOf(instance, value);
            return this;
        }

        public Builder setRecordCompanyBytes(ByteString value) {
            copyOnWrite();
            Album.setRecordCompanyBytesOf(instance, value);
            return this;
        }

        private Builder() {
            super(Album.defaultInstance());
        }

        public Builder addDiscs(int index, AlbumDisc value) {
            copyOnWrite();
            Album.addDiscAt(instance, index, value);
            return this;
        }

        public Builder addDiscs(int index, AlbumDisc.Builder builderForValue) {
            copyOnWrite();
            Album.addDiscAt(instance, index, builderForValue.build());
            return this;
        }
    }

    private Album() {
    }

    // Static accessors through which the Builder mutates the private state of a message instance.
    public static void addAllDiscsTo(Album album, Iterable values) {
        album.addAllDiscs(values);
    }

    public static void addDiscAt(Album album, int index, AlbumDisc value) {
        album.addDiscs(index, value);
    }

    public static void addDiscTo(Album album, AlbumDisc value) {
        album.addDiscs(value);
    }

    public static void clearAlbumOf(Album album) {
        album.clearAlbum();
    }

    public static void clearDiscsOf(Album album) {
        album.clearDiscs();
    }

    public static void clearRecordCompanyOf(Album album) {
        album.clearRecordCompany();
    }

    public static void mergeAlbumOf(Album album, com.fennenex.player.letras.backend.api.protobuf.albumbase.Album value) {
        album.mergeAlbum(value);
    }

    public static void removeDiscsAt(Album album, int index) {
        album.removeDiscs(index);
    }

    public static void setAlbumOf(Album album, com.fennenex.player.letras.backend.api.protobuf.albumbase.Album value) {
        album.setAlbum(value);
    }

    public static void setDiscsAt(Album album, int index, AlbumDisc value) {
        album.setDiscs(index, value);
    }

    public static void setRecordCompanyOf(Album album, String value) {
        album.setRecordCompany(value);
    }

    public static void setRecordCompanyBytesOf(Album album, ByteString value) {
        album.setRecordCompanyBytes(value);
    }

    public static Album defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Album getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAlbum(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album value) {
        if (value == null) {
            value.getClass();
        }
        if (this.album_ != null && this.album_ != com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.getDefaultInstance()) {
            this.album_ = com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.newBuilder(this.album_).mergeFrom(value).buildPartial();
        } else {
            this.album_ = value;
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder(Album prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Album parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Album parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Album parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    private void removeDiscs(int index) {
        ensureDiscsIsMutable();
        this.discs_.remove(index);
    }

    private void setAlbum(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album value) {
        if (value == null) {
            value.getClass();
        }
        this.album_ = value;
        this.bitField0_ |= 1;
    }

    private void addDiscs(int index, AlbumDisc value) {
        if (value == null) {
            value.getClass();
        }
        ensureDiscsIsMutable();
        this.discs_.add(index, value);
    }

    public static Album parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Album parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Album parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Album parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Album parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Album parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Album parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void ensureDiscsIsMutable() {
        Internal.ProtobufList<AlbumDisc> tmp = this.discs_;
        if (!tmp.isModifiable()) {
            this.discs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRecordCompany(String value) {
        if (value == null) {
            value.getClass();
        }
        this.recordCompany_ = value;
    }

    private void setDiscs(int index, AlbumDisc value) {
        if (value == null) {
            value.getClass();
        }
        ensureDiscsIsMutable();
        this.discs_.set(index, value);
    }

    private void setRecordCompanyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.recordCompany_ = value.toStringUtf8();
    }

    private void addDiscs(AlbumDisc value) {
        if (value == null) {
            value.getClass();
        }
        ensureDiscsIsMutable();
        this.discs_.add(value);
    }

    private void addAllDiscs(Iterable<? extends AlbumDisc> values) {
        ensureDiscsIsMutable();
        AbstractMessageLite.addAll(values, this.discs_);
    }

    private void clearAlbum() {
        this.album_ = null;
        this.bitField0_ &= ~1;
    }

    private void clearDiscs() {
        this.discs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearRecordCompany() {
        this.recordCompany_ = getDefaultInstance().getRecordCompany();
    }

    public static Album parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Album> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Album();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\u0001\0\u0001\u1009\0\u0002\u0208\u0003\u001b", new Object[]{"bitField0_", "album_", "recordCompany_", "discs_", AlbumDisc.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Album.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = newParser;
                            PARSER = newParser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public com.fennenex.player.letras.backend.api.protobuf.albumbase.Album getAlbum() {
        return this.album_ == null ? com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.getDefaultInstance() : this.album_;
    }

    @Override
    public AlbumDisc getDiscs(int index) {
        return this.discs_.get(index);
    }

    @Override
    public int getDiscsCount() {
        return this.discs_.size();
    }

    @Override
    public List<AlbumDisc> getDiscsList() {
        return this.discs_;
    }

    public AlbumDiscOrBuilder getDiscsOrBuilder(int index) {
        return this.discs_.get(index);
    }

    public List<? extends AlbumDiscOrBuilder> getDiscsOrBuilderList() {
        return this.discs_;
    }

    @Override
    public String getRecordCompany() {
        return this.recordCompany_;
    }

    @Override
    public ByteString getRecordCompanyBytes() {
        return ByteString.copyFromUtf8(this.recordCompany_);
    }

    @Override
    public boolean hasAlbum() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Album parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.fennenex.player.letras.backend.api.protobuf.album.Album.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        Album defaultInstance = new Album();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Album.class, defaultInstance);
    }
}
