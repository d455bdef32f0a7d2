/*
 * Read access to a title and entries, shared by FAQTopic and its Builder, which forwards each call
 * to its instance.
 */
package com.fennenex.player.letras.backend.api.protobuf.contact;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FAQTopicOrBuilder extends MessageLiteOrBuilder {

   MessageLite getDefaultInstanceForType();

   FAQEntry getEntries(int index);

   int getEntriesCount();

   List<FAQEntry> getEntriesList();

   String getTitle();

   /**
    * Re-encodes the title as UTF-8 on each call.
    */
   ByteString getTitleBytes();

   @Override
   boolean isInitialized();
}
