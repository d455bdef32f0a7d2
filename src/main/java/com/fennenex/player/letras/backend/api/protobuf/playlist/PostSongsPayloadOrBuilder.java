package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;

/**
 * Read side shared by PostSongsPayload and its Builder, so code can read id and song ids from
 * either without building first.
 */
public interface PostSongsPayloadOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * <code>uint32 id = 1;</code>
     *
     * @return The id.
     */
    int getId();

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @return A list containing the songIDs.
     */
    java.util.List<Integer> getSongIDsList();

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @return The count of songIDs.
     */
    int getSongIDsCount();

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The songIDs at the given index.
     */
    int getSongIDs(int index);

    boolean isInitialized();
}
