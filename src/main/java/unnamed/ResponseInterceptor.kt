package unnamed

/**
 * Receives a response for a route and may return a request.
 */
interface ResponseInterceptor {
    /**
     * @param route The route, if any.
     * @param response The received response.
     * @return A request, or null.
     */
    fun intercept(route: Route?, response: Response): Request?

    companion object {
        // @JvmField lets Java read these as static fields, with no getter.
        @JvmField
        val NO_OP: ResponseInterceptor = NoOpInterceptor()

        @JvmField
        val DEFAULT: ResponseInterceptor = DefaultInterceptor()

        // Ignores every response and never returns a request.
        private class NoOpInterceptor : ResponseInterceptor {
            override fun intercept(route: Route?, response: Response): Request? {
                return null
            }
        }
    }
}
