/*
 * Pairs an Id with a MediaItem to form one kind of RawCustomCatalogEntry.
 */
package com.sytavio.shazamkit.internal.catalog.custom.model

import unnamed.MediaItem

internal data class IdWithMediaItem(
    val id: Id,
    val mediaItem: MediaItem
): RawCustomCatalogEntry
