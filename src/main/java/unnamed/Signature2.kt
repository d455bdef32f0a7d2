/*
 * Holds an audio signature as raw bytes, together with its duration and the timestamp at which the
 * audio started. Equality and hashing cover the byte contents and the duration but leave out the
 * timestamp.
 */
package unnamed

import android.media.AudioTimestamp

class Signature2(
    val dataRepresentation: ByteArray,
    val durationInMs: Long,
    val audioStartTimestamp: AudioTimestamp
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as Signature2

        // contentEquals compares the bytes themselves, not array identity.
        if (!dataRepresentation.contentEquals(other.dataRepresentation)) return false
        if (durationInMs != other.durationInMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dataRepresentation.contentHashCode()
        result = 31 * result + durationInMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "Signature(dataRepresentation=${dataRepresentation.contentToString()}, durationInMs=$durationInMs, audioStartTimestamp=$audioStartTimestamp)"
    }
}
