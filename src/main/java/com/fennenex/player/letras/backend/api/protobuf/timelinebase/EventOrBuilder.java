/*
 * Read-only accessors shared by an event message and its builder: integer id, recipient and type,
 * an author user, a date string and a Struct of arguments.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Struct;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventOrBuilder extends MessageLiteOrBuilder {
    Struct getArgs();

    User getAuthor();

    String getDate();

    ByteString getDateBytes();

    MessageLite getDefaultInstanceForType();

    int getId();

    int getRecipientID();

    int getType();

    /**
     * The getters return default instances when a field is unset, so only these presence checks
     * tell an absent author or args from an empty one.
     */
    boolean hasArgs();

    boolean hasAuthor();

    @Override
    boolean isInitialized();
}
