package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Wrapper around a [cause] together with a flag telling whether it has been handled.
 * The flag is read and updated atomically.
 */
internal open class HandledFailure(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Must remain a volatile Int named _handled, because the field updater below locates it by
     * that name and type.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    val isHandled: Boolean
        get() = handledUpdater.get(this) != 0

    /**
     * Marks this failure as handled, returns true if it was not handled before.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${classSimpleName(this)}[$cause]"

    companion object {
        /**
         * One updater per class, so instances need no separate atomic object.
         */
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<HandledFailure> =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure::class.java, "_handled")
    }
}
