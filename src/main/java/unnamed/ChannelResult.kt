/*
 * Holds the outcome of a channel operation in a single holder field. The holder is the value
 * itself, a shared Failed marker, or a Closed that carries an optional cause. Closed extends
 * Failed, so a closed result is also not a success.
 */
package unnamed

@JvmInline
value class ChannelResult<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val holder: Any?
) {
    val isSuccess: Boolean get() = holder !is Failed

    val isClosed: Boolean get() = holder is Closed

    /**
     * A closed result returns null, and so does a successful null value, so null alone cannot tell
     * them apart.
     */
    fun getOrNull(): T? =
        if (holder is Failed) null else holder as T

    /**
     * Only a Closed result has a cause. A plain failure returns null here.
     */
    fun exceptionOrNull(): Throwable? =
        (holder as? Closed)?.cause

    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    @PublishedApi
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    @PublishedApi
    internal class Closed(@JvmField public val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        /**
         * Every failure() result shares this one instance because it carries no data.
         */
        private val failed = Failed()

        fun <T> success(value: T): ChannelResult<T> =
            ChannelResult(value)

        fun <T> failure(): ChannelResult<T> =
            ChannelResult(failed)

        fun <T> closed(cause: Throwable?): ChannelResult<T> =
            ChannelResult(Closed(cause))
    }
}
