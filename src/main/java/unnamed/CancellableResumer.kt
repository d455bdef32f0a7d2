package unnamed

// Completion handler that resumes the continuation with the job's final state
class CancellableResumer<T>(
    private val continuation: CancellableContinuationImpl<in T>
) : JobNode() {
    @Suppress("UNCHECKED_CAST")
    override fun onCompletion(cause: Throwable?) {
        val state = job.state
        // An exceptional state resumes with its stored cause rather than the cause argument;
        // otherwise the unboxed state becomes the value.
        if (state is CompletedExceptionally) {
            continuation.resumeWith(Result.failure(state.cause))
        } else {
            continuation.resumeWith(Result.success(unboxState(state) as T))
        }
    }

    override fun invoke(cause: Throwable?) = onCompletion(cause)
}
