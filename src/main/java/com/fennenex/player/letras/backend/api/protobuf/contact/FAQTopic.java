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

public final class FAQTopic extends GeneratedMessageLite<FAQTopic, FAQTopic.Builder> implements FAQTopicOrBuilder {

   public static final int ENTRIES_FIELD_NUMBER = 2;
   private static final FAQTopic DEFAULT_INSTANCE;
   private static volatile Parser<FAQTopic> PARSER;
   public static final int TITLE_FIELD_NUMBER = 1;
   private Internal.ProtobufList<FAQEntry> entries_;
   private String title_;


   private FAQTopic() {
      this.title_ = "";
      this.entries_ = GeneratedMessageLite.emptyProtobufList();
   }

   // Static accessors that let the Builder reach the private mutators.
   public static void addAllEntriesTo(FAQTopic topic, Iterable values) {
      topic.addAllEntries(values);
   }

   private void addAllEntries(Iterable<? extends FAQEntry> values) {
      this.ensureEntriesIsMutable();
      AbstractMessageLite.addAll(values, this.entries_);
   }

   private void addEntries(FAQEntry value) {
      value.getClass();
      this.ensureEntriesIsMutable();
      this.entries_.add(value);
   }

   public static void addEntryAt(FAQTopic topic, int index, FAQEntry value) {
      topic.addEntries(index, value);
   }

   public static void addEntryTo(FAQTopic topic, FAQEntry value) {
      topic.addEntries(value);
   }

   private void clearEntries() {
      this.entries_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void clearTitle() {
      this.title_ = getDefaultInstance().getTitle();
   }

   public static void clearEntriesOf(FAQTopic topic) {
      topic.clearEntries();
   }

   public static void clearTitleOf(FAQTopic topic) {
      topic.clearTitle();
   }

   private void ensureEntriesIsMutable() {
      Internal.ProtobufList<FAQEntry> entries = this.entries_;
      if (!entries.isModifiable()) {
         this.entries_ = GeneratedMessageLite.mutableCopy(entries);
      }

   }

   public static void removeEntryAt(FAQTopic topic, int index) {
      topic.removeEntries(index);
   }

   public static void setEntryAt(FAQTopic topic, int index, FAQEntry value) {
      topic.setEntries(index, value);
   }

   public static void setTitleOf(FAQTopic topic, String value) {
      topic.setTitle(value);
   }

   public static void setTitleBytesOf(FAQTopic topic, ByteString value) {
      topic.setTitleBytes(value);
   }

   static {
      FAQTopic defaultInstance = new FAQTopic();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FAQTopic.class, defaultInstance);
   }

   public static FAQTopic getSharedDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FAQTopic getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FAQTopic.Builder newBuilder() {
      return (FAQTopic.Builder) DEFAULT_INSTANCE.createBuilder();
   }

   public static FAQTopic.Builder newBuilder(FAQTopic prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static FAQTopic parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static FAQTopic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FAQTopic parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FAQTopic parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static FAQTopic parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FAQTopic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static FAQTopic parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FAQTopic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FAQTopic parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FAQTopic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FAQTopic parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FAQTopic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<FAQTopic> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeEntries(int index) {
      this.ensureEntriesIsMutable();
      this.entries_.remove(index);
   }

   private void setEntries(int index, FAQEntry value) {
      value.getClass();
      this.ensureEntriesIsMutable();
      this.entries_.set(index, value);
   }

   private void addEntries(int index, FAQEntry value) {
      value.getClass();
      this.ensureEntriesIsMutable();
      this.entries_.add(index, value);
   }

   private void setTitle(String value) {
      value.getClass();
      this.title_ = value;
   }

   private void setTitleBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.title_ = value.toStringUtf8();
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new FAQTopic();
         case NEW_BUILDER:
            return new FAQTopic.Builder(null);
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"title_", "entries_", FAQEntry.class};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (FAQTopic.class) {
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

   @Override
   public FAQEntry getEntries(int index) {
      return this.entries_.get(index);
   }

   @Override
   public int getEntriesCount() {
      return this.entries_.size();
   }

   @Override
   public List<FAQEntry> getEntriesList() {
      return this.entries_;
   }

   public FAQEntryOrBuilder getEntriesOrBuilder(int index) {
      return this.entries_.get(index);
   }

   public List<? extends FAQEntryOrBuilder> getEntriesOrBuilderList() {
      return this.entries_;
   }

   @Override
   public String getTitle() {
      return this.title_;
   }

   @Override
   public ByteString getTitleBytes() {
      return ByteString.copyFromUtf8(this.title_);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<FAQTopic, FAQTopic.Builder> implements FAQTopicOrBuilder {

      public Builder(DefaultConstructorMarker access) {
         this();
      }

      private Builder() {
         super(FAQTopic.getSharedDefaultInstance());
      }

      @Override
      public FAQEntry getEntries(int index) {
         return this.instance.getEntries(index);
      }

      @Override
      public int getEntriesCount() {
         return this.instance.getEntriesCount();
      }

      @Override
      public List<FAQEntry> getEntriesList() {
         return Collections.unmodifiableList(this.instance.getEntriesList());
      }

      @Override
      public String getTitle() {
         return this.instance.getTitle();
      }

      @Override
      public ByteString getTitleBytes() {
         return this.instance.getTitleBytes();
      }

      public FAQTopic.Builder addAllEntries(Iterable<? extends FAQEntry> values) {
         this.copyOnWrite();
         FAQTopic.addAllEntriesTo(this.instance, values);
         return this;
      }

      public FAQTopic.Builder addEntries(FAQEntry value) {
         this.copyOnWrite();
         FAQTopic.addEntryTo(this.instance, value);
         return this;
      }

      public FAQTopic.Builder addEntries(int index, FAQEntry value) {
         this.copyOnWrite();
         FAQTopic.addEntryAt(this.instance, index, value);
         return this;
      }

      public FAQTopic.Builder addEntries(FAQEntry.Builder builderForValue) {
         this.copyOnWrite();
         FAQTopic.addEntryTo(this.instance, builderForValue.build());
         return this;
      }

      public FAQTopic.Builder addEntries(int index, FAQEntry.Builder builderForValue) {
         this.copyOnWrite();
         FAQTopic.addEntryAt(this.instance, index, builderForValue.build());
         return this;
      }

      public FAQTopic.Builder clearEntries() {
         this.copyOnWrite();
         FAQTopic.clearEntriesOf(this.instance);
         return this;
      }

      public FAQTopic.Builder clearTitle() {
         this.copyOnWrite();
         FAQTopic.clearTitleOf(this.instance);
         return this;
      }

      public FAQTopic.Builder removeEntries(int index) {
         this.copyOnWrite();
         FAQTopic.removeEntryAt(this.instance, index);
         return this;
      }

      public FAQTopic.Builder setEntries(int index, FAQEntry value) {
         this.copyOnWrite();
         FAQTopic.setEntryAt(this.instance, index, value);
         return this;
      }

      public FAQTopic.Builder setEntries(int index, FAQEntry.Builder builderForValue) {
         this.copyOnWrite();
         FAQTopic.setEntryAt(this.instance, index, builderForValue.build());
         return this;
      }

      public FAQTopic.Builder setTitle(String value) {
         this.copyOnWrite();
         FAQTopic.setTitleOf(this.instance, value);
         return this;
      }

      public FAQTopic.Builder setTitleBytes(ByteString value) {
         this.copyOnWrite();
         FAQTopic.setTitleBytesOf(this.instance, value);
         return this;
      }
   }
}
