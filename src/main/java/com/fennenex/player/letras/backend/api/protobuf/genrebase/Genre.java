package com.fennenex.player.letras.backend.api.protobuf.genrebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Genre extends
        GeneratedMessageLite<Genre, Genre.Builder> implements
        GenreOrBuilder {
    private Genre() {
        label_ = "";
        slug_ = "";
        image_ = "";
        primaryColor_ = "";
        secondaryColor_ = "";
        icon_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <code>int32 id = 1;</code>
     */
    @Override
    public int getId() {
        return id_;
    }
    /**
     * <code>int32 id = 1;</code>
     */
    private void setId(int value) {

        id_ = value;
    }
    /**
     * <code>int32 id = 1;</code>
     */
    private void clearId() {

        id_ = 0;
    }

    public static final int LABEL_FIELD_NUMBER = 2;
    private String label_;
    /**
     * <code>string label = 2;</code>
     */
    @Override
    public String getLabel() {
        return label_;
    }
    /**
     * <code>string label = 2;</code>
     */
    @Override
    public ByteString
    getLabelBytes() {
        return ByteString.copyFromUtf8(label_);
    }
    /**
     * <code>string label = 2;</code>
     */
    private void setLabel(
            String value) {
        value.getClass();

        label_ = value;
    }
    /**
     * <code>string label = 2;</code>
     */
    private void clearLabel() {

        label_ = getDefaultInstance().getLabel();
    }
    /**
     * <code>string label = 2;</code>
     */
    private void setLabelBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        label_ = value.toStringUtf8();
    }

    public static final int SLUG_FIELD_NUMBER = 3;
    private String slug_;
    /**
     * <code>string slug = 3;</code>
     */
    @Override
    public String getSlug() {
        return slug_;
    }
    /**
     * <code>string slug = 3;</code>
     */
    @Override
    public ByteString
    getSlugBytes() {
        return ByteString.copyFromUtf8(slug_);
    }
    /**
     * <code>string slug = 3;</code>
     */
    private void setSlug(
            String value) {
        value.getClass();

        slug_ = value;
    }
    /**
     * <code>string slug = 3;</code>
     */
    private void clearSlug() {

        slug_ = getDefaultInstance().getSlug();
    }
    /**
     * <code>string slug = 3;</code>
     */
    private void setSlugBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        slug_ = value.toStringUtf8();
    }

    public static final int IMAGE_FIELD_NUMBER = 4;
    private String image_;
    /**
     * <code>string image = 4;</code>
     */
    @Override
    public String getImage() {
        return image_;
    }
    /**
     * <code>string image = 4;</code>
     */
    @Override
    public ByteString
    getImageBytes() {
        return ByteString.copyFromUtf8(image_);
    }
    /**
     * <code>string image = 4;</code>
     */
    private void setImage(
            String value) {
        value.getClass();

        image_ = value;
    }
    /**
     * <code>string image = 4;</code>
     */
    private void clearImage() {

        image_ = getDefaultInstance().getImage();
    }
    /**
     * <code>string image = 4;</code>
     */
    private void setImageBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        image_ = value.toStringUtf8();
    }

    public static final int TOTALARTISTS_FIELD_NUMBER = 5;
    private int totalArtists_;
    /**
     * <code>int32 totalArtists = 5;</code>
     */
    @Override
    public int getTotalArtists() {
        return totalArtists_;
    }
    /**
     * <code>int32 totalArtists = 5;</code>
     */
    private void setTotalArtists(int value) {

        totalArtists_ = value;
    }
    /**
     * <code>int32 totalArtists = 5;</code>
     */
    private void clearTotalArtists() {

        totalArtists_ = 0;
    }

    public static final int PRIMARYCOLOR_FIELD_NUMBER = 6;
    private String primaryColor_;
    /**
     * <code>string primaryColor = 6;</code>
     */
    @Override
    public String getPrimaryColor() {
        return primaryColor_;
    }
    /**
     * <code>string primaryColor = 6;</code>
     */
    @Override
    public ByteString
    getPrimaryColorBytes() {
        return ByteString.copyFromUtf8(primaryColor_);
    }
    /**
     * <code>string primaryColor = 6;</code>
     */
    private void setPrimaryColor(
            String value) {
        value.getClass();

        primaryColor_ = value;
    }
    /**
     * <code>string primaryColor = 6;</code>
     */
    private void clearPrimaryColor() {

        primaryColor_ = getDefaultInstance().getPrimaryColor();
    }
    /**
     * <code>string primaryColor = 6;</code>
     */
    private void setPrimaryColorBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        primaryColor_ = value.toStringUtf8();
    }

    public static final int SECONDARYCOLOR_FIELD_NUMBER = 7;
    private String secondaryColor_;
    /**
     * <code>string secondaryColor = 7;</code>
     */
    @Override
    public String getSecondaryColor() {
        return secondaryColor_;
    }
    /**
     * <code>string secondaryColor = 7;</code>
     */
    @Override
    public ByteString
    getSecondaryColorBytes() {
        return ByteString.copyFromUtf8(secondaryColor_);
    }
    /**
     * <code>string secondaryColor = 7;</code>
     */
    private void setSecondaryColor(
            String value) {
        value.getClass();

        secondaryColor_ = value;
    }
    /**
     * <code>string secondaryColor = 7;</code>
     */
    private void clearSecondaryColor() {

        secondaryColor_ = getDefaultInstance().getSecondaryColor();
    }
    /**
     * <code>string secondaryColor = 7;</code>
     */
    private void setSecondaryColorBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        secondaryColor_ = value.toStringUtf8();
    }

    public static final int ICON_FIELD_NUMBER = 8;
    private String icon_;
    /**
     * <code>string icon = 8;</code>
     */
    @Override
    public String getIcon() {
        return icon_;
    }
    /**
     * <code>string icon = 8;</code>
     */
    @Override
    public ByteString
    getIconBytes() {
        return ByteString.copyFromUtf8(icon_);
    }
    /**
     * <code>string icon = 8;</code>
     */
    private void setIcon(
            String value) {
        value.getClass();

        icon_ = value;
    }
    /**
     * <code>string icon = 8;</code>
     */
    private void clearIcon() {

        icon_ = getDefaultInstance().getIcon();
    }
    /**
     * <code>string icon = 8;</code>
     */
    private void setIconBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        icon_ = value.toStringUtf8();
    }

    public static Genre parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Genre parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Genre parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Genre parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Genre parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Genre parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Genre parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Genre parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Genre parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Genre parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Genre parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Genre parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Genre prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Genre, Builder> implements
            GenreOrBuilder {
        // Construct using com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 id = 1;</code>
         */
        @Override
        public int getId() {
            return instance.getId();
        }
        /**
         * <code>int32 id = 1;</code>
         */
        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * <code>int32 id = 1;</code>
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string label = 2;</code>
         */
        @Override
        public String getLabel() {
            return instance.getLabel();
        }
        /**
         * <code>string label = 2;</code>
         */
        @Override
        public ByteString
        getLabelBytes() {
            return instance.getLabelBytes();
        }
        /**
         * <code>string label = 2;</code>
         */
        public Builder setLabel(
                String value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }
        /**
         * <code>string label = 2;</code>
         */
        public Builder clearLabel() {
            copyOnWrite();
            instance.clearLabel();
            return this;
        }
        /**
         * <code>string label = 2;</code>
         */
        public Builder setLabelBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLabelBytes(value);
            return this;
        }

        /**
         * <code>string slug = 3;</code>
         */
        @Override
        public String getSlug() {
            return instance.getSlug();
        }
        /**
         * <code>string slug = 3;</code>
         */
        @Override
        public ByteString
        getSlugBytes() {
            return instance.getSlugBytes();
        }
        /**
         * <code>string slug = 3;</code>
         */
        public Builder setSlug(
                String value) {
            copyOnWrite();
            instance.setSlug(value);
            return this;
        }
        /**
         * <code>string slug = 3;</code>
         */
        public Builder clearSlug() {
            copyOnWrite();
            instance.clearSlug();
            return this;
        }
        /**
         * <code>string slug = 3;</code>
         */
        public Builder setSlugBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSlugBytes(value);
            return this;
        }

        /**
         * <code>string image = 4;</code>
         */
        @Override
        public String getImage() {
            return instance.getImage();
        }
        /**
         * <code>string image = 4;</code>
         */
        @Override
        public ByteString
        getImageBytes() {
            return instance.getImageBytes();
        }
        /**
         * <code>string image = 4;</code>
         */
        public Builder setImage(
                String value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }
        /**
         * <code>string image = 4;</code>
         */
        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }
        /**
         * <code>string image = 4;</code>
         */
        public Builder setImageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setImageBytes(value);
            return this;
        }

        /**
         * <code>int32 totalArtists = 5;</code>
         */
        @Override
        public int getTotalArtists() {
            return instance.getTotalArtists();
        }
        /**
         * <code>int32 totalArtists = 5;</code>
         */
        public Builder setTotalArtists(int value) {
            copyOnWrite();
            instance.setTotalArtists(value);
            return this;
        }
        /**
         * <code>int32 totalArtists = 5;</code>
         */
        public Builder clearTotalArtists() {
            copyOnWrite();
            instance.clearTotalArtists();
            return this;
        }

        /**
         * <code>string primaryColor = 6;</code>
         */
        @Override
        public String getPrimaryColor() {
            return instance.getPrimaryColor();
        }
        /**
         * <code>string primaryColor = 6;</code>
         */
        @Override
        public ByteString
        getPrimaryColorBytes() {
            return instance.getPrimaryColorBytes();
        }
        /**
         * <code>string primaryColor = 6;</code>
         */
        public Builder setPrimaryColor(
                String value) {
            copyOnWrite();
            instance.setPrimaryColor(value);
            return this;
        }
        /**
         * <code>string primaryColor = 6;</code>
         */
        public Builder clearPrimaryColor() {
            copyOnWrite();
            instance.clearPrimaryColor();
            return this;
        }
        /**
         * <code>string primaryColor = 6;</code>
         */
        public Builder setPrimaryColorBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPrimaryColorBytes(value);
            return this;
        }

        /**
         * <code>string secondaryColor = 7;</code>
         */
        @Override
        public String getSecondaryColor() {
            return instance.getSecondaryColor();
        }
        /**
         * <code>string secondaryColor = 7;</code>
         */
        @Override
        public ByteString
        getSecondaryColorBytes() {
            return instance.getSecondaryColorBytes();
        }
        /**
         * <code>string secondaryColor = 7;</code>
         */
        public Builder setSecondaryColor(
                String value) {
            copyOnWrite();
            instance.setSecondaryColor(value);
            return this;
        }
        /**
         * <code>string secondaryColor = 7;</code>
         */
        public Builder clearSecondaryColor() {
            copyOnWrite();
            instance.clearSecondaryColor();
            return this;
        }
        /**
         * <code>string secondaryColor = 7;</code>
         */
        public Builder setSecondaryColorBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSecondaryColorBytes(value);
            return this;
        }

        /**
         * <code>string icon = 8;</code>
         */
        @Override
        public String getIcon() {
            return instance.getIcon();
        }
        /**
         * <code>string icon = 8;</code>
         */
        @Override
        public ByteString
        getIconBytes() {
            return instance.getIconBytes();
        }
        /**
         * <code>string icon = 8;</code>
         */
        public Builder setIcon(
                String value) {
            copyOnWrite();
            instance.setIcon(value);
            return this;
        }
        /**
         * <code>string icon = 8;</code>
         */
        public Builder clearIcon() {
            copyOnWrite();
            instance.clearIcon();
            return this;
        }
        /**
         * <code>string icon = 8;</code>
         */
        public Builder setIconBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIconBytes(value);
            return this;
        }
    }
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Genre();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "label_",
                        "slug_",
                        "image_",
                        "totalArtists_",
                        "primaryColor_",
                        "secondaryColor_",
                        "icon_",
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208" +
                                "\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0208\b\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Genre> parser = PARSER;
                if (parser == null) {
                    synchronized (Genre.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Genre>(DEFAULT_INSTANCE);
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


    private static final Genre DEFAULT_INSTANCE;
    static {
        Genre defaultInstance = new Genre();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.
                registerDefaultInstance(Genre.class, defaultInstance);
    }

    public static Genre getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Genre> PARSER;

    public static Parser<Genre> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
