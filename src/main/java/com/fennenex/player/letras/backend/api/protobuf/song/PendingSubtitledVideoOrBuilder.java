/*
 * Read-only accessors for id, userID and language, implemented by both PendingSubtitledVideo and
 * its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PendingSubtitledVideoOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getId();

    ByteString getIdBytes();

    String getLanguage();

    ByteString getLanguageBytes();

    /**
     * Returns 0 while the field is unset.
     */
    int getUserID();

    @Override
    boolean isInitialized();
}
