package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Collaborators extends GeneratedMessageLite<Collaborators, Collaborators.Builder>
        implements CollaboratorsOrBuilder {
    public static final int LYRICS_FIELD_NUMBER = 1;
    public static final int SUBTITLES_FIELD_NUMBER = 3;
    public static final int TRANSLATIONS_FIELD_NUMBER = 2;
    private static final Collaborators DEFAULT_INSTANCE = new Collaborators();
    private static volatile Parser<Collaborators> PARSER;
    private UserContribs lyrics_;
    private UserContribs subtitles_;
    private MapFieldLite<String, UserContribs> translations_ = MapFieldLite.emptyMapField();
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(
                Collaborators.class, DEFAULT_INSTANCE);
    }

    private Collaborators() {
    }

    public static void clearLyricsOf(Collaborators instance) {
        instance.clearLyrics();
    }

    public static void clearSubtitlesOf(Collaborators instance) {
        instance.clearSubtitles();
    }

    public static Map mutableTranslationsOf(Collaborators instance) {
        return instance.getMutableTranslationsMap();
    }

    private void clearLyrics() {
        this.lyrics_ = null;
        this.bitField0_ &= -2;
    }

    private void clearSubtitles() {
        this.subtitles_ = null;
        this.bitField0_ &= -3;
    }

    public static Collaborators getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Collaborators parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private Map<String, UserContribs> getMutableTranslationsMap() {
        return internalGetMutableTranslations();
    }

    public static Collaborators defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private MapFieldLite<String, UserContribs> internalGetMutableTranslations() {
        if (!this.translations_.isMutable()) {
            this.translations_ = this.translations_.mutableCopy();
        }
        return this.translations_;
    }

    private MapFieldLite<String, UserContribs> internalGetTranslations() {
        return this.translations_;
    }

    public static void mergeLyricsInto(Collaborators instance, UserContribs value) {
        instance.mergeLyrics(value);
    }

    public static void mergeSubtitlesInto(Collaborators instance, UserContribs value) {
        instance.mergeSubtitles(value);
    }

    private void mergeLyrics(UserContribs userContribs) {
        userContribs.getClass();
        UserContribs userContribs2 = this.lyrics_;
        if (userContribs2 == null || userContribs2 == UserContribs.getDefaultInstance()) {
            this.lyrics_ = userContribs;
        } else {
            this.lyrics_ = UserContribs.newBuilder(this.lyrics_).mergeFrom(userContribs).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void mergeSubtitles(UserContribs userContribs) {
        userContribs.getClass();
        UserContribs userContribs2 = this.subtitles_;
        if (userContribs2 == null || userContribs2 == UserContribs.getDefaultInstance()) {
            this.subtitles_ = userContribs;
        } else {
            this.subtitles_ = UserContribs.newBuilder(this.subtitles_).mergeFrom(userContribs).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Collaborators parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Collaborators parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Collaborators> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setLyricsOf(Collaborators instance, UserContribs value) {
        instance.setLyrics(value);
    }

    public static void setSubtitlesOf(Collaborators instance, UserContribs value) {
        instance.setSubtitles(value);
    }

    private void setLyrics(UserContribs userContribs) {
        userContribs.getClass();
        this.lyrics_ = userContribs;
        this.bitField0_ |= 1;
    }

    private void setSubtitles(UserContribs userContribs) {
        userContribs.getClass();
        this.subtitles_ = userContribs;
        this.bitField0_ |= 2;
    }

    @Override
    public boolean containsTranslations(String key) {
        key.getClass();
        return internalGetTranslations().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Collaborators();
            case NEW_BUILDER:
                return new Builder( (DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "lyrics_", "translations_", TranslationsEntryDefaults.translationsDefault, "subtitles_"};
                // Encoded field layout read by the lite runtime.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\u0001\u0001\u0003\u0003\u0001\0\0\u0001\u1009\0\u00022\u0003\u1009\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Collaborators> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Collaborators.class) {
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

    @Override
    public UserContribs getLyrics() {
        UserContribs userContribs = this.lyrics_;
        return userContribs == null ? UserContribs.getDefaultInstance() : userContribs;
    }

    @Override
    public UserContribs getSubtitles() {
        UserContribs userContribs = this.subtitles_;
        return userContribs == null ? UserContribs.getDefaultInstance() : userContribs;
    }

    @Override
    @Deprecated
    public Map<String, UserContribs> getTranslations() {
        return getTranslationsMap();
    }

    @Override
    public int getTranslationsCount() {
        return internalGetTranslations().size();
    }

    @Override
    public Map<String, UserContribs> getTranslationsMap() {
        return Collections.unmodifiableMap(internalGetTranslations());
    }

    @Override
    public UserContribs getTranslationsOrDefault(String key, UserContribs userContribs) {
        key.getClass();
        MapFieldLite<String, UserContribs> internalGetTranslations = internalGetTranslations();
        return internalGetTranslations.containsKey(key) ? internalGetTranslations.get(key) : userContribs;
    }

    @Override
    public UserContribs getTranslationsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, UserContribs> internalGetTranslations = internalGetTranslations();
        if (internalGetTranslations.containsKey(key)) {
            return internalGetTranslations.get(key);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public boolean hasLyrics() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasSubtitles() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(Collaborators collaborators) {
        return DEFAULT_INSTANCE.createBuilder(collaborators);
    }

    public static Collaborators parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Collaborators parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Collaborators parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Collaborators parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Collaborators parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Collaborators parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Collaborators parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Collaborators parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Collaborators parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Collaborators, Builder> implements CollaboratorsOrBuilder {
        private Builder() {
            super(Collaborators.defaultInstanceForBuilder());
        }

        public Builder(DefaultConstructorMarker collaboratorsBuilderMarker) {
            this();
        }

        public Builder clearLyrics() {
            copyOnWrite();
            Collaborators.clearLyricsOf(this.instance);
            return this;
        }

        public Builder clearSubtitles() {
            copyOnWrite();
            Collaborators.clearSubtitlesOf(this.instance);
            return this;
        }

        public Builder clearTranslations() {
            copyOnWrite();
            Collaborators.mutableTranslationsOf(this.instance).clear();
            return this;
        }

        @Override
        public boolean containsTranslations(String key) {
            key.getClass();
            return this.instance.getTranslationsMap().containsKey(key);
        }

        @Override
        public UserContribs getLyrics() {
            return this.instance.getLyrics();
        }

        @Override
        public UserContribs getSubtitles() {
            return this.instance.getSubtitles();
        }

        @Override
        @Deprecated
        public Map<String, UserContribs> getTranslations() {
            return getTranslationsMap();
        }

        @Override
        public int getTranslationsCount() {
            return this.instance.getTranslationsMap().size();
        }

        @Override
        public Map<String, UserContribs> getTranslationsMap() {
            return Collections.unmodifiableMap(this.instance.getTranslationsMap());
        }

        @Override
        public UserContribs getTranslationsOrDefault(String key, UserContribs userContribs) {
            key.getClass();
            Map<String, UserContribs> translationsMap = this.instance.getTranslationsMap();
            return translationsMap.containsKey(key) ? translationsMap.get(key) : userContribs;
        }

        @Override
        public UserContribs getTranslationsOrThrow(String key) {
            key.getClass();
            Map<String, UserContribs> translationsMap = this.instance.getTranslationsMap();
            if (translationsMap.containsKey(key)) {
                return translationsMap.get(key);
            }
            throw new IllegalArgumentException();
        }

        @Override
        public boolean hasLyrics() {
            return this.instance.hasLyrics();
        }

        @Override
        public boolean hasSubtitles() {
            return this.instance.hasSubtitles();
        }

        public Builder mergeLyrics(UserContribs userContribs) {
            copyOnWrite();
            Collaborators.mergeLyricsInto(this.instance, userContribs);
            return this;
        }

        public Builder mergeSubtitles(UserContribs userContribs) {
            copyOnWrite();
            Collaborators.mergeSubtitlesInto(this.instance, userContribs);
            return this;
        }

        public Builder putAllTranslations(Map<String, UserContribs> map) {
            copyOnWrite();
            Collaborators.mutableTranslationsOf(this.instance).putAll(map);
            return this;
        }

        public Builder putTranslations(String key, UserContribs userContribs) {
            key.getClass();
            userContribs.getClass();
            copyOnWrite();
            Collaborators.mutableTranslationsOf(this.instance).put(key, userContribs);
            return this;
        }

        public Builder removeTranslations(String key) {
            key.getClass();
            copyOnWrite();
            Collaborators.mutableTranslationsOf(this.instance).remove(key);
            return this;
        }

        public Builder setLyrics(UserContribs userContribs) {
            copyOnWrite();
            Collaborators.setLyricsOf(this.instance, userContribs);
            return this;
        }

        public Builder setSubtitles(UserContribs userContribs) {
            copyOnWrite();
            Collaborators.setSubtitlesOf(this.instance, userContribs);
            return this;
        }

        public Builder setLyrics(UserContribs.Builder builder) {
            copyOnWrite();
            Collaborators.setLyricsOf(this.instance, builder.build());
            return this;
        }

        public Builder setSubtitles(UserContribs.Builder builder) {
            copyOnWrite();
            Collaborators.setSubtitlesOf(this.instance, builder.build());
            return this;
        }
    }

    public static final class TranslationsEntryDefaults {
        public static final MapEntryLite<String, UserContribs> translationsDefault = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, UserContribs.getDefaultInstance());
    }
}
