package com.fennenex.player.letras.backend.api.protobuf.subtitlebase;

import com.google.protobuf.MessageLite;

import java.util.List;

import unnamed.MessageLiteOrBuilder;

public interface TextOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    /**
     * Index must be below getVersesCount(); the backing list throws otherwise.
     */
    Verse getVerses(int i);

    int getVersesCount();

    List<Verse> getVersesList();

    @Override // unnamed.MessageLiteOrBuilder
    boolean isInitialized();
}
