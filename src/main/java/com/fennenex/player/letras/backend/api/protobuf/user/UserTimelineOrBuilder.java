/*
 * Read-only accessors for a repeated list of WrappedEvent entries, shared by UserTimeline and its
 * Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.timelinebase.WrappedEvent;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserTimelineOrBuilder extends MessageLiteOrBuilder {
    /**
     * Throws on an index outside zero to getTimelineCount() minus one.
     */
    WrappedEvent getTimeline(int index);

    int getTimelineCount();

    List<WrappedEvent> getTimelineList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
