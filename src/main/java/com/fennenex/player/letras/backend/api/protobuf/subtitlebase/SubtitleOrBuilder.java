/*
 * Declares the field readers that Subtitle implements and that its Builder forwards to the message
 * it is editing, so callers can read from either one.
 */
package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SubtitleOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    String getLang();

    ByteString getLangBytes();

    String getSentAt();

    ByteString getSentAtBytes();

    int getSongID();

    String getStatus();

    ByteString getStatusBytes();

    /**
     * Returns Text's default instance when no subtitle is set, so use hasSubtitle to tell unset
     * from empty.
     */
    Text getSubtitle();

    int getTranslationID();

    int getUserID();

    String getUserName();

    ByteString getUserNameBytes();

    String getVideoID();

    ByteString getVideoIDBytes();

    boolean hasSubtitle();

    @Override
    boolean isInitialized();
}
