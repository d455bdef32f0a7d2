package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both Locale and its Builder. Fields have no presence check, so unset reads return
 * 0 or an empty string.
 */
public interface LocaleOrBuilder extends
        MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * @return The iD.
     */
    int getID();

    /**
     * @return The language.
     */
    java.lang.String getLanguage();
    /**
     * @return The bytes for language.
     */
    ByteString
    getLanguageBytes();

    /**
     * @return The locale.
     */
    java.lang.String getLocale();
    /**
     * @return The bytes for locale.
     */
    ByteString
    getLocaleBytes();

    @Override
    boolean isInitialized();
}
