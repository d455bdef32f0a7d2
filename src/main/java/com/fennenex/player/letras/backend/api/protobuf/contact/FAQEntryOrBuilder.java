package com.fennenex.player.letras.backend.api.protobuf.contact;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both FAQEntry and its Builder, so read-only code can take either; the Builder's
 * list getter returns an unmodifiable view.
 */
public interface FAQEntryOrBuilder extends
        MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * <code>string entryTitle = 1;</code>
     */
    String getEntryTitle();

    /**
     * <code>string entryTitle = 1;</code>
     */
    ByteString getEntryTitleBytes();

    /**
     * <code>string answer = 2;</code>
     */
    String getAnswer();

    /**
     * <code>string answer = 2;</code>
     */
    ByteString getAnswerBytes();

    /**
     * <code>repeated FAQEntry subEntries = 3;</code>
     */
    java.util.List<FAQEntry>
    getSubEntriesList();

    /**
     * <code>repeated FAQEntry subEntries = 3;</code>
     */
    FAQEntry getSubEntries(int index);

    /**
     * <code>repeated FAQEntry subEntries = 3;</code>
     */
    int getSubEntriesCount();

    /**
     * FAQEntry reports the memoized check as 1 and never stores a new value.
     */
    @Override
    boolean isInitialized();
}
