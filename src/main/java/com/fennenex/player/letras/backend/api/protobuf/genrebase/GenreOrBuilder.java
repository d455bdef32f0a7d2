package com.fennenex.player.letras.backend.api.protobuf.genrebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by Genre and Genre.Builder, so callers can read fields from either one.
 * The Builder's getters read its current working copy, not a built message.
 */
public interface GenreOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * For Genre this is the shared default instance: string fields are "" and int fields are 0,
     * never null.
     */
    MessageLite getDefaultInstanceForType();

    /**
     * <code>int32 id = 1;</code>
     * @return The id.
     */
    int getId();

    /**
     * <code>string label = 2;</code>
     * @return The label.
     */
    String getLabel();
    /**
     * <code>string label = 2;</code>
     * @return The bytes for label.
     */
    ByteString
    getLabelBytes();

    /**
     * <code>string slug = 3;</code>
     * @return The slug.
     */
    String getSlug();
    /**
     * <code>string slug = 3;</code>
     * @return The bytes for slug.
     */
    ByteString
    getSlugBytes();

    /**
     * <code>string image = 4;</code>
     * @return The image.
     */
    String getImage();
    /**
     * <code>string image = 4;</code>
     * @return The bytes for image.
     */
    ByteString
    getImageBytes();

    /**
     * <code>int32 totalArtists = 5;</code>
     * @return The totalArtists.
     */
    int getTotalArtists();

    /**
     * <code>string primaryColor = 6;</code>
     * @return The primaryColor.
     */
    String getPrimaryColor();
    /**
     * <code>string primaryColor = 6;</code>
     * @return The bytes for primaryColor.
     */
    ByteString
    getPrimaryColorBytes();

    /**
     * <code>string secondaryColor = 7;</code>
     * @return The secondaryColor.
     */
    String getSecondaryColor();
    /**
     * <code>string secondaryColor = 7;</code>
     * @return The bytes for secondaryColor.
     */
    ByteString
    getSecondaryColorBytes();

    /**
     * <code>string icon = 8;</code>
     * @return The icon.
     */
    String getIcon();
    /**
     * <code>string icon = 8;</code>
     * @return The bytes for icon.
     */
    ByteString
    getIconBytes();

    /**
     * Genre always reports its memoized initialized state as 1, so it counts as initialized
     * whatever its field values are.
     */
    @Override
    boolean isInitialized();
}
