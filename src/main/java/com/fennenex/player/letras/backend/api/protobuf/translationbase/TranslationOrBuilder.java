/*
 * Read-only view shared by the Translation message and its Builder, giving each field's value; the
 * three string fields also come as UTF-8 ByteString copies.
 */
package com.fennenex.player.letras.backend.api.protobuf.translationbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TranslationOrBuilder extends MessageLiteOrBuilder {
    int getCollaboratorID();

    String getCollaboratorNickname();

    ByteString getCollaboratorNicknameBytes();

    /**
     * For Translation this is its shared empty instance, with zero ints and empty strings.
     */
    MessageLite getDefaultInstanceForType();

    int getId();

    int getLangID();

    String getLyrics();

    ByteString getLyricsBytes();

    String getName();

    ByteString getNameBytes();

    int getTotalHits();

    int getType();

    @Override
    boolean isInitialized();
}
