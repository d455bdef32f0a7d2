/*
 * Starts the block in a coroutine built from the calling thread, an event loop and a derived
 * context, then returns what that coroutine yields. Without an interceptor in the context, a loop
 * is obtained and added to the context. Otherwise an intercepting event loop that passes its check
 * is kept, or another loop is obtained.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart

fun <T> runBlocking(
    context: wj1 = lj2.a,
    block: suspend fk1.() -> T
): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context.e(cg1.j)
    val eventLoop: mo2?
    val newContext: wj1
    if (contextInterceptor == null) {
        // No interceptor in the context: run on the current thread's own event loop
        eventLoop = lfa.a.b()
        newContext = xj1.e(fq3.a, context.V0(eventLoop))
    } else {
        eventLoop = (contextInterceptor as? mo2)?.takeIf { it.T1() } ?: lfa.a.a()
        newContext = xj1.e(fq3.a, context)
    }
    val coroutine = me0<T>(newContext, currentThread, eventLoop)
    coroutine.b1(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine.c1()
}
