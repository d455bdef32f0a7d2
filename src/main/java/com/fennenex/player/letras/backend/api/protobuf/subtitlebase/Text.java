package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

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

import com.google.protobuf.Parser;

public final class Text extends GeneratedMessageLite<Text, Text.Builder> implements TextOrBuilder {
    private static final Text DEFAULT_INSTANCE;
    private static volatile Parser<Text> PARSER;
    public static final int VERSES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Verse> verses_ = GeneratedMessageLite.emptyProtobufList();

    private Text() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Text, Builder> implements TextOrBuilder {
        private Builder() {
            super(Text.defaultInstance());
        }

        public Builder addAllVerses(Iterable<? extends Verse> iterable) {
            copyOnWrite();
            Text.addAllVersesTo(this.instance, iterable);
            return this;
        }

        public Builder addVerses(int index, Verse.Builder builder) {
            copyOnWrite();
            Text.addVersesAt(this.instance, index, builder.build());
            return this;
        }

        public Builder addVerses(int index, Verse verse) {
            copyOnWrite();
            Text.addVersesAt(this.instance, index, verse);
            return this;
        }

        public Builder addVerses(Verse.Builder builder) {
            copyOnWrite();
            Text.addVersesTo(this.instance, builder.build());
            return this;
        }

        public Builder addVerses(Verse verse) {
            copyOnWrite();
            Text.addVersesTo(this.instance, verse);
            return this;
        }

        public Builder clearVerses() {
            copyOnWrite();
            Text.clearVersesOf(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.TextOrBuilder
        public Verse getVerses(int index) {
            return this.instance.getVerses(index);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.TextOrBuilder
        public int getVersesCount() {
            return this.instance.getVersesCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.TextOrBuilder
        public List<Verse> getVersesList() {
            return Collections.unmodifiableList(this.instance.getVersesList());
        }

        public Builder removeVerses(int index) {
            copyOnWrite();
            Text.removeVersesAt(this.instance, index);
            return this;
        }

        public Builder setVerses(int index, Verse.Builder builder) {
            copyOnWrite();
            Text.setVersesAt(this.instance, index, builder.build());
            return this;
        }

        public Builder setVerses(int index, Verse verse) {
            copyOnWrite();
            Text.setVersesAt(this.instance, index, verse);
            return this;
        }
    }

    public static void addAllVersesTo(Text text, Iterable iterable) {
        text.addAllVerses(iterable);
    }

    private void addAllVerses(Iterable<? extends Verse> iterable) {
        ensureVersesIsMutable();
        AbstractMessageLite.addAll(iterable, this.verses_);
    }

    private void addVerses(int index, Verse verse) {
        verse.getClass();
        ensureVersesIsMutable();
        this.verses_.add(index, verse);
    }

    public static void addVersesAt(Text text, int index, Verse verse) {
        text.addVerses(index, verse);
    }

    private void addVerses(Verse verse) {
        verse.getClass();
        ensureVersesIsMutable();
        this.verses_.add(verse);
    }

    public static void addVersesTo(Text text, Verse verse) {
        text.addVerses(verse);
    }

    private void clearVerses() {
        this.verses_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void clearVersesOf(Text text) {
        text.clearVerses();
    }

    public static Text defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void ensureVersesIsMutable() {
        Internal.ProtobufList<Verse> verses = this.verses_;
        if (!verses.isModifiable()) {
            this.verses_ = GeneratedMessageLite.mutableCopy(verses);
        }
    }

    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Text parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Text parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Text parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Parser<Text> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeVerses(int index) {
        ensureVersesIsMutable();
        this.verses_.remove(index);
    }

    public static void removeVersesAt(Text text, int index) {
        text.removeVerses(index);
    }

    public static void setVersesAt(Text text, int index, Verse verse) {
        text.setVerses(index, verse);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Text();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"verses_", Verse.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Text> parser = PARSER;
                if (parser == null) {
                    synchronized (Text.class) {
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.TextOrBuilder
    public Verse getVerses(int index) {
        return this.verses_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.TextOrBuilder
    public int getVersesCount() {
        return this.verses_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.TextOrBuilder
    public List<Verse> getVersesList() {
        return this.verses_;
    }

    public VerseOrBuilder getVersesOrBuilder(int index) {
        return this.verses_.get(index);
    }

    public List<? extends VerseOrBuilder> getVersesOrBuilderList() {
        return this.verses_;
    }

    public static Builder newBuilder(Text text) {
        return DEFAULT_INSTANCE.createBuilder(text);
    }

    public static Text parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Text parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    private void setVerses(int index, Verse verse) {
        verse.getClass();
        ensureVersesIsMutable();
        this.verses_.set(index, verse);
    }

    public static Text parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Text parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Text parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Text parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Text parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Text parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Text parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        Text text = new Text();
        DEFAULT_INSTANCE = text;
        GeneratedMessageLite.registerDefaultInstance(Text.class, text);
    }
}
