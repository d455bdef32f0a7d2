package com.fennenex.player.letras.backend.api.protobuf.home;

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

public final class BundledPlaylists extends GeneratedMessageLite<BundledPlaylists, BundledPlaylists.Builder> implements BundledPlaylistsOrBuilder {
    public static final int ARTISTSBUNDLE_FIELD_NUMBER = 1;
    private static final BundledPlaylists DEFAULT_INSTANCE;
    private static volatile Parser<BundledPlaylists> PARSER;
    private Internal.ProtobufList<ArtistBundle> artistsBundle_ = GeneratedMessageLite.emptyProtobufList();

    private BundledPlaylists() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BundledPlaylists, Builder> implements BundledPlaylistsOrBuilder {
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        private Builder() {
            super(BundledPlaylists.defaultInstance());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.BundledPlaylistsOrBuilder
        public List<ArtistBundle> getArtistsBundleList() {
            return Collections.unmodifiableList(this.instance.getArtistsBundleList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.BundledPlaylistsOrBuilder
        public int getArtistsBundleCount() {
            return this.instance.getArtistsBundleCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.home.BundledPlaylistsOrBuilder
        public ArtistBundle getArtistsBundle(int index) {
            return this.instance.getArtistsBundle(index);
        }

        public Builder setArtistsBundle(int index, ArtistBundle value) {
            copyOnWrite();
            BundledPlaylists.setArtistsBundleOf(this.instance, index, value);
            return this;
        }

        public Builder setArtistsBundle(int index, ArtistBundle.Builder builderForValue) {
            copyOnWrite();
            BundledPlaylists.setArtistsBundleOf(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addArtistsBundle(ArtistBundle value) {
            copyOnWrite();
            BundledPlaylists.appendArtistsBundleOf(this.instance, value);
            return this;
        }

        public Builder addArtistsBundle(int index, ArtistBundle value) {
            copyOnWrite();
            BundledPlaylists.insertArtistsBundleOf(this.instance, index, value);
            return this;
        }

        public Builder addArtistsBundle(ArtistBundle.Builder builderForValue) {
            copyOnWrite();
            BundledPlaylists.appendArtistsBundleOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder addArtistsBundle(int index, ArtistBundle.Builder builderForValue) {
            copyOnWrite();
            BundledPlaylists.insertArtistsBundleOf(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllArtistsBundle(Iterable<? extends ArtistBundle> values) {
            copyOnWrite();
            BundledPlaylists.addAllArtistsBundleOf(this.instance, values);
            return this;
        }

        public Builder clearArtistsBundle() {
            copyOnWrite();
            BundledPlaylists.clearArtistsBundleOf(this.instance);
            return this;
        }

        public Builder removeArtistsBundle(int index) {
            copyOnWrite();
            BundledPlaylists.removeArtistsBundleOf(this.instance, index);
            return this;
        }
    }

    public static void addAllArtistsBundleOf(BundledPlaylists bundledPlaylists, Iterable iterable) {
        bundledPlaylists.addAllArtistsBundle(iterable);
    }

    public static void appendArtistsBundleOf(BundledPlaylists bundledPlaylists, ArtistBundle artistBundle) {
        bundledPlaylists.addArtistsBundle(artistBundle);
    }

    public static void clearArtistsBundleOf(BundledPlaylists bundledPlaylists) {
        bundledPlaylists.clearArtistsBundle();
    }

    public static void insertArtistsBundleOf(BundledPlaylists bundledPlaylists, int index, ArtistBundle artistBundle) {
        bundledPlaylists.addArtistsBundle(index, artistBundle);
    }

    public static void removeArtistsBundleOf(BundledPlaylists bundledPlaylists, int index) {
        bundledPlaylists.removeArtistsBundle(index);
    }

    public static void setArtistsBundleOf(BundledPlaylists bundledPlaylists, int index, ArtistBundle artistBundle) {
        bundledPlaylists.setArtistsBundle(index, artistBundle);
    }

    // Default instance handed to new builders.
    public static BundledPlaylists defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void addAllArtistsBundle(Iterable<? extends ArtistBundle> values) {
        ensureArtistsBundleIsMutable();
        AbstractMessageLite.addAll(values, this.artistsBundle_);
    }

    private void addArtistsBundle(ArtistBundle value) {
        value.getClass();
        ensureArtistsBundleIsMutable();
        this.artistsBundle_.add(value);
    }

    private void addArtistsBundle(int index, ArtistBundle value) {
        value.getClass();
        ensureArtistsBundleIsMutable();
        this.artistsBundle_.add(index, value);
    }

    private void clearArtistsBundle() {
        this.artistsBundle_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureArtistsBundleIsMutable() {
        Internal.ProtobufList<ArtistBundle> protobufList = this.artistsBundle_;
        if (!protobufList.isModifiable()) {
            this.artistsBundle_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void removeArtistsBundle(int index) {
        ensureArtistsBundleIsMutable();
        this.artistsBundle_.remove(index);
    }

    private void setArtistsBundle(int index, ArtistBundle value) {
        value.getClass();
        ensureArtistsBundleIsMutable();
        this.artistsBundle_.set(index, value);
    }

    public static BundledPlaylists getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.BundledPlaylistsOrBuilder
    public List<ArtistBundle> getArtistsBundleList() {
        return this.artistsBundle_;
    }

    public List<? extends ArtistBundleOrBuilder> getArtistsBundleOrBuilderList() {
        return this.artistsBundle_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.BundledPlaylistsOrBuilder
    public int getArtistsBundleCount() {
        return this.artistsBundle_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.home.BundledPlaylistsOrBuilder
    public ArtistBundle getArtistsBundle(int index) {
        return this.artistsBundle_.get(index);
    }

    public ArtistBundleOrBuilder getArtistsBundleOrBuilder(int index) {
        return this.artistsBundle_.get(index);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BundledPlaylists();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"artistsBundle_", ArtistBundle.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BundledPlaylists> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (BundledPlaylists.class) {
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BundledPlaylists prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BundledPlaylists parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BundledPlaylists parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BundledPlaylists parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BundledPlaylists parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static BundledPlaylists parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BundledPlaylists parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BundledPlaylists parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static BundledPlaylists parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static BundledPlaylists parseDelimitedFrom(InputStream in) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static BundledPlaylists parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static BundledPlaylists parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BundledPlaylists parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<BundledPlaylists> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        BundledPlaylists bundledPlaylists = new BundledPlaylists();
        DEFAULT_INSTANCE = bundledPlaylists;
        GeneratedMessageLite.registerDefaultInstance(BundledPlaylists.class, bundledPlaylists);
    }
}
