/*
 * A character range whose bounds come from d() and h(); it is empty when d() exceeds h(), and
 * equality and hashing treat every empty range alike.
 */
package unnamed

class CharRange(
    start: Char,
    endInclusive: Char
) : rs0(start, endInclusive, 1), ny0<Char> {
    override fun equals(other: Any?): Boolean {
        // Any two empty ranges are equal, whatever their bounds.
        return other is CharRange && (this.isEmpty() && other.isEmpty() || this.d() == other.d() && this.h() == other.h())
    }

    override fun hashCode(): Int {
        // Empty ranges all hash to -1, which keeps hashing consistent with equals.
        return if (this.isEmpty()) -1 else 31 * this.d().code + this.h().code
    }

    override fun isEmpty(): Boolean {
        return this.d() > this.h()
    }

    override fun c(): Char {
        return this.h()
    }

    override fun getStart(): Char {
        return this.d()
    }

    override fun toString(): String {
        return this.d().toString() + ".." + this.h()
    }

    companion object {
        /**
         * Its first bound exceeds its second, so it is empty.
         */
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
