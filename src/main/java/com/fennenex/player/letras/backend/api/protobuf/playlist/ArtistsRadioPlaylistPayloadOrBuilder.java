/*
 * A read-only view shared by the message and its Builder, giving indexed, counted and whole-list
 * access to the strings, plus default-instance and initialization queries.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.ByteString;

public interface ArtistsRadioPlaylistPayloadOrBuilder {
    String getDnses(int index);

    ByteString getDnsesBytes(int index);

    int getDnsesCount();

    List<String> getDnsesList();

    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
