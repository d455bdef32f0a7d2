/*
 * Read access to the id, shared by Persona and its Builder, whose getter reads the instance it is
 * building.
 */
package com.fennenex.player.letras.backend.api.protobuf.persona;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PersonaOrBuilder extends MessageLiteOrBuilder {
    int getId();

    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
