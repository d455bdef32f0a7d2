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

    private void addWeek(int i, Playlist playlist) {
        playlist.getClass();
        ensureWeekIsMutable();
        this.week_.add(i, playlist);
    }

    private void addMonth(int i, Playlist playlist) {
        playlist.getClass();
        ensureMonthIsMutable();
        this.month_.add(i, playlist);
    }

    private void addEver(int i, Playlist playlist) {
        playlist.getClass();
        ensureEverIsMutable();
        this.ever_.add(i, playlist);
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

    private void removeWeek(int i) {
        ensureWeekIsMutable();
        this.week_.remove(i);
    }

    private void removeMonth(int i) {
        ensureMonthIsMutable();
        this.month_.remove(i);
    }

    private void removeEver(int i) {
        ensureEverIsMutable();
        this.ever_.remove(i);
    }

    private void setWeek(int i, Playlist playlist) {
        playlist.getClass();
        ensureWeekIsMutable();
        this.week_.set(i, playlist);
    }

    private void setMonth(int i, Playlist playlist) {
        playlist.getClass();
        ensureMonthIsMutable();
        this.month_.set(i, playlist);
    }

    private void setEver(int i, Playlist playlist) {
        playlist.getClass();
        ensureEverIsMutable();
        this.ever_.set(i, playlist);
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
    public Playlist getWeek(int i) {
        return this.week_.get(i);
    }

    public PlaylistOrBuilder getWeekOrBuilder(int i) {
        return this.week_.get(i);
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
    public Playlist getMonth(int i) {
        return this.month_.get(i);
    }

    public PlaylistOrBuilder getMonthOrBuilder(int i) {
        return this.month_.get(i);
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
    public Playlist getEver(int i) {
        return this.ever_.get(i);
    }

    public PlaylistOrBuilder getEverOrBuilder(int i) {
        return this.ever_.get(i);
    }

    public static MostPlayed parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MostPlayed parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MostPlayed parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MostPlayed parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MostPlayed parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MostPlayed parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static MostPlayed parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MostPlayed parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MostPlayed parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MostPlayed parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MostPlayed parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MostPlayed parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MostPlayed) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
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
            return Collections.unmodifiableList(((MostPlayed) this.instance).getWeekList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public int getWeekCount() {
            return ((MostPlayed) this.instance).getWeekCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public Playlist getWeek(int i) {
            return ((MostPlayed) this.instance).getWeek(i);
        }

        public Builder setWeek(int i, Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).setWeek(i, playlist);
            return this;
        }

        public Builder setWeek(int i, Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).setWeek(i, builder.build());
            return this;
        }

        public Builder addWeek(Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).addWeek(playlist);
            return this;
        }

        public Builder addWeek(int i, Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).addWeek(i, playlist);
            return this;
        }

        public Builder addWeek(Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).addWeek(builder.build());
            return this;
        }

        public Builder addWeek(int i, Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).addWeek(i, builder.build());
            return this;
        }

        public Builder addAllWeek(Iterable<? extends Playlist> iterable) {
            copyOnWrite();
            ((MostPlayed) this.instance).addAllWeek(iterable);
            return this;
        }

        public Builder clearWeek() {
            copyOnWrite();
            ((MostPlayed) this.instance).clearWeek();
            return this;
        }

        public Builder removeWeek(int i) {
            copyOnWrite();
            ((MostPlayed) this.instance).removeWeek(i);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public List<Playlist> getMonthList() {
            return Collections.unmodifiableList(((MostPlayed) this.instance).getMonthList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public int getMonthCount() {
            return ((MostPlayed) this.instance).getMonthCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public Playlist getMonth(int i) {
            return ((MostPlayed) this.instance).getMonth(i);
        }

        public Builder setMonth(int i, Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).setMonth(i, playlist);
            return this;
        }

        public Builder setMonth(int i, Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).setMonth(i, builder.build());
            return this;
        }

        public Builder addMonth(Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).addMonth(playlist);
            return this;
        }

        public Builder addMonth(int i, Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).addMonth(i, playlist);
            return this;
        }

        public Builder addMonth(Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).addMonth(builder.build());
            return this;
        }

        public Builder addMonth(int i, Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).addMonth(i, builder.build());
            return this;
        }

        public Builder addAllMonth(Iterable<? extends Playlist> iterable) {
            copyOnWrite();
            ((MostPlayed) this.instance).addAllMonth(iterable);
            return this;
        }

        public Builder clearMonth() {
            copyOnWrite();
            ((MostPlayed) this.instance).clearMonth();
            return this;
        }

        public Builder removeMonth(int i) {
            copyOnWrite();
            ((MostPlayed) this.instance).removeMonth(i);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public List<Playlist> getEverList() {
            return Collections.unmodifiableList(((MostPlayed) this.instance).getEverList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public int getEverCount() {
            return ((MostPlayed) this.instance).getEverCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.playlist.MostPlayedOrBuilder
        public Playlist getEver(int i) {
            return ((MostPlayed) this.instance).getEver(i);
        }

        public Builder setEver(int i, Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).setEver(i, playlist);
            return this;
        }

        public Builder setEver(int i, Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).setEver(i, builder.build());
            return this;
        }

        public Builder addEver(Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).addEver(playlist);
            return this;
        }

        public Builder addEver(int i, Playlist playlist) {
            copyOnWrite();
            ((MostPlayed) this.instance).addEver(i, playlist);
            return this;
        }

        public Builder addEver(Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).addEver(builder.build());
            return this;
        }

        public Builder addEver(int i, Playlist.Builder builder) {
            copyOnWrite();
            ((MostPlayed) this.instance).addEver(i, builder.build());
            return this;
        }

        public Builder addAllEver(Iterable<? extends Playlist> iterable) {
            copyOnWrite();
            ((MostPlayed) this.instance).addAllEver(iterable);
            return this;
        }

        public Builder clearEver() {
            copyOnWrite();
            ((MostPlayed) this.instance).clearEver();
            return this;
        }

        public Builder removeEver(int i) {
            copyOnWrite();
            ((MostPlayed) this.instance).removeEver(i);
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
