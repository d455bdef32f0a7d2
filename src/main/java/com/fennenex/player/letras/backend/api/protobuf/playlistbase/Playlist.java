package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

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
import java.util.Objects;

import com.google.protobuf.Parser;

public final class Playlist extends GeneratedMessageLite<Playlist, Playlist.Builder> implements PlaylistOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 4;
    public static final int HIGHLIGHTIMAGES_FIELD_NUMBER = 9;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGES_FIELD_NUMBER = 8;
    public static final int IMAGE_FIELD_NUMBER = 5;
    public static final int OWNERID_FIELD_NUMBER = 6;
    private static volatile Parser<Playlist> PARSER = null;
    public static final int SUBTITLE_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int VIBRANTCOLOR_FIELD_NUMBER = 7;
    private static final Playlist DEFAULT_INSTANCE = new Playlist();
    private int id_;
    private int ownerID_;
    private String title_ = "";
    private String subtitle_ = "";
    private String color_ = "";
    private String image_ = "";
    private String vibrantColor_ = "";
    private Internal.ProtobufList<PlaylistImage> images_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<PlaylistImage> highlightImages_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<Playlist, Builder> implements PlaylistOrBuilder {
        private Builder() {
            super(Playlist.DEFAULT_INSTANCE);
        }

        public Builder addAllHighlightImages(Iterable<? extends PlaylistImage> iterable) {
            copyOnWrite();
            this.instance.addAllHighlightImages(iterable);
            return this;
        }

        public Builder addAllImages(Iterable<? extends PlaylistImage> iterable) {
            copyOnWrite();
            this.instance.addAllImages(iterable);
            return this;
        }

        public Builder addHighlightImages(PlaylistImage playlistImage) {
            copyOnWrite();
            this.instance.addHighlightImages(playlistImage);
            return this;
        }

        public Builder addImages(PlaylistImage playlistImage) {
            copyOnWrite();
            this.instance.addImages(playlistImage);
            return this;
        }

        public Builder clearColor() {
            copyOnWrite();
            this.instance.clearColor();
            return this;
        }

        public Builder clearHighlightImages() {
            copyOnWrite();
            this.instance.clearHighlightImages();
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            this.instance.clearImage();
            return this;
        }

        public Builder clearImages() {
            copyOnWrite();
            this.instance.clearImages();
            return this;
        }

        public Builder clearOwnerID() {
            copyOnWrite();
            this.instance.clearOwnerID();
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            this.instance.clearSubtitle();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            this.instance.clearTitle();
            return this;
        }

        public Builder clearVibrantColor() {
            copyOnWrite();
            this.instance.clearVibrantColor();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public String getColor() {
            return this.instance.getColor();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public ByteString getColorBytes() {
            return this.instance.getColorBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public PlaylistImage getHighlightImages(int index) {
            return this.instance.getHighlightImages(index);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public int getHighlightImagesCount() {
            return this.instance.getHighlightImagesCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public List<PlaylistImage> getHighlightImagesList() {
            return Collections.unmodifiableList(this.instance.getHighlightImagesList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public int getId() {
            return this.instance.getId();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public String getImage() {
            return this.instance.getImage();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public ByteString getImageBytes() {
            return this.instance.getImageBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public PlaylistImage getImages(int index) {
            return this.instance.getImages(index);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public int getImagesCount() {
            return this.instance.getImagesCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public List<PlaylistImage> getImagesList() {
            return Collections.unmodifiableList(this.instance.getImagesList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public int getOwnerID() {
            return this.instance.getOwnerID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public String getSubtitle() {
            return this.instance.getSubtitle();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public ByteString getSubtitleBytes() {
            return this.instance.getSubtitleBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public String getVibrantColor() {
            return this.instance.getVibrantColor();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
        public ByteString getVibrantColorBytes() {
            return this.instance.getVibrantColorBytes();
        }

        public Builder removeHighlightImages(int index) {
            copyOnWrite();
            this.instance.removeHighlightImages(index);
            return this;
        }

        public Builder removeImages(int index) {
            copyOnWrite();
            this.instance.removeImages(index);
            return this;
        }

        public Builder setColor(String value) {
            copyOnWrite();
            this.instance.setColor(value);
            return this;
        }

        public Builder setColorBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setColorBytes(byteString);
            return this;
        }

        public Builder setHighlightImages(int index, PlaylistImage playlistImage) {
            copyOnWrite();
            this.instance.setHighlightImages(index, playlistImage);
            return this;
        }

        public Builder setId(int value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder setImage(String value) {
            copyOnWrite();
            this.instance.setImage(value);
            return this;
        }

        public Builder setImageBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setImageBytes(byteString);
            return this;
        }

        public Builder setImages(int index, PlaylistImage playlistImage) {
            copyOnWrite();
            this.instance.setImages(index, playlistImage);
            return this;
        }

        public Builder setOwnerID(int value) {
            copyOnWrite();
            this.instance.setOwnerID(value);
            return this;
        }

        public Builder setSubtitle(String value) {
            copyOnWrite();
            this.instance.setSubtitle(value);
            return this;
        }

        public Builder setSubtitleBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setSubtitleBytes(byteString);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setTitleBytes(byteString);
            return this;
        }

        public Builder setVibrantColor(String value) {
            copyOnWrite();
            this.instance.setVibrantColor(value);
            return this;
        }

        public Builder setVibrantColorBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setVibrantColorBytes(byteString);
            return this;
        }

        public Builder addHighlightImages(int index, PlaylistImage playlistImage) {
            copyOnWrite();
            this.instance.addHighlightImages(index, playlistImage);
            return this;
        }

        public Builder addImages(int index, PlaylistImage playlistImage) {
            copyOnWrite();
            this.instance.addImages(index, playlistImage);
            return this;
        }

        public Builder setHighlightImages(int index, PlaylistImage.Builder builder) {
            copyOnWrite();
            this.instance.setHighlightImages(index, builder.build());
            return this;
        }

        public Builder setImages(int index, PlaylistImage.Builder builder) {
            copyOnWrite();
            this.instance.setImages(index, builder.build());
            return this;
        }

        public Builder addHighlightImages(PlaylistImage.Builder builder) {
            copyOnWrite();
            this.instance.addHighlightImages(builder.build());
            return this;
        }

        public Builder addImages(PlaylistImage.Builder builder) {
            copyOnWrite();
            this.instance.addImages(builder.build());
            return this;
        }

        public Builder addHighlightImages(int index, PlaylistImage.Builder builder) {
            copyOnWrite();
            this.instance.addHighlightImages(index, builder.build());
            return this;
        }

        public Builder addImages(int index, PlaylistImage.Builder builder) {
            copyOnWrite();
            this.instance.addImages(index, builder.build());
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Playlist.class, DEFAULT_INSTANCE);
    }

    private Playlist() {
    }

    private void addAllHighlightImages(Iterable<? extends PlaylistImage> iterable) {
        ensureHighlightImagesIsMutable();
        AbstractMessageLite.addAll(iterable, this.highlightImages_);
    }

    private void addAllImages(Iterable<? extends PlaylistImage> iterable) {
        ensureImagesIsMutable();
        AbstractMessageLite.addAll(iterable, this.images_);
    }

    private void addHighlightImages(PlaylistImage playlistImage) {
        Objects.requireNonNull(playlistImage);
        ensureHighlightImagesIsMutable();
        this.highlightImages_.add(playlistImage);
    }

    private void addImages(PlaylistImage playlistImage) {
        Objects.requireNonNull(playlistImage);
        ensureImagesIsMutable();
        this.images_.add(playlistImage);
    }

    private void clearColor() {
        this.color_ = getDefaultInstance().getColor();
    }

    private void clearHighlightImages() {
        this.highlightImages_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearImage() {
        this.image_ = getDefaultInstance().getImage();
    }

    private void clearImages() {
        this.images_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearOwnerID() {
        this.ownerID_ = 0;
    }

    private void clearSubtitle() {
        this.subtitle_ = getDefaultInstance().getSubtitle();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearVibrantColor() {
        this.vibrantColor_ = getDefaultInstance().getVibrantColor();
    }

    private void ensureHighlightImagesIsMutable() {
        Internal.ProtobufList<PlaylistImage> highlightImages = this.highlightImages_;
        if (highlightImages.isModifiable()) {
            return;
        }
        this.highlightImages_ = GeneratedMessageLite.mutableCopy(highlightImages);
    }

    private void ensureImagesIsMutable() {
        Internal.ProtobufList<PlaylistImage> images = this.images_;
        if (images.isModifiable()) {
            return;
        }
        this.images_ = GeneratedMessageLite.mutableCopy(images);
    }

    public static Playlist getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void removeHighlightImages(int index) {
        ensureHighlightImagesIsMutable();
        this.highlightImages_.remove(index);
    }

    private void removeImages(int index) {
        ensureImagesIsMutable();
        this.images_.remove(index);
    }

    private void setColor(String value) {
        Objects.requireNonNull(value);
        this.color_ = value;
    }

    private void setColorBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.color_ = byteString.toStringUtf8();
    }

    private void setHighlightImages(int index, PlaylistImage playlistImage) {
        Objects.requireNonNull(playlistImage);
        ensureHighlightImagesIsMutable();
        this.highlightImages_.set(index, playlistImage);
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setImage(String value) {
        Objects.requireNonNull(value);
        this.image_ = value;
    }

    private void setImageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.image_ = byteString.toStringUtf8();
    }

    private void setImages(int index, PlaylistImage playlistImage) {
        Objects.requireNonNull(playlistImage);
        ensureImagesIsMutable();
        this.images_.set(index, playlistImage);
    }

    private void setOwnerID(int value) {
        this.ownerID_ = value;
    }

    private void setSubtitle(String value) {
        Objects.requireNonNull(value);
        this.subtitle_ = value;
    }

    private void setSubtitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.subtitle_ = byteString.toStringUtf8();
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    private void setVibrantColor(String value) {
        Objects.requireNonNull(value);
        this.vibrantColor_ = value;
    }

    private void setVibrantColorBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.vibrantColor_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Playlist();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0002\u0000\u0001\u000b\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006\u000b\u0007Ȉ\b\u001b\t\u001b", new Object[]{"id_", "title_", "subtitle_", "color_", "image_", "ownerID_", "vibrantColor_", "images_", PlaylistImage.class, "highlightImages_", PlaylistImage.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Playlist> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Playlist.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public String getColor() {
        return this.color_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public ByteString getColorBytes() {
        return ByteString.copyFromUtf8(this.color_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public PlaylistImage getHighlightImages(int index) {
        return this.highlightImages_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public int getHighlightImagesCount() {
        return this.highlightImages_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public List<PlaylistImage> getHighlightImagesList() {
        return this.highlightImages_;
    }

    public PlaylistImageOrBuilder getHighlightImagesOrBuilder(int index) {
        return this.highlightImages_.get(index);
    }

    public List<? extends PlaylistImageOrBuilder> getHighlightImagesOrBuilderList() {
        return this.highlightImages_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public int getId() {
        return this.id_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public String getImage() {
        return this.image_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public ByteString getImageBytes() {
        return ByteString.copyFromUtf8(this.image_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public PlaylistImage getImages(int index) {
        return this.images_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public int getImagesCount() {
        return this.images_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public List<PlaylistImage> getImagesList() {
        return this.images_;
    }

    public PlaylistImageOrBuilder getImagesOrBuilder(int index) {
        return this.images_.get(index);
    }

    public List<? extends PlaylistImageOrBuilder> getImagesOrBuilderList() {
        return this.images_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public int getOwnerID() {
        return this.ownerID_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public String getSubtitle() {
        return this.subtitle_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public ByteString getSubtitleBytes() {
        return ByteString.copyFromUtf8(this.subtitle_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public String getVibrantColor() {
        return this.vibrantColor_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder
    public ByteString getVibrantColorBytes() {
        return ByteString.copyFromUtf8(this.vibrantColor_);
    }

    public static Builder newBuilder(Playlist playlist) {
        return DEFAULT_INSTANCE.createBuilder(playlist);
    }

    public static Playlist parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Playlist parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addHighlightImages(int index, PlaylistImage playlistImage) {
        Objects.requireNonNull(playlistImage);
        ensureHighlightImagesIsMutable();
        this.highlightImages_.add(index, playlistImage);
    }

    private void addImages(int index, PlaylistImage playlistImage) {
        Objects.requireNonNull(playlistImage);
        ensureImagesIsMutable();
        this.images_.add(index, playlistImage);
    }

    public static Playlist parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Playlist parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Playlist parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Playlist parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Playlist parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Playlist parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Playlist parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Playlist parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Playlist parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Playlist parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
