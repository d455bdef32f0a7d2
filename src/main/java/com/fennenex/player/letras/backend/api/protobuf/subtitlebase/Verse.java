package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Verse extends GeneratedMessageLite<Verse, Verse.Builder> implements VerseOrBuilder {
    public static final int END_FIELD_NUMBER = 3;
    private static final Verse DEFAULT_INSTANCE;
    private static volatile Parser<Verse> PARSER;
    public static final int PART_FIELD_NUMBER = 1;
    public static final int START_FIELD_NUMBER = 2;
    private float end_;
    private String part_ = "";
    private float start_;

    private Verse() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Verse, Builder> implements VerseOrBuilder {
        private Builder() {
            super(Verse.defaultInstance());
        }

        public Builder clearEnd() {
            copyOnWrite();
            Verse.clearEndOf(this.instance);
            return this;
        }

        public Builder clearPart() {
            copyOnWrite();
            Verse.clearPartOf(this.instance);
            return this;
        }

        public Builder clearStart() {
            copyOnWrite();
            Verse.clearStartOf(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
        public float getEnd() {
            return this.instance.getEnd();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
        public String getPart() {
            return this.instance.getPart();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
        public ByteString getPartBytes() {
            return this.instance.getPartBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
        public float getStart() {
            return this.instance.getStart();
        }

        public Builder setEnd(float value) {
            copyOnWrite();
            Verse.setEndOf(this.instance, value);
            return this;
        }

        public Builder setPart(String value) {
            copyOnWrite();
            Verse.setPartOf(this.instance, value);
            return this;
        }

        public Builder setPartBytes(ByteString byteString) {
            copyOnWrite();
            Verse.setPartBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setStart(float value) {
            copyOnWrite();
            Verse.setStartOf(this.instance, value);
            return this;
        }
    }

    public static void clearEndOf(Verse verse) {
        verse.clearEnd();
    }

    private void clearEnd() {
        this.end_ = 0.0f;
    }

    private void clearPart() {
        this.part_ = getDefaultInstance().getPart();
    }

    public static void clearPartOf(Verse verse) {
        verse.clearPart();
    }

    public static void clearStartOf(Verse verse) {
        verse.clearStart();
    }

    private void clearStart() {
        this.start_ = 0.0f;
    }

    public static Verse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Verse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Verse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Verse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Verse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Parser<Verse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEnd(float value) {
        this.end_ = value;
    }

    private void setPart(String value) {
        value.getClass();
        this.part_ = value;
    }

    private void setPartBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.part_ = byteString.toStringUtf8();
    }

    private void setStart(float value) {
        this.start_ = value;
    }

    public static void setEndOf(Verse verse, float value) {
        verse.setEnd(value);
    }

    public static void setPartBytesOf(Verse verse, ByteString byteString) {
        verse.setPartBytes(byteString);
    }

    public static void setPartOf(Verse verse, String value) {
        verse.setPart(value);
    }

    public static void setStartOf(Verse verse, float value) {
        verse.setStart(value);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Verse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0001\u0003\u0001", new Object[]{"part_", "start_", "end_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Verse> parser = PARSER;
                if (parser == null) {
                    synchronized (Verse.class) {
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
    public float getEnd() {
        return this.end_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
    public String getPart() {
        return this.part_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
    public ByteString getPartBytes() {
        return ByteString.copyFromUtf8(this.part_);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.subtitlebase.VerseOrBuilder
    public float getStart() {
        return this.start_;
    }

    public static Builder newBuilder(Verse verse) {
        return DEFAULT_INSTANCE.createBuilder(verse);
    }

    public static Verse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Verse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Verse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Verse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Verse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Verse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Verse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Verse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Verse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        Verse verse = new Verse();
        DEFAULT_INSTANCE = verse;
        GeneratedMessageLite.registerDefaultInstance(Verse.class, verse);
    }
}
