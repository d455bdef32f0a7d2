/*
 * Declares the read accessors that the PostPayload message and its Builder both implement, so code
 * can read its seven string fields from either one, each as a String or as UTF-8 bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.contact;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PostPayloadOrBuilder extends MessageLiteOrBuilder {
    String getBrowser();

    /**
     * PostPayload builds this by encoding its stored String to UTF-8 on every call.
     */
    ByteString getBrowserBytes();

    String getCookies();

    ByteString getCookiesBytes();

    MessageLite getDefaultInstanceForType();

    String getEmail();

    ByteString getEmailBytes();

    String getLanguage();

    ByteString getLanguageBytes();

    String getMsg();

    ByteString getMsgBytes();

    String getName();

    ByteString getNameBytes();

    String getReferer();

    ByteString getRefererBytes();

    @Override
    boolean isInitialized();
}
