/*
 * Reads a verse's text, start and end floats, shared by Verse and Verse.Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface VerseOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    float getEnd();

    String getPart();

    /**
     * UTF-8 bytes of getPart; Verse builds a fresh copy on each call.
     */
    ByteString getPartBytes();

    float getStart();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
