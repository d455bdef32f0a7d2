/*
 * Describes a selection by its start and end handles and by whether they crossed, with equality,
 * hashing and toString over these three values.
 */
package unnamed

public class Selection {
    /**
     * Handle for selection [start]
     */
    public val start: SelectionHandle? = null

    /**
     * Handle for selection [end]
     */
    public val end: SelectionHandle? = null

    /**
     * `true` if start and end handles crossed one another.
     */
    public val handlesCrossed = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Selection) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (handlesCrossed != other.handlesCrossed) return false

        return true
    }

    override fun hashCode(): Int {
        // start and end are nullable. Kotlin's hashCode on a null reference returns 0, so a
        // missing handle hashes without error.
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + handlesCrossed.hashCode()
        return result
    }

    override fun toString(): String {
        return "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
    }

    class SelectionHandle
}
