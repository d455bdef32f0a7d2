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

public final class FAQResponse extends GeneratedMessageLite<FAQResponse, FAQResponse.Builder> implements FAQResponseOrBuilder {

   public static final int TOPICS_FIELD_NUMBER = 1;
   private static final FAQResponse DEFAULT_INSTANCE;
   private static volatile Parser<FAQResponse> PARSER;
   private Internal.ProtobufList<FAQTopic> topics_;


   private FAQResponse() {
      this.topics_ = GeneratedMessageLite.emptyProtobufList();
   }

   // Static accessors that let the Builder reach the private mutators.
   public static void addAllTopicsTo(FAQResponse response, Iterable values) {
      response.addAllTopics(values);
   }

   private void addAllTopics(Iterable<? extends FAQTopic> values) {
      this.ensureTopicsIsMutable();
      AbstractMessageLite.addAll(values, this.topics_);
   }

   private void addTopics(FAQTopic value) {
      value.getClass();
      this.ensureTopicsIsMutable();
      this.topics_.add(value);
   }

   public static void addTopicAt(FAQResponse response, int index, FAQTopic value) {
      response.addTopics(index, value);
   }

   public static void addTopicTo(FAQResponse response, FAQTopic value) {
      response.addTopics(value);
   }

   private void clearTopics() {
      this.topics_ = GeneratedMessageLite.emptyProtobufList();
   }

   public static void clearTopicsOf(FAQResponse response) {
      response.clearTopics();
   }

   public static void removeTopicAt(FAQResponse response, int index) {
      response.removeTopics(index);
   }

   private void ensureTopicsIsMutable() {
      Internal.ProtobufList<FAQTopic> topics = this.topics_;
      if (!topics.isModifiable()) {
         this.topics_ = GeneratedMessageLite.mutableCopy(topics);
      }

   }

   public static void setTopicAt(FAQResponse response, int index, FAQTopic value) {
      response.setTopics(index, value);
   }

   static {
      FAQResponse defaultInstance = new FAQResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FAQResponse.class, defaultInstance);
   }

   public static FAQResponse getSharedDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FAQResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FAQResponse.Builder newBuilder() {
      return (FAQResponse.Builder) DEFAULT_INSTANCE.createBuilder();
   }

   public static FAQResponse.Builder newBuilder(FAQResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static FAQResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static FAQResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FAQResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FAQResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static FAQResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FAQResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static FAQResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FAQResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FAQResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FAQResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FAQResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FAQResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<FAQResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeTopics(int index) {
      this.ensureTopicsIsMutable();
      this.topics_.remove(index);
   }

   private void setTopics(int index, FAQTopic value) {
      value.getClass();
      this.ensureTopicsIsMutable();
      this.topics_.set(index, value);
   }

   private void addTopics(int index, FAQTopic value) {
      value.getClass();
      this.ensureTopicsIsMutable();
      this.topics_.add(index, value);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new FAQResponse();
         case NEW_BUILDER:
            return new FAQResponse.Builder(null);
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"topics_", FAQTopic.class};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (FAQResponse.class) {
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
   public FAQTopic getTopics(int index) {
      return this.topics_.get(index);
   }

   @Override
   public int getTopicsCount() {
      return this.topics_.size();
   }

   @Override
   public List<FAQTopic> getTopicsList() {
      return this.topics_;
   }

   public FAQTopicOrBuilder getTopicsOrBuilder(int index) {
      return this.topics_.get(index);
   }

   public List<? extends FAQTopicOrBuilder> getTopicsOrBuilderList() {
      return this.topics_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<FAQResponse, FAQResponse.Builder> implements FAQResponseOrBuilder {

      public Builder(DefaultConstructorMarker access) {
         this();
      }

      private Builder() {
         super(FAQResponse.getSharedDefaultInstance());
      }

      @Override
      public FAQTopic getTopics(int index) {
         return this.instance.getTopics(index);
      }

      @Override
      public int getTopicsCount() {
         return this.instance.getTopicsCount();
      }

      @Override
      public List<FAQTopic> getTopicsList() {
         return Collections.unmodifiableList(this.instance.getTopicsList());
      }

      public FAQResponse.Builder addAllTopics(Iterable<? extends FAQTopic> values) {
         this.copyOnWrite();
         FAQResponse.addAllTopicsTo(this.instance, values);
         return this;
      }

      public FAQResponse.Builder addTopics(FAQTopic value) {
         this.copyOnWrite();
         FAQResponse.addTopicTo(this.instance, value);
         return this;
      }

      public FAQResponse.Builder addTopics(int index, FAQTopic value) {
         this.copyOnWrite();
         FAQResponse.addTopicAt(this.instance, index, value);
         return this;
      }

      public FAQResponse.Builder addTopics(FAQTopic.Builder builderForValue) {
         this.copyOnWrite();
         FAQResponse.addTopicTo(this.instance, builderForValue.build());
         return this;
      }

      public FAQResponse.Builder addTopics(int index, FAQTopic.Builder builderForValue) {
         this.copyOnWrite();
         FAQResponse.addTopicAt(this.instance, index, builderForValue.build());
         return this;
      }

      public FAQResponse.Builder clearTopics() {
         this.copyOnWrite();
         FAQResponse.clearTopicsOf(this.instance);
         return this;
      }

      public FAQResponse.Builder removeTopics(int index) {
         this.copyOnWrite();
         FAQResponse.removeTopicAt(this.instance, index);
         return this;
      }

      public FAQResponse.Builder setTopics(int index, FAQTopic value) {
         this.copyOnWrite();
         FAQResponse.setTopicAt(this.instance, index, value);
         return this;
      }

      public FAQResponse.Builder setTopics(int index, FAQTopic.Builder builderForValue) {
         this.copyOnWrite();
         FAQResponse.setTopicAt(this.instance, index, builderForValue.build());
         return this;
      }
   }
}
