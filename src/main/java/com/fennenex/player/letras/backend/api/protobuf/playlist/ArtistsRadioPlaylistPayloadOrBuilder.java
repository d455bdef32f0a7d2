package com.fennenex.player.letras.Backend.API.Protobuf.playlist;

import com.google.protobuf.MessageLite;

import java.util.List;

import unnamed.ByteString;

/**
 * Read access shared by the message and its Builder. The Builder reads its current instance.
 */
public interface ArtistsRadioPlaylistPayloadOrBuilder {
    String getDnses(int i);

    ByteString getDnsesBytes(int i);

    int getDnsesCount();

    List<String> getDnsesList();

    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
