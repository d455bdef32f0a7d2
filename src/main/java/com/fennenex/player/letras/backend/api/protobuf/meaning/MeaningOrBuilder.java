/*
 * Read-only access to a message's three integer fields and six string fields, each string also
 * readable as UTF-8 bytes; Meaning and its Builder both implement it, so callers can read either
 * one.
 */
package com.fennenex.player.letras.backend.api.protobuf.meaning;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MeaningOrBuilder extends MessageLiteOrBuilder {
    String getCreatedAt();

    /**
     * Meaning builds these byte views with ByteString.copyFromUtf8 on every call.
     */
    ByteString getCreatedAtBytes();

    MessageLite getDefaultInstanceForType();

    int getId();

    String getLanguage();

    ByteString getLanguageBytes();

    int getLocaleID();

    String getMeaning();

    ByteString getMeaningBytes();

    String getOrigin();

    ByteString getOriginBytes();

    int getSongID();

    String getTitle();

    ByteString getTitleBytes();

    String getUpdatedAt();

    ByteString getUpdatedAtBytes();

    @Override
    boolean isInitialized();
}
