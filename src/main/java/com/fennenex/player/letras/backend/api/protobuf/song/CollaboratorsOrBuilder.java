/*
 * Read-only view implemented by Collaborators and its Builder: optional lyrics and subtitles
 * contributions plus a string-keyed map of translation contributions.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.MessageLite;

import java.util.Map;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CollaboratorsOrBuilder extends MessageLiteOrBuilder {
    boolean containsTranslations(String key);

    MessageLite getDefaultInstanceForType();

    UserContribs getLyrics();

    UserContribs getSubtitles();

    @Deprecated
    Map<String, UserContribs> getTranslations();

    int getTranslationsCount();

    Map<String, UserContribs> getTranslationsMap();

    /**
     * Returns the given fallback when the key is absent; a null key throws.
     */
    UserContribs getTranslationsOrDefault(String key, UserContribs userContribs);

    /**
     * Throws IllegalArgumentException when the key is absent.
     */
    UserContribs getTranslationsOrThrow(String key);

    boolean hasLyrics();

    boolean hasSubtitles();

    @Override
    boolean isInitialized();
}
