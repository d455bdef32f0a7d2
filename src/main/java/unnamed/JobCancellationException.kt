package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

public class JobCancellationException : CancellationException {
    /**
     * The job is excluded from Java serialization.
     */
    @Transient
    public val job: Job

    /**
     * Creates exception with an optional message, an optional [cause] and a reference to the cancelled [job].
     */
    public constructor(message: String?, cause: Throwable?, job: Job) : super(message) {
        this.job = job
        // initCause may be called only once, so a null cause leaves it unset.
        if (cause != null) initCause(cause)
    }

    override fun fillInStackTrace(): Throwable {
        // Skipping stack capture keeps this cheap to construct and throw.
        stackTrace = emptyArray() // no stack trace is collected
        return this
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    /**
     * Combines the same fields equals compares, so equal exceptions hash alike.
     */
    override fun hashCode(): Int =
        (((message?.hashCode() ?: 0) * 31) + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    /**
     * The job is appended so log output shows which job was cancelled.
     */
    override fun toString(): String = super.toString() + "; job=$job"
}
