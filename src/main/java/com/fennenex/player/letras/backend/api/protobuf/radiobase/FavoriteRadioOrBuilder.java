/*
 * Read-only accessors shared by FavoriteRadio and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.radiobase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FavoriteRadioOrBuilder extends MessageLiteOrBuilder {
    AudioSource getAudioSource();

    String getDate();

    ByteString getDateBytes();

    MessageLite getDefaultInstanceForType();

    /**
     * Stays false until set or merged, while getAudioSource then returns the default AudioSource
     * instead of null.
     */
    boolean hasAudioSource();

    @Override
    boolean isInitialized();
}
