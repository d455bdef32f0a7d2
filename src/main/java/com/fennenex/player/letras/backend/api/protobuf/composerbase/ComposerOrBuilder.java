/*
 * Read-only accessors shared by Composer and its Builder; getNameBytes returns the name encoded as
 * UTF-8.
 */
package com.fennenex.player.letras.backend.api.protobuf.composerbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ComposerOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    String getName();

    ByteString getNameBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
