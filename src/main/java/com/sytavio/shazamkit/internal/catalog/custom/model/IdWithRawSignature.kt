/*
 * Pairs an Id with raw signature bytes to form one kind of RawCustomCatalogEntry.
 */
package com.sytavio.shazamkit.internal.catalog.custom.model

internal data class IdWithRawSignature(
    val id: Id,
    val rawSignature: RawSignature
): RawCustomCatalogEntry
