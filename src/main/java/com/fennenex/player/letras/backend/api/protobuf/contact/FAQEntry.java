package com.fennenex.player.letras.backend.api.protobuf.contact;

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

public final class FAQEntry extends
        GeneratedMessageLite<FAQEntry, FAQEntry.Builder> implements
        FAQEntryOrBuilder {
    private FAQEntry() {
        entryTitle_ = "";
        answer_ = "";
        subEntries_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static final int ENTRYTITLE_FIELD_NUMBER = 1;
    private String entryTitle_;

    @Override
    public String getEntryTitle() {
        return entryTitle_;
    }

    @Override
    public ByteString getEntryTitleBytes() {
        return ByteString.copyFromUtf8(entryTitle_);
    }

    private void setEntryTitle(String value) {
        value.getClass();

        entryTitle_ = value;
    }

    private void setEntryTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        entryTitle_ = value.toStringUtf8();
    }

    private void clearEntryTitle() {
        entryTitle_ = getDefaultInstance().getEntryTitle();
    }

    public static final int ANSWER_FIELD_NUMBER = 2;
    private String answer_;

    @Override
    public String getAnswer() {
        return answer_;
    }

    @Override
    public ByteString getAnswerBytes() {
        return ByteString.copyFromUtf8(answer_);
    }

    private void setAnswer(String value) {
        value.getClass();

        answer_ = value;
    }

    private void setAnswerBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        answer_ = value.toStringUtf8();
    }

    private void clearAnswer() {
        answer_ = getDefaultInstance().getAnswer();
    }

    public static final int SUBENTRIES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<FAQEntry> subEntries_;

    @Override
    public List<FAQEntry> getSubEntriesList() {
        return subEntries_;
    }

    public List<? extends FAQEntryOrBuilder> getSubEntriesOrBuilderList() {
        return subEntries_;
    }

    @Override
    public int getSubEntriesCount() {
        return subEntries_.size();
    }

    @Override
    public FAQEntry getSubEntries(int index) {
        return subEntries_.get(index);
    }

    public FAQEntryOrBuilder getSubEntriesOrBuilder(
            int index) {
        return subEntries_.get(index);
    }

    private void ensureSubEntriesIsMutable() {
        Internal.ProtobufList<FAQEntry> tmp = subEntries_;
        if (!tmp.isModifiable()) {
            subEntries_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSubEntries(
            int index, FAQEntry value) {
        value.getClass();
        ensureSubEntriesIsMutable();
        subEntries_.set(index, value);
    }

    private void addSubEntries(FAQEntry value) {
        value.getClass();
        ensureSubEntriesIsMutable();
        subEntries_.add(value);
    }

    private void addSubEntries(
            int index, FAQEntry value) {
        value.getClass();
        ensureSubEntriesIsMutable();
        subEntries_.add(index, value);
    }

    private void addAllSubEntries(
            Iterable<? extends FAQEntry> values) {
        ensureSubEntriesIsMutable();
        AbstractMessageLite.addAll(
                values, subEntries_);
    }

    private void clearSubEntries() {
        subEntries_ = emptyProtobufList();
    }

    private void removeSubEntries(int index) {
        ensureSubEntriesIsMutable();
        subEntries_.remove(index);
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void addAllSubEntriesOf(FAQEntry entry, Iterable values) {
        entry.addAllSubEntries(values);
    }

    public static void addSubEntriesAt(FAQEntry entry, int index, FAQEntry value) {
        entry.addSubEntries(index, value);
    }

    public static void appendSubEntryOf(FAQEntry entry, FAQEntry value) {
        entry.addSubEntries(value);
    }

    public static void clearAnswerOf(FAQEntry entry) {
        entry.clearAnswer();
    }

    public static void clearEntryTitleOf(FAQEntry entry) {
        entry.clearEntryTitle();
    }

    public static void clearSubEntriesOf(FAQEntry entry) {
        entry.clearSubEntries();
    }

    public static void removeSubEntriesAt(FAQEntry entry, int index) {
        entry.removeSubEntries(index);
    }

    public static void setAnswerOf(FAQEntry entry, String value) {
        entry.setAnswer(value);
    }

    public static void setAnswerBytesOf(FAQEntry entry, ByteString value) {
        entry.setAnswerBytes(value);
    }

    public static void setEntryTitleOf(FAQEntry entry, String value) {
        entry.setEntryTitle(value);
    }

    public static void setEntryTitleBytesOf(FAQEntry entry, ByteString value) {
        entry.setEntryTitleBytes(value);
    }

    public static void setSubEntriesAt(FAQEntry entry, int index, FAQEntry value) {
        entry.setSubEntries(index, value);
    }

    public static FAQEntry defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FAQEntry parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static FAQEntry parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FAQEntry parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static FAQEntry parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FAQEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static FAQEntry parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FAQEntry parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static FAQEntry parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FAQEntry parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FAQEntry parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FAQEntry parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static FAQEntry parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FAQEntry prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FAQEntry, Builder> implements
            FAQEntryOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(FAQEntry.defaultInstance());
        }

        /**
         * <code>string entryTitle = 1;</code>
         */
        @Override
        public String getEntryTitle() {
            return instance.getEntryTitle();
        }

        public Builder setEntryTitle(String value) {
            copyOnWrite();
            FAQEntry.setEntryTitleOf(instance, value);
            return this;
        }

        public Builder clearEntryTitle() {
            copyOnWrite();
            FAQEntry.clearEntryTitleOf(instance);
            return this;
        }

        /**
         * <code>string entryTitle = 1;</code>
         */
        @Override
        public ByteString getEntryTitleBytes() {
            return instance.getEntryTitleBytes();
        }

        /**
         * <code>string entryTitle = 1;</code>
         */
        public Builder setEntryTitleBytes(
                ByteString value) {
            copyOnWrite();
            FAQEntry.setEntryTitleBytesOf(instance, value);
            return this;
        }

        /**
         * <code>string answer = 2;</code>
         */
        @Override
        public String getAnswer() {
            return instance.getAnswer();
        }

        /**
         * <code>string answer = 2;</code>
         */
        @Override
        public ByteString getAnswerBytes() {
            return instance.getAnswerBytes();
        }

        /**
         * <code>string answer = 2;</code>
         */
        public Builder setAnswer(
                String value) {
            copyOnWrite();
            FAQEntry.setAnswerOf(instance, value);
            return this;
        }

        /**
         * <code>string answer = 2;</code>
         */
        public Builder clearAnswer() {
            copyOnWrite();
            FAQEntry.clearAnswerOf(instance);
            return this;
        }

        /**
         * <code>string answer = 2;</code>
         */
        public Builder setAnswerBytes(
                ByteString value) {
            copyOnWrite();
            FAQEntry.setAnswerBytesOf(instance, value);
            return this;
        }

        @Override
        public List<FAQEntry> getSubEntriesList() {
            return Collections.unmodifiableList(
                    instance.getSubEntriesList());
        }

        @Override
        public int getSubEntriesCount() {
            return instance.getSubEntriesCount();
        }

        @Override
        public FAQEntry getSubEntries(int index) {
            return instance.getSubEntries(index);
        }

        public Builder setSubEntries(
                int index, FAQEntry value) {
            copyOnWrite();
            FAQEntry.setSubEntriesAt(instance, index, value);
            return this;
        }

        public Builder setSubEntries(
                int index, FAQEntry.Builder builderForValue) {
            copyOnWrite();
            FAQEntry.setSubEntriesAt(instance, index, builderForValue.build());
            return this;
        }

        public Builder addSubEntries(FAQEntry value) {
            copyOnWrite();
            FAQEntry.appendSubEntryOf(instance, value);
            return this;
        }

        public Builder addSubEntries(
                int index, FAQEntry value) {
            copyOnWrite();
            FAQEntry.addSubEntriesAt(instance, index, value);
            return this;
        }

        public Builder addSubEntries(
                FAQEntry.Builder builderForValue) {
            copyOnWrite();
            FAQEntry.appendSubEntryOf(instance, builderForValue.build());
            return this;
        }

        public Builder addSubEntries(
                int index, FAQEntry.Builder builderForValue) {
            copyOnWrite();
            FAQEntry.addSubEntriesAt(instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllSubEntries(
                Iterable<? extends FAQEntry> values) {
            copyOnWrite();
            FAQEntry.addAllSubEntriesOf(instance, values);
            return this;
        }

        public Builder clearSubEntries() {
            copyOnWrite();
            FAQEntry.clearSubEntriesOf(instance);
            return this;
        }

        public Builder removeSubEntries(int index) {
            copyOnWrite();
            FAQEntry.removeSubEntriesAt(instance, index);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FAQEntry();
            }
            case NEW_BUILDER: {
                return new Builder(null);
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000" +
                                "\u0001\u0208\u0002\u0208\u0003\u001b";
                Object[] objects =
                        new Object[]{
                                "entryTitle_",
                                "answer_",
                                "subEntries_",
                                FAQEntry.class,
                        };
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FAQEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (FAQEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    private static final FAQEntry DEFAULT_INSTANCE;

    static {
        FAQEntry defaultInstance = new FAQEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                FAQEntry.class, defaultInstance);
    }

    public static FAQEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FAQEntry> PARSER;

    public static Parser<FAQEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
