/*
 * Replaces the chain's call with one prepared from that chain, then passes the request on through
 * the new copy.
 */
package unnamed

object DefaultInterceptor : SignedInterceptor {
    override fun intercept(chain: SignedInterceptor.Chain): Response {
        // Any Chain that is not a RealChain makes this cast throw ClassCastException.
        chain as RealChain
        val index = chain.copy(
            correspondingCall = chain.correspondingCall.prepare(chain)
        )
        return index.proceed(chain.request)
    }
}
