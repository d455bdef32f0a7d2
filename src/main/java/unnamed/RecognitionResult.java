/*
 * Value object holding recognition matches, an optional retry delay in milliseconds and a
 * recording intermission in seconds, with field-by-field equals, hashCode and toString.
 */
package unnamed;

import java.util.List;

public final class RecognitionResult {
    public final List<vnb> matches;
    public final Long retryMs;
    public final int recordingIntermissionInSeconds;

    public RecognitionResult(List<vnb> matches, Long retryMs, int recordingIntermissionInSeconds) {
        // Only matches goes through yk4.i; retryMs gets no such call and may be null.
        yk4.i(matches, "matches");
        this.matches = matches;
        this.retryMs = retryMs;
        this.recordingIntermissionInSeconds = recordingIntermissionInSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecognitionResult)) {
            return false;
        }
        RecognitionResult recognitionResult = (RecognitionResult) other;
        if (!yk4.d(this.matches, recognitionResult.matches)) {
            return false;
        }
        // retryMs goes through yk4.d, the same helper used for matches, and only then are the
        // intermission ints compared with ==.
        if (yk4.d(this.retryMs, recognitionResult.retryMs)) {
            return this.recordingIntermissionInSeconds == recognitionResult.recordingIntermissionInSeconds;
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<vnb> list = this.matches;
        // The hash is (matchesHash * 31 + retryHash) * 31 + intermission, with 0 for a null field;
        // e.g. an empty list (hash 1), a null retry and intermission 5 give (31 + 0) * 31 + 5 =
        // 966.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        Long l = this.retryMs;
        return ((hashCode + (l != null ? l.hashCode() : 0)) * 31) + Integer.hashCode(this.recordingIntermissionInSeconds);
    }

    @Override
    public String toString() {
        return "RecognitionResult(matches=" + this.matches + ", retryMs=" + this.retryMs + ", recordingIntermissionInSeconds=" + this.recordingIntermissionInSeconds + ")";
    }
}
