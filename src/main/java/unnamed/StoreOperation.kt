/*
 * Wraps a performOperation implementation so that it runs at most once, guarded by an atomic flag,
 * and rewraps its failures as AppException. ofResult builds a subclass that just returns a fixed
 * value.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * This class abstracts a store operation that may be executed only once.
 *
 * @param T Data Result Type
 */
abstract class StoreOperation<T> {

    companion object {

        fun directExecutor(): Executor = Executor { command -> runDirectly(command) }

        fun runDirectly(runnable: Runnable?) {
            // Submitted tasks are ignored.
        }

        fun <T> ofResult(result: T): StoreOperation<T> {
            return ImmediateOperation(result, directExecutor())
        }

        class ImmediateOperation<T>(private val result: T, executor: Executor) : StoreOperation<T>(executor) {
            override fun performOperation(): T {
                return result
            }
        }
    }

    abstract fun performOperation(): T

    private val result: AtomicReference<Any?> = AtomicReference()
    private val executor: Executor
    private val executed: AtomicBoolean = AtomicBoolean()

    constructor(dispatcher: Executor) {
        this.executor = dispatcher
    }

    fun markExecuted() {
        // compareAndSet lets only the first caller through, even across threads; every later call
        // throws, including after a first run that failed.
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
    }

    fun run(): T {
        markExecuted()

        // The once-only check sits outside the try, so its IllegalStateException reaches the
        // caller unwrapped.
        try {
            return performOperation()
        } catch (e: Exception) {
            throw AppException("Failed to perform store operation", e)
        }
    }
}
