/*
 * Read-only view of the eight string fields, implemented by both the message and its Builder so
 * callers can read either one; every field has a plain String getter and a UTF-8 ByteString
 * getter.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RadioSongListenedOrBuilder extends MessageLiteOrBuilder {
    String getArtistDNS();

    /**
     * On the message this encodes the stored String anew on each call, so it returns a new
     * ByteString each time.
     */
    ByteString getArtistDNSBytes();

    String getArtistName();

    ByteString getArtistNameBytes();

    String getArtistThumb();

    ByteString getArtistThumbBytes();

    MessageLite getDefaultInstanceForType();

    String getRadioID();

    ByteString getRadioIDBytes();

    String getRadioLogo();

    ByteString getRadioLogoBytes();

    String getRadioName();

    ByteString getRadioNameBytes();

    String getSongName();

    ByteString getSongNameBytes();

    String getSongURL();

    ByteString getSongURLBytes();

    @Override
    boolean isInitialized();
}
