/*
 * Wraps signature bytes and compares and hashes them by content, because a ByteArray otherwise
 * compares by reference.
 */
package com.sytavio.shazamkit.internal.catalog.custom.model

data class RawSignature(
    val data: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RawSignature

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString(): String {
        // Decodes the bytes as UTF-8. Malformed sequences become replacement characters rather
        // than throwing.
        return data.decodeToString()
    }
}
