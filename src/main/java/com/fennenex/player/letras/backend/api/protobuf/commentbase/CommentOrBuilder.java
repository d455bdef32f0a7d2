/*
 * Read-only accessors shared by Comment and its Builder, whose getters read the message being
 * built.
 */
package com.fennenex.player.letras.backend.api.protobuf.commentbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CommentOrBuilder extends MessageLiteOrBuilder {
    User getAuthor();

    String getComment();

    ByteString getCommentBytes();

    String getDate();

    ByteString getDateBytes();

    MessageLite getDefaultInstanceForType();

    int getEventID();

    int getID();

    /**
     * Only the author has presence; getAuthor gives the default User when unset.
     */
    boolean hasAuthor();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
