/*
 * Continuation that resumes with a Result and carries a coroutine context.
 */
package unnamed

interface Continuation2<in T> {
    val context: CoroutineContext2
    fun resumeWith(result: Result<T>)
}
