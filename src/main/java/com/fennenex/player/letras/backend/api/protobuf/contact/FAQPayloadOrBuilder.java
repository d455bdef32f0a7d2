/*
 * Read access to the language string, as text or as UTF-8 bytes, shared by FAQPayload and its
 * Builder so callers can read either one alike.
 */
package com.fennenex.player.letras.backend.api.protobuf.contact;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FAQPayloadOrBuilder extends
        MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * <code>string language = 1;</code>
     */
    String getLanguage();

    /**
     * <code>string language = 1;</code>
     */
    ByteString getLanguageBytes();

    @Override
    boolean isInitialized();
}
