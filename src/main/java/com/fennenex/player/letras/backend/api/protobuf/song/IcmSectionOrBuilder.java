/*
 * Read-only contract that IcmSection and its Builder both implement, exposing an int id and four
 * string fields: thumb, language, languageSlug and languageCode.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IcmSectionOrBuilder extends MessageLiteOrBuilder {
    /**
     * Zero when never set or after clearing.
     */
    int getId();

    String getLanguage();

    ByteString getLanguageBytes();

    String getLanguageCode();

    ByteString getLanguageCodeBytes();

    MessageLite getDefaultInstanceForType();

    String getLanguageSlug();

    ByteString getLanguageSlugBytes();

    String getThumb();

    ByteString getThumbBytes();

    @Override
    boolean isInitialized();
}
