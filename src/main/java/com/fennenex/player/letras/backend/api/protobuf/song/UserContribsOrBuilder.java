/*
 * Read-only view shared by the UserContribs message and its Builder, exposing two ordered User
 * lists, contributors and reviewers, each as a whole list, a count, or by index.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserContribsOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indexes run from zero to getContributorsCount() minus one.
     */
    User getContributors(int index);

    int getContributorsCount();

    List<User> getContributorsList();

    MessageLite getDefaultInstanceForType();

    User getReviewers(int index);

    int getReviewersCount();

    List<User> getReviewersList();

    @Override
    boolean isInitialized();
}
