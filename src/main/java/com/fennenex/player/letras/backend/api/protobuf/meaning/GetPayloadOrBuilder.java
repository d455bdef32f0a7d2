/*
 * Read-only accessors shared by the meaning GetPayload message and its Builder for three string
 * fields, language, dns and url, each also readable as UTF-8 bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.meaning;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getDns();

    ByteString getDnsBytes();

    String getLanguage();

    ByteString getLanguageBytes();

    String getUrl();

    ByteString getUrlBytes();

    @Override
    boolean isInitialized();
}
