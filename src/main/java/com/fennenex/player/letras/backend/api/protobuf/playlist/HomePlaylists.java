package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTagOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class HomePlaylists extends GeneratedMessageLite<HomePlaylists, HomePlaylists.Builder>
        implements HomePlaylistsOrBuilder {
    public static final int HOMEGENRES_FIELD_NUMBER = 3;
    public static final int MOMENTS_FIELD_NUMBER = 1;
    public static final int MOSTPLAYED_FIELD_NUMBER = 2;
    private static volatile Parser<HomePlaylists> PARSER;
    private static final HomePlaylists DEFAULT_INSTANCE = new HomePlaylists();
    private int bitField0_;
    private GenreList homeGenres_;
    private MostPlayed mostPlayed_;
    private Internal.ProtobufList<PlaylistTag> moments_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(HomePlaylists.class, DEFAULT_INSTANCE);
    }

    private HomePlaylists() {
    }

    public static void accessAddAllMoments(HomePlaylists homePlaylists, Iterable iterable) {
        homePlaylists.addAllMoments(iterable);
    }

    private void addAllMoments(Iterable<? extends PlaylistTag> iterable) {
        ensureMomentsIsMutable();
        AbstractMessageLite.addAll(iterable, moments_);
    }

    private void addMoments(PlaylistTag playlistTag) {
        playlistTag.getClass();
        ensureMomentsIsMutable();
        moments_.add(playlistTag);
    }

    public static void accessAddMomentsAt(HomePlaylists homePlaylists, int index, PlaylistTag playlistTag) {
        homePlaylists.addMoments(index, playlistTag);
    }

    public static void accessAddMoments(HomePlaylists homePlaylists, PlaylistTag playlistTag) {
        homePlaylists.addMoments(playlistTag);
    }

    private void clearHomeGenres() {
        homeGenres_ = null;
        bitField0_ &= ~2;
    }

    private void clearMoments() {
        moments_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearMostPlayed() {
        mostPlayed_ = null;
        bitField0_ &= ~1;
    }

    public static void accessClearHomeGenres(HomePlaylists homePlaylists) {
        homePlaylists.clearHomeGenres();
    }

    public static void accessClearMoments(HomePlaylists homePlaylists) {
        homePlaylists.clearMoments();
    }

    private void ensureMomentsIsMutable() {
        Internal.ProtobufList<PlaylistTag> moments = this.moments_;
        if (!moments.isModifiable()) {
            this.moments_ = GeneratedMessageLite.mutableCopy(moments);
        }
    }

    public static void accessClearMostPlayed(HomePlaylists homePlaylists) {
        homePlaylists.clearMostPlayed();
    }

    public static void accessMergeHomeGenres(HomePlaylists homePlaylists, GenreList genreList) {
        homePlaylists.mergeHomeGenres(genreList);
    }

    public static HomePlaylists getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessMergeMostPlayed(HomePlaylists homePlaylists, MostPlayed mostPlayed) {
        homePlaylists.mergeMostPlayed(mostPlayed);
    }

    public static void accessRemoveMoments(HomePlaylists homePlaylists, int index) {
        homePlaylists.removeMoments(index);
    }

    public static void accessSetHomeGenres(HomePlaylists homePlaylists, GenreList genreList) {
        homePlaylists.setHomeGenres(genreList);
    }

    public static void accessSetMoments(HomePlaylists homePlaylists, int index, PlaylistTag playlistTag) {
        homePlaylists.setMoments(index, playlistTag);
    }

    public static void accessSetMostPlayed(HomePlaylists homePlaylists, MostPlayed mostPlayed) {
        homePlaylists.setMostPlayed(mostPlayed);
    }

    public static HomePlaylists accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeHomeGenres(GenreList genreList) {
        genreList.getClass();
        GenreList current = this.homeGenres_;
        if (current != null && current != GenreList.getDefaultInstance()) {
            this.homeGenres_ = GenreList.newBuilder(this.homeGenres_).mergeFrom(genreList).buildPartial();
        } else {
            this.homeGenres_ = genreList;
        }
        bitField0_ |= 2;
    }

    private void mergeMostPlayed(MostPlayed mostPlayed) {
        mostPlayed.getClass();
        MostPlayed current = this.mostPlayed_;
        if (current != null && current != MostPlayed.getDefaultInstance()) {
            this.mostPlayed_ = MostPlayed.newBuilder(this.mostPlayed_).mergeFrom(mostPlayed).buildPartial();
        } else {
            this.mostPlayed_ = mostPlayed;
        }
        bitField0_ |= 1;
    }

    public static HomePlaylists.Builder newBuilder() {
        return (HomePlaylists.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static HomePlaylists parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HomePlaylists parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<HomePlaylists> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeMoments(int index) {
        ensureMomentsIsMutable();
        moments_.remove(index);
    }

    private void setHomeGenres(GenreList genreList) {
        genreList.getClass();
        this.homeGenres_ = genreList;
        bitField0_ |= 2;
    }

    private void setMoments(int index, PlaylistTag playlistTag) {
        playlistTag.getClass();
        ensureMomentsIsMutable();
        moments_.set(index, playlistTag);
    }

    private void setMostPlayed(MostPlayed mostPlayed) {
        mostPlayed.getClass();
        this.mostPlayed_ = mostPlayed;
        bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HomePlaylists();
            case NEW_BUILDER:
                return new HomePlaylists.Builder(null);
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = {"bitField0_", "moments_", PlaylistTag.class, "mostPlayed_", "homeGenres_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0003\0\u0001\u0001\u0003\u0003\0\u0001\0\u0001\u001b\u0002\u1009\0\u0003\u1009\u0001",
                            objects);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    // Lazily created with double-checked locking
                    Parser<HomePlaylists> parser = PARSER;
                    if (parser == null) {
                        synchronized (HomePlaylists.class) {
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

    @Override
    public GenreList getHomeGenres() {
        GenreList homeGenres = this.homeGenres_;
        return homeGenres == null ? GenreList.getDefaultInstance() : homeGenres;
    }

    @Override
    public PlaylistTag getMoments(int index) {
        return moments_.get(index);
    }

    @Override
    public int getMomentsCount() {
        return moments_.size();
    }

    @Override
    public List<PlaylistTag> getMomentsList() {
        return moments_;
    }

    public PlaylistTagOrBuilder getMomentsOrBuilder(int index) {
        return moments_.get(index);
    }

    public List<? extends PlaylistTagOrBuilder> getMomentsOrBuilderList() {
        return moments_;
    }

    @Override
    public MostPlayed getMostPlayed() {
        MostPlayed mostPlayed = this.mostPlayed_;
        return mostPlayed == null ? MostPlayed.getDefaultInstance() : mostPlayed;
    }

    @Override
    public boolean hasHomeGenres() {
        return (bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasMostPlayed() {
        return (bitField0_ & 1) != 0;
    }

    public static HomePlaylists.Builder newBuilder(HomePlaylists homePlaylists) {
        return DEFAULT_INSTANCE.createBuilder(homePlaylists);
    }

    public static HomePlaylists parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static HomePlaylists parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static HomePlaylists parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    private void addMoments(int index, PlaylistTag playlistTag) {
        playlistTag.getClass();
        ensureMomentsIsMutable();
        moments_.add(index, playlistTag);
    }

    public static HomePlaylists parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HomePlaylists parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static HomePlaylists parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static HomePlaylists parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HomePlaylists parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static HomePlaylists parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HomePlaylists parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HomePlaylists, HomePlaylists.Builder>
            implements HomePlaylistsOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public HomePlaylists.Builder addAllMoments(Iterable<? extends PlaylistTag> iterable) {
            copyOnWrite();
            HomePlaylists.accessAddAllMoments(instance, iterable);
            return this;
        }

        public HomePlaylists.Builder addMoments(PlaylistTag playlistTag) {
            copyOnWrite();
            HomePlaylists.accessAddMoments(instance, playlistTag);
            return this;
        }

        public HomePlaylists.Builder clearHomeGenres() {
            copyOnWrite();
            HomePlaylists.accessClearHomeGenres(instance);
            return this;
        }

        public HomePlaylists.Builder clearMoments() {
            copyOnWrite();
            HomePlaylists.accessClearMoments(instance);
            return this;
        }

        public HomePlaylists.Builder clearMostPlayed() {
            copyOnWrite();
            HomePlaylists.accessClearMostPlayed(instance);
            return this;
        }

        @Override
        public GenreList getHomeGenres() {
            return instance.getHomeGenres();
        }

        @Override
        public PlaylistTag getMoments(int index) {
            return instance.getMoments(index);
        }

        @Override
        public int getMomentsCount() {
            return instance.getMomentsCount();
        }

        @Override
        public List<PlaylistTag> getMomentsList() {
            return Collections.unmodifiableList(instance.getMomentsList());
        }

        @Override
        public MostPlayed getMostPlayed() {
            return instance.getMostPlayed();
        }

        @Override
        public boolean hasHomeGenres() {
            return instance.hasHomeGenres();
        }

        @Override
        public boolean hasMostPlayed() {
            return instance.hasMostPlayed();
        }

        public HomePlaylists.Builder mergeHomeGenres(GenreList genreList) {
            copyOnWrite();
            HomePlaylists.accessMergeHomeGenres(instance, genreList);
            return this;
        }

        public HomePlaylists.Builder mergeMostPlayed(MostPlayed mostPlayed) {
            copyOnWrite();
            HomePlaylists.accessMergeMostPlayed(instance, mostPlayed);
            return this;
        }

        public HomePlaylists.Builder removeMoments(int index) {
            copyOnWrite();
            HomePlaylists.accessRemoveMoments(instance, index);
            return this;
        }

        public HomePlaylists.Builder setHomeGenres(GenreList genreList) {
            copyOnWrite();
            HomePlaylists.accessSetHomeGenres(instance, genreList);
            return this;
        }

        public HomePlaylists.Builder setMoments(int index, PlaylistTag playlistTag) {
            copyOnWrite();
            HomePlaylists.accessSetMoments(instance, index, playlistTag);
            return this;
        }

        public HomePlaylists.Builder setMostPlayed(MostPlayed mostPlayed) {
            copyOnWrite();
            HomePlaylists.accessSetMostPlayed(instance, mostPlayed);
            return this;
        }

        private Builder() {
            super(HomePlaylists.accessDefaultInstance());
        }

        public HomePlaylists.Builder addMoments(int index, PlaylistTag playlistTag) {
            copyOnWrite();
            HomePlaylists.accessAddMomentsAt(instance, index, playlistTag);
            return this;
        }

        public HomePlaylists.Builder setHomeGenres(GenreList.Builder builder) {
            copyOnWrite();
            HomePlaylists.accessSetHomeGenres(instance, builder.build());
            return this;
        }

        public HomePlaylists.Builder setMoments(int index, PlaylistTag.Builder builder) {
            copyOnWrite();
            HomePlaylists.accessSetMoments(instance, index, builder.build());
            return this;
        }

        public HomePlaylists.Builder setMostPlayed(MostPlayed.Builder builder) {
            copyOnWrite();
            HomePlaylists.accessSetMostPlayed(instance, builder.build());
            return this;
        }

        public HomePlaylists.Builder addMoments(PlaylistTag.Builder builder) {
            copyOnWrite();
            HomePlaylists.accessAddMoments(instance, builder.build());
            return this;
        }

        public HomePlaylists.Builder addMoments(int index, PlaylistTag.Builder builder) {
            copyOnWrite();
            HomePlaylists.accessAddMomentsAt(instance, index, builder.build());
            return this;
        }
    }
}
