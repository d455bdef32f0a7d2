package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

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

public final class PlaylistTag extends GeneratedMessageLite<PlaylistTag, PlaylistTag.Builder> implements PlaylistTagOrBuilder {
    public static final int ICONPNG_FIELD_NUMBER = 9;
    public static final int ICON_FIELD_NUMBER = 8;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGE_FIELD_NUMBER = 4;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int OCCASIONALEVENT_FIELD_NUMBER = 7;
    private static volatile Parser<PlaylistTag> PARSER = null;
    public static final int PREPOSITION_FIELD_NUMBER = 5;
    public static final int SLUG_FIELD_NUMBER = 3;
    public static final int SUFFIX_FIELD_NUMBER = 6;
    private static final PlaylistTag DEFAULT_INSTANCE = new PlaylistTag();
    private String icon_ = "";
    private String iconPNG_ = "";
    private int id_;
    private String image_ = "";
    private String name_ = "";
    private boolean occasionalEvent_;
    private String preposition_ = "";
    private String slug_ = "";
    private String suffix_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<PlaylistTag, PlaylistTag.Builder> implements PlaylistTagOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int getId() {
            return instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            PlaylistTag.accessSetId(instance, value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            PlaylistTag.accessClearId(instance);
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
            PlaylistTag.accessSetName(instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            PlaylistTag.accessClearName(instance);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetNameBytes(instance, value);
            return this;
        }

        @Override
        public String getImage() {
            return instance.getImage();
        }

        @Override
        public ByteString getImageBytes() {
            return instance.getImageBytes();
        }

        public Builder setImage(String value) {
            copyOnWrite();
            PlaylistTag.accessSetImage(instance, value);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            PlaylistTag.accessClearImage(instance);
            return this;
        }

        public Builder setImageBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetImageBytes(instance, value);
            return this;
        }

        @Override
        public String getPreposition() {
            return instance.getPreposition();
        }

        @Override
        public ByteString getPrepositionBytes() {
            return instance.getPrepositionBytes();
        }

        public Builder setPreposition(String value) {
            copyOnWrite();
            PlaylistTag.accessSetPreposition(instance, value);
            return this;
        }

        public Builder clearPreposition() {
            copyOnWrite();
            PlaylistTag.accessClearPreposition(instance);
            return this;
        }

        public Builder setPrepositionBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetPrepositionBytes(instance, value);
            return this;
        }

        @Override
        public String getSlug() {
            return instance.getSlug();
        }

        @Override
        public ByteString getSlugBytes() {
            return instance.getSlugBytes();
        }

        public Builder setSlug(String value) {
            copyOnWrite();
            PlaylistTag.accessSetSlug(instance, value);
            return this;
        }

        public Builder clearSlug() {
            copyOnWrite();
            PlaylistTag.accessClearSlug(instance);
            return this;
        }

        public Builder setSlugBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetSlugBytes(instance, value);
            return this;
        }

        @Override
        public String getSuffix() {
            return instance.getSuffix();
        }

        @Override
        public ByteString getSuffixBytes() {
            return instance.getSuffixBytes();
        }

        public Builder setSuffix(String value) {
            copyOnWrite();
            PlaylistTag.accessSetSuffix(instance, value);
            return this;
        }

        public Builder clearSuffix() {
            copyOnWrite();
            PlaylistTag.accessClearSuffix(instance);
            return this;
        }

        public Builder setSuffixBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetSuffixBytes(instance, value);
            return this;
        }

        @Override
        public boolean getOccasionalEvent() {
            return instance.getOccasionalEvent();
        }

        public Builder setOccasionalEvent(boolean value) {
            copyOnWrite();
            PlaylistTag.accessSetOccasionalEvent(instance, value);
            return this;
        }

        public Builder clearOccasionalEvent() {
            copyOnWrite();
            PlaylistTag.accessClearOccasionalEvent(instance);
            return this;
        }

        @Override
        public String getIcon() {
            return instance.getIcon();
        }

        @Override
        public ByteString getIconBytes() {
            return instance.getIconBytes();
        }

        public Builder setIcon(String value) {
            copyOnWrite();
            PlaylistTag.accessSetIcon(instance, value);
            return this;
        }

        public Builder clearIcon() {
            copyOnWrite();
            PlaylistTag.accessClearIcon(instance);
            return this;
        }

        public Builder setIconBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetIconBytes(instance, value);
            return this;
        }

        @Override
        public String getIconPNG() {
            return instance.getIconPNG();
        }

        @Override
        public ByteString getIconPNGBytes() {
            return instance.getIconPNGBytes();
        }

        public Builder setIconPNG(String value) {
            copyOnWrite();
            PlaylistTag.accessSetIconPNG(instance, value);
            return this;
        }

        public Builder clearIconPNG() {
            copyOnWrite();
            PlaylistTag.accessClearIconPNG(instance);
            return this;
        }

        public Builder setIconPNGBytes(ByteString value) {
            copyOnWrite();
            PlaylistTag.accessSetIconPNGBytes(instance, value);
            return this;
        }

        private Builder() {
            super(PlaylistTag.accessDefaultInstance());
        }
    }

    private PlaylistTag() {
    }

    public static void accessClearIcon(PlaylistTag tag) {
        tag.clearIcon();
    }

    public static void accessClearIconPNG(PlaylistTag tag) {
        tag.clearIconPNG();
    }

    public static void accessClearId(PlaylistTag tag) {
        tag.clearId();
    }

    public static void accessClearImage(PlaylistTag tag) {
        tag.clearImage();
    }

    public static void accessClearName(PlaylistTag tag) {
        tag.clearName();
    }

    public static void accessClearOccasionalEvent(PlaylistTag tag) {
        tag.clearOccasionalEvent();
    }

    public static void accessClearPreposition(PlaylistTag tag) {
        tag.clearPreposition();
    }

    public static void accessClearSlug(PlaylistTag tag) {
        tag.clearSlug();
    }

    public static void accessClearSuffix(PlaylistTag tag) {
        tag.clearSuffix();
    }

    public static void accessSetIcon(PlaylistTag tag, String value) {
        tag.setIcon(value);
    }

    public static void accessSetIconBytes(PlaylistTag tag, ByteString value) {
        tag.setIconBytes(value);
    }

    public static void accessSetIconPNG(PlaylistTag tag, String value) {
        tag.setIconPNG(value);
    }

    public static void accessSetIconPNGBytes(PlaylistTag tag, ByteString value) {
        tag.setIconPNGBytes(value);
    }

    public static void accessSetId(PlaylistTag tag, int value) {
        tag.setId(value);
    }

    public static void accessSetImage(PlaylistTag tag, String value) {
        tag.setImage(value);
    }

    public static void accessSetImageBytes(PlaylistTag tag, ByteString value) {
        tag.setImageBytes(value);
    }

    public static void accessSetName(PlaylistTag tag, String value) {
        tag.setName(value);
    }

    public static void accessSetNameBytes(PlaylistTag tag, ByteString value) {
        tag.setNameBytes(value);
    }

    public static void accessSetOccasionalEvent(PlaylistTag tag, boolean value) {
        tag.setOccasionalEvent(value);
    }

    public static void accessSetPreposition(PlaylistTag tag, String value) {
        tag.setPreposition(value);
    }

    public static void accessSetPrepositionBytes(PlaylistTag tag, ByteString value) {
        tag.setPrepositionBytes(value);
    }

    public static void accessSetSlug(PlaylistTag tag, String value) {
        tag.setSlug(value);
    }

    public static void accessSetSlugBytes(PlaylistTag tag, ByteString value) {
        tag.setSlugBytes(value);
    }

    public static void accessSetSuffix(PlaylistTag tag, String value) {
        tag.setSuffix(value);
    }

    public static void accessSetSuffixBytes(PlaylistTag tag, ByteString value) {
        tag.setSuffixBytes(value);
    }

    public static PlaylistTag accessDefaultInstance() {
        return DEFAULT_INSTANCE;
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

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override
    public String getImage() {
        return this.image_;
    }

    @Override
    public ByteString getImageBytes() {
        return ByteString.copyFromUtf8(this.image_);
    }

    private void setImage(String value) {
        if (value != null) {
            this.image_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearImage() {
        this.image_ = getDefaultInstance().getImage();
    }

    private void setImageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.image_ = value.toStringUtf8();
    }

    @Override
    public String getPreposition() {
        return this.preposition_;
    }

    @Override
    public ByteString getPrepositionBytes() {
        return ByteString.copyFromUtf8(this.preposition_);
    }

    private void setPreposition(String value) {
        if (value != null) {
            this.preposition_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPreposition() {
        this.preposition_ = getDefaultInstance().getPreposition();
    }

    private void setPrepositionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.preposition_ = value.toStringUtf8();
    }

    @Override
    public String getSlug() {
        return this.slug_;
    }

    @Override
    public ByteString getSlugBytes() {
        return ByteString.copyFromUtf8(this.slug_);
    }

    private void setSlug(String value) {
        if (value != null) {
            this.slug_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSlug() {
        this.slug_ = getDefaultInstance().getSlug();
    }

    private void setSlugBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.slug_ = value.toStringUtf8();
    }

    @Override
    public String getSuffix() {
        return this.suffix_;
    }

    @Override
    public ByteString getSuffixBytes() {
        return ByteString.copyFromUtf8(this.suffix_);
    }

    private void setSuffix(String value) {
        if (value != null) {
            this.suffix_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSuffix() {
        this.suffix_ = getDefaultInstance().getSuffix();
    }

    private void setSuffixBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.suffix_ = value.toStringUtf8();
    }

    @Override
    public boolean getOccasionalEvent() {
        return this.occasionalEvent_;
    }

    private void setOccasionalEvent(boolean value) {
        this.occasionalEvent_ = value;
    }

    private void clearOccasionalEvent() {
        this.occasionalEvent_ = false;
    }

    @Override
    public String getIcon() {
        return this.icon_;
    }

    @Override
    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(this.icon_);
    }

    private void setIcon(String value) {
        if (value != null) {
            this.icon_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearIcon() {
        this.icon_ = getDefaultInstance().getIcon();
    }

    private void setIconBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.icon_ = value.toStringUtf8();
    }

    @Override
    public String getIconPNG() {
        return this.iconPNG_;
    }

    @Override
    public ByteString getIconPNGBytes() {
        return ByteString.copyFromUtf8(this.iconPNG_);
    }

    private void setIconPNG(String value) {
        if (value != null) {
            this.iconPNG_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearIconPNG() {
        this.iconPNG_ = getDefaultInstance().getIconPNG();
    }

    private void setIconPNGBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.iconPNG_ = value.toStringUtf8();
    }

    public static PlaylistTag parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistTag parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistTag parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistTag parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistTag parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistTag parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistTag parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistTag parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistTag parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistTag parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistTag parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistTag parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlaylistTag prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaylistTag();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                // Field names in the order the message info string describes them
                Object[] objects = {"id_", "name_", "slug_", "image_", "preposition_", "suffix_", "occasionalEvent_",
                        "icon_", "iconPNG_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\t\0\0\u0001\t\t\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0007\b\u0208\t\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistTag.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PlaylistTag.class, DEFAULT_INSTANCE);
    }

    public static PlaylistTag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PlaylistTag> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
