package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class bm4(private val handler: (cause: Throwable?) -> Unit) : kq4() {
    private companion object {
        /**
         * The updater finds "_invoked" by name via reflection, so renaming the field or making it
         * non-volatile breaks it.
         */
        val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(bm4::class.java, "_invoked")
    }

    @Volatile
    private var _invoked = 0

    override fun O(cause: Any?) {
        // A non-null cause that is not a Throwable throws ClassCastException here.
        val throwable = cause as Throwable?
        t(throwable)
    }

    // The handler runs at most once, even when invoked from several threads.
    override fun t(throwable: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(throwable)
        }
    }
}
