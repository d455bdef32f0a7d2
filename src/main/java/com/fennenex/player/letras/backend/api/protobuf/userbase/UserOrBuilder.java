/*
 * Read-only accessors for a user's id, nickname, avatar and subscribe date, shared by User and its
 * Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.userbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserOrBuilder extends MessageLiteOrBuilder {
    String getAvatar();

    /**
     * UTF-8 encoding of getAvatar(), copied anew on each call.
     */
    ByteString getAvatarBytes();

    int getId();

    String getNickname();

    ByteString getNicknameBytes();

    String getSubscribeDate();

    ByteString getSubscribeDateBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
