/*
 * Read access to a verse list, implemented by both Text and Text.Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    Verse getVerses(int index);

    int getVersesCount();

    /**
     * Builder returns an unmodifiable view; Text returns its own list directly.
     */
    List<Verse> getVersesList();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
