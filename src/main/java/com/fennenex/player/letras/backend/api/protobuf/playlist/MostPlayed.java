package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class MostPlayed extends GeneratedMessageLite<MostPlayed, MostPlayed.Builder> implements MostPlayedOrBuilder {
    public static final int EVER_FIELD_NUMBER = 3;
    public static final int MONTH_FIELD_NUMBER = 2;
    private static volatile Parser<MostPlayed> PARSER;
    public static final int WEEK_FIELD_NUMBER = 1;
    private static final MostPlayed DEFAULT_INSTANCE = new MostPlayed();
    private Internal.ProtobufList<Playlist> week_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Playlist> month_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Playlist> ever_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(MostPlayed.class, DEFAULT_INSTANCE);
    }

    private MostPlayed() {
    }

    private void addWeek(int index, Playlist playlist) {
        playlist.getClass();
        ensureWeekIsMutable();
        this.week_.add(index, playlist);
    }

    private void addMonth(int index, Playlist playlist) {
        playlist.getClass();
        ensureMonthIsMutable();
        this.month_.add(index, playlist);
    }

    private void addEver(int index, Playlist playlist) {
        playlist.getClass();
        ensureEverIsMutable();
        this.ever_.add(index, playlist);
    }

    private void addWeek(Playlist playlist) {
        playlist.getClass();
        ensureWeekIsMutable();
        this.week_.add(playlist);
    }

    private void addMonth(Playlist playlist) {
        playlist.getClass();
        ensureMonthIsMutable();
        this.month_.add(playlist);
    }

    private void addEver(Playlist playlist) {
        playlist.getClass();
        ensureEverIsMutable();
        this.ever_.add(playlist);
    }

    private void addAllWeek(Iterable<? extends Playlist> iterable) {
        ensureWeekIsMutable();
        AbstractMessageLite.addAll(iterable, this.week_);
    }

    private void addAllMonth(Iterable<? extends Playlist> iterable) {
        ensureMonthIsMutable();
        AbstractMessageLite.addAll(iterable, this.month_);
    }

    private void addAllEver(Iterable<? extends Playlist> iterable) {
        ensureEverIsMutable();
        AbstractMessageLite.addAll(iterable, this.ever_);
    }

    private void clearWeek() {
        this.week_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearMonth() {
        this.month_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearEver() {
        this.ever_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeWeek(int index) {
        ensureWeekIsMutable();
        this.week_.remove(index);
    }

    private void removeMonth(int index) {
        ensureMonthIsMutable();
        this.month_.remove(index);
    }

    private void removeEver(int index) {
        ensureEverIsMutable();
        this.ever_.remove(index);
    }

    private void setWeek(int index, Playlist playlist) {
        playlist.getClass();
        ensureWeekIsMutable();
        this.week_.set(index, playlist);
    }

    private void setMonth(int index, Playlist playlist) {
        playlist.getClass();
        ensureMonthIsMutable();
        this.month_.set(index, playlist);
    }

    private void setEver(int index, Playlist playlist) {
        playlist.getClass();
        ensureEverIsMutable();
        this.ever_.set(index, playlist);
    }

    private void ensureWeekIsMutable() {
        Internal.ProtobufList<Playlist> protobufList = this.week_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.week_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void ensureMonthIsMutable() {
        Internal.ProtobufList<Playlist> protobufList = this.month_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.month_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void ensureEverIsMutable() {
        Internal.ProtobufList<Playlist> protobufList = this.ever_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.ever_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public List<Playlist> getWeekList() {
        return this.week_;
    }

    public List<? extends PlaylistOrBuilder> getWeekOrBuilderList() {
        return this.week_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public int getWeekCount() {
        return this.week_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public Playlist getWeek(int index) {
        return this.week_.get(index);
    }

    public PlaylistOrBuilder getWeekOrBuilder(int index) {
        return this.week_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public List<Playlist> getMonthList() {
        return this.month_;
    }

    public List<? extends PlaylistOrBuilder> getMonthOrBuilderList() {
        return this.month_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public int getMonthCount() {
        return this.month_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public Playlist getMonth(int index) {
        return this.month_.get(index);
    }

    public PlaylistOrBuilder getMonthOrBuilder(int index) {
        return this.month_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public List<Playlist> getEverList() {
        return this.ever_;
    }

    public List<? extends PlaylistOrBuilder> getEverOrBuilderList() {
        return this.ever_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public int getEverCount() {
        return this.ever_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
    public Playlist getEver(int index) {
        return this.ever_.get(index);
    }

    public PlaylistOrBuilder getEverOrBuilder(int index) {
        return this.ever_.get(index);
    }

    public static MostPlayed parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MostPlayed parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MostPlayed parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MostPlayed parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MostPlayed parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MostPlayed parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static MostPlayed parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MostPlayed parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MostPlayed parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MostPlayed parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MostPlayed parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MostPlayed parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MostPlayed mostPlayed) {
        return DEFAULT_INSTANCE.createBuilder(mostPlayed);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MostPlayed, Builder> implements MostPlayedOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(MostPlayed.DEFAULT_INSTANCE);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public List<Playlist> getWeekList() {
            return Collections.unmodifiableList(this.instance.getWeekList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public int getWeekCount() {
            return this.instance.getWeekCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public Playlist getWeek(int index) {
            return this.instance.getWeek(index);
        }

        public Builder setWeek(int index, Playlist playlist) {
            copyOnWrite();
            this.instance.setWeek(index, playlist);
            return this;
        }

        public Builder setWeek(int index, Playlist.Builder builder) {
            copyOnWrite();
            this.instance.setWeek(index, builder.build());
            return this;
        }

        public Builder addWeek(Playlist playlist) {
            copyOnWrite();
            this.instance.addWeek(playlist);
            return this;
        }

        public Builder addWeek(int index, Playlist playlist) {
            copyOnWrite();
            this.instance.addWeek(index, playlist);
            return this;
        }

        public Builder addWeek(Playlist.Builder builder) {
            copyOnWrite();
            this.instance.addWeek(builder.build());
            return this;
        }

        public Builder addWeek(int index, Playlist.Builder builder) {
            copyOnWrite();
            this.instance.addWeek(index, builder.build());
            return this;
        }

        public Builder addAllWeek(Iterable<? extends Playlist> iterable) {
            copyOnWrite();
            this.instance.addAllWeek(iterable);
            return this;
        }

        public Builder clearWeek() {
            copyOnWrite();
            this.instance.clearWeek();
            return this;
        }

        public Builder removeWeek(int index) {
            copyOnWrite();
            this.instance.removeWeek(index);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public List<Playlist> getMonthList() {
            return Collections.unmodifiableList(this.instance.getMonthList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public int getMonthCount() {
            return this.instance.getMonthCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public Playlist getMonth(int index) {
            return this.instance.getMonth(index);
        }

        public Builder setMonth(int index, Playlist playlist) {
            copyOnWrite();
            this.instance.setMonth(index, playlist);
            return this;
        }

        public Builder setMonth(int index, Playlist.Builder builder) {
            copyOnWrite();
            this.instance.setMonth(index, builder.build());
            return this;
        }

        public Builder addMonth(Playlist playlist) {
            copyOnWrite();
            this.instance.addMonth(playlist);
            return this;
        }

        public Builder addMonth(int index, Playlist playlist) {
            copyOnWrite();
            this.instance.addMonth(index, playlist);
            return this;
        }

        public Builder addMonth(Playlist.Builder builder) {
            copyOnWrite();
            this.instance.addMonth(builder.build());
            return this;
        }

        public Builder addMonth(int index, Playlist.Builder builder) {
            copyOnWrite();
            this.instance.addMonth(index, builder.build());
            return this;
        }

        public Builder addAllMonth(Iterable<? extends Playlist> iterable) {
            copyOnWrite();
            this.instance.addAllMonth(iterable);
            return this;
        }

        public Builder clearMonth() {
            copyOnWrite();
            this.instance.clearMonth();
            return this;
        }

        public Builder removeMonth(int index) {
            copyOnWrite();
            this.instance.removeMonth(index);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public List<Playlist> getEverList() {
            return Collections.unmodifiableList(this.instance.getEverList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public int getEverCount() {
            return this.instance.getEverCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public Playlist getEver(int index) {
            return this.instance.getEver(index);
        }

        public Builder setEver(int index, Playlist playlist) {
            copyOnWrite();
            this.instance.setEver(index, playlist);
            return this;
        }

        public Builder setEver(int index, Playlist.Builder builder) {
            copyOnWrite();
            this.instance.setEver(index, builder.build());
            return this;
        }

        public Builder addEver(Playlist playlist) {
            copyOnWrite();
            this.instance.addEver(playlist);
            return this;
        }

        public Builder addEver(int index, Playlist playlist) {
            copyOnWrite();
            this.instance.addEver(index, playlist);
            return this;
        }

        public Builder addEver(Playlist.Builder builder) {
            copyOnWrite();
            this.instance.addEver(builder.build());
            return this;
        }

        public Builder addEver(int index, Playlist.Builder builder) {
            copyOnWrite();
            this.instance.addEver(index, builder.build());
            return this;
        }

        public Builder addAllEver(Iterable<? extends Playlist> iterable) {
            copyOnWrite();
            this.instance.addAllEver(iterable);
            return this;
        }

        public Builder clearEver() {
            copyOnWrite();
            this.instance.clearEver();
            return this;
        }

        public Builder removeEver(int index) {
            copyOnWrite();
            this.instance.removeEver(index);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MostPlayed();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0003\u0000\u0001\u001b\u0002\u001b\u0003\u001b", new Object[]{"week_", Playlist.class, "month_", Playlist.class, "ever_", Playlist.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MostPlayed> parser = PARSER;
                if (parser == null) {
                    synchronized (MostPlayed.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MostPlayed getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MostPlayed> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
