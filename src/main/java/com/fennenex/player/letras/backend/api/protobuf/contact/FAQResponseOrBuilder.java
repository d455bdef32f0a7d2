/*
 * Read access to topics, shared by FAQResponse and its Builder, which forwards each call to its
 * instance.
 */
package com.fennenex.player.letras.backend.api.protobuf.contact;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FAQResponseOrBuilder extends MessageLiteOrBuilder {

   MessageLite getDefaultInstanceForType();

   FAQTopic getTopics(int index);

   int getTopicsCount();

   /**
    * The Builder wraps this list in an unmodifiable view.
    */
   List<FAQTopic> getTopicsList();

   @Override
   boolean isInitialized();
}
